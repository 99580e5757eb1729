/*
 * Process-wide static state shared by the activities and Async: the Orma database built at
 * startup, the lookup URL, the ad unit ids, the last fetched IP and host, and references to
 * MainActivity's views and action bar.
 */
package com.welredex.ip.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.gfx.android.orma.AccessThreadConstraint;
import com.welredex.ip.common.Utils;
import com.welredex.ip.orm.OrmaDatabase;

public class App extends Application {

    public static OrmaDatabase orma;

    public static final String url = "https://myip.example/?k=YOUR_API_KEY";
    public static final int CODE_HISTORIES = 100;
    /**
     * Bound to the main looper, so _loading can be called from any thread.
     */
    public static final Handler _h = new Handler(Looper.getMainLooper());
    public static Utils _u = new Utils();

    public static String ad_id = "ca-app-pub-0000000000000000/0000000000";
    public  static String ad_id_test = "ca-app-pub-3940256099942544/6300978111";

    public static String _ip;
    public static String _host;
    public static ActionBar _actionbar;
    public static SwipeRefreshLayout _refreshView;

    /**
     * Posting to the main thread lets the HTTP callback stop the spinner; MainActivity must have
     * set _refreshView first.
     */
    public static void _loading(final boolean is_loading) {
        _h.post(new Runnable() {
            @Override
            public void run() {
                _refreshView.setRefreshing(is_loading);
            }
        });
    }

    public static TextView tv_gip;
    public static TextView tv_host;
    public static TextView tv_lip;

    /**
     * MainActivity.onResume reads this to decide whether to refetch, and it starts true so the
     * first resume fetches.
     */
    public static boolean refresh_flag = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // NONE lifts Orma's main-thread access checks, so activities may query History directly on
        // the UI thread.
        orma = OrmaDatabase
                .builder(getApplicationContext())
                .readOnMainThread(AccessThreadConstraint.NONE)
                .writeOnMainThread(AccessThreadConstraint.NONE)
                .build();
    }


}
