/*
 * Walks the path a user takes. It starts the IP service, builds MainActivity and waits for its
 * first call, then prints the title and the three values held in App's static views. Next it
 * clicks List, replays the intent that MainActivity started to build HistoriesActivity, and prints
 * the ip, host and date of each row in its list.
 */
package com.welredex.ip;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welredex.ip.application.App;
import com.welredex.ip.common.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its Android host here, and prints what its two screens show.
 * Not part of the default test run: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppHarness.startIpService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without settle the printed values would be from before the service answered.
        AppHarness.settle();
        System.out.println("== Main screen");
        System.out.println("title: " + main.getSupportActionBar().getTitle());
        System.out.println("gip:   " + App.tv_gip.getText());
        System.out.println("host:  " + App.tv_host.getText());
        System.out.println("lip:   " + App.tv_lip.getText());

        AppHarness.viewWithText(main, "List").performClick();
        // The started activity is not launched by Robolectric, so it is built from the intent that
        // the click recorded.
        HistoriesActivity histories = Robolectric.buildActivity(HistoriesActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ListView list = histories.findViewById(R.id.histories);
        ListAdapter adapter = list.getAdapter();
        System.out.println("== History screen: " + adapter.getCount() + " row(s)");
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes each row its own view, so reading one row cannot change the
            // next.
            View row = adapter.getView(i, null, list);
            System.out.println(text(row, R.id.ip) + "  " + text(row, R.id.host) + "  " + text(row, R.id.date));
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
