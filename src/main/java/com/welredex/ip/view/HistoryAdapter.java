/*
 * Shows each History entry as one list row with its IP, host and a formatted timestamp. getView
 * reuses recycled row views by keeping their three TextViews in a ViewHolder stored as the view
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.welredex.ip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welredex.ip.R;
import com.welredex.ip.common.Utils;
import com.welredex.ip.orm.History;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<History> {
    Utils utils = new Utils();
    private LayoutInflater layoutInflater;

    public HistoryAdapter(Context context, int textViewResourceId, List<History> objects) {
        super(context, textViewResourceId, objects);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Viewの使いまわし
        if (convertView != null) {
            // The tag is a ViewHolder because the else branch set it when this view was inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            //ListViewに作成するViewを表します。
            convertView = layoutInflater.inflate(R.layout.history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        History history = getItem(position);

        holder.tvIp.setText(history.ip);
        holder.tvHost.setText(history.host);
        // Zero-padded fields: for example year 7, month 3, day 5, hour 9, min 4 give "0007/03/05
        // 09:04"; wider values keep all their digits.
        String str = String.format("%04d", history.year) + "/" + String.format("%02d", history.month) + "/" + String.format("%02d", history.day) + " " + String.format("%02d", history.hour) + ":" + String.format("%02d", history.min);
        holder.tvDate.setText(str);
        return convertView;
    }

    private static class ViewHolder {
        public TextView tvIp;
        public TextView tvHost;
        public TextView tvDate;

        // 設定
        public ViewHolder(View v) {
            tvHost = v.findViewById(R.id.host);
            tvIp = v.findViewById(R.id.ip);
            tvDate = v.findViewById(R.id.date);
        }
    }
}
