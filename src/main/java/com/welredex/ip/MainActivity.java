/*
 * Main screen that stores its text views, swipe layout and action bar in App's static fields, then
 * fetches the global IP through Async while it shows the local IPv4 address at once. A swipe, the
 * refresh button or onResume starts a refresh, and onResume skips it once after the user returns
 * from the history list.
 */
package com.welredex.ip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welredex.ip.application.App;
import com.welredex.ip.async.Async;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // Async reads these static references from its callback, so they must be set before any
        // refresh starts.
        App._actionbar = getSupportActionBar();
        App._actionbar.setTitle("");

        App.tv_gip = _this.findViewById(R.id.gip);
        App.tv_host = _this.findViewById(R.id.host);
        App.tv_lip = _this.findViewById(R.id.lip);

        App._refreshView = _this.findViewById(R.id.swipe_refresh);
        App._refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag starts true, so the first onResume after launch fetches; HistoriesActivity
        // clears it.
        if (App.refresh_flag) {
            if (_u.netWorkConnected(_this)) {
                refresh(true);
            } else {
                // When offline, only the global IP line shows a message, and the local IP line
                // keeps its last value.
                App.tv_gip.setText(_this.getString(R.string.message_check_network_connection));
                App.tv_host.setText("");
                _this.setProgressBarIndeterminateVisibility(false);
            }
        }
        App.refresh_flag = true;
    }

    public void onClickRefresh(View view) {
        // A tap while offline does nothing and shows no message.
        if (_u.netWorkConnected(_this)) {
            refresh(true);
        }
    }

    public void refresh(boolean loading) {
        App._loading(loading);

        Async a = new Async(_this);
        a.getGip();

        // Filled at once, while the global IP arrives later through the callback.
        App.tv_lip.setText(_u.getIpAddressV4());
    }

    public void onClickList(View view) {
        startActivityForResult(new Intent(this, HistoriesActivity.class), App.CODE_HISTORIES);
    }

}
