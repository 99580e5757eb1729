/*
 * Fetches the public IP and host from App.url, parses the JSON answer with Gson, and shows the
 * result in MainActivity's views through a main-looper handler. It then adds a History row when
 * the IP has changed or a new clock hour has begun. A failure only stops the refresh spinner.
 */
package com.welredex.ip.async;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welredex.ip.application.App;
import com.welredex.ip.common.Http;
import com.welredex.ip.common.Utils;
import com.welredex.ip.orm.History;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Async {

    Activity _activity;
    Utils _u = new Utils();
    public final Handler _h = new Handler(Looper.getMainLooper());

    public Async(Activity activity) {
        _activity = activity;
    }

    public void getGip() {
        Callback callback = new Callback() {

            // Gson fills these fields by name from the JSON object and ignores any other keys.
            class Result {
                String ip;
                String host;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stopped first, so every outcome below, early returns included, clears the
                // spinner.
                App._loading(false);
                String json = response.body().string();

                Gson gson = new Gson();
                // Fields absent from the JSON stay null. An error status, or an answer without an
                // ip, leaves the views and the history as they are, as a failure does.
                Result result = response.isSuccessful() ? gson.fromJson(json, Result.class) : null;
                if (result == null || result.ip == null) {
                    return;
                }
                App._ip = result.ip;
                App._host = result.host;

                // Widgets may only be changed on the main thread, so the update is posted there.
                _h.post(new Runnable() {
                    @Override
                    public void run() {

                        App.tv_gip.setText(App._ip);
                        // Concatenating a null host with an empty string shows the text null.
                        App.tv_host.setText(App._host + "");
                        // The title prefers the host name and falls back to the IP when the host
                        // is null or empty.
                        if (!_u.isBlank(App._host)) {
                            App._actionbar.setTitle(App._host);
                        } else {
                            App._actionbar.setTitle(App._ip);
                        }
                    }
                });

                // History 追加
                List<History> histories = History.findAll("Id desc ");
                History history;
                Calendar cal = Calendar.getInstance();
                // A row is added when the table is empty, when the IP differs from the newest
                // row's, or when the same IP is seen in a different clock hour.
                if (histories.size() == 0) {
                    History.create(App._ip, App._host, cal);
                } else {
                    history = histories.get(0);
                    // previous ip
                    if (!App._ip.equals(history.ip)) {
                        History.create(App._ip, App._host, cal);
                    } else {
                        // Calendar.MONTH counts from zero, hence the +1 to match the stored month.
                        // Example: if the newest row has the same IP at 14:10 on the same day, a
                        // fetch at 14:55 adds nothing and one at 15:02 adds a row.
                        if (cal.get(Calendar.YEAR) != history.year
                                || cal.get(Calendar.MONTH) + 1 != history.month
                                || cal.get(Calendar.DATE) != history.day
                                || cal.get(Calendar.HOUR_OF_DAY) != history.hour) {
                            History.create(App._ip, App._host, cal);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Only an IOException lands here, and the views and the history stay as they were.
                App._loading(false);
                _u.log("fail => " + call);
                e.printStackTrace();
            }
        };
        Http h = new Http();
        h.runGet(App.url, callback);
    } // getGip

} // class
