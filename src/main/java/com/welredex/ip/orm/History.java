/*
 * Maps a History table row and runs Orma operations for it on the shared App.orma connection. The
 * Calendar overload splits a time into fields and hands them, with App's current ip and host, to
 * the field overload. That overload fills a new instance, inserts it and keeps the returned row
 * id. findAll and deleteAll act on every row.
 */
package com.welredex.ip.orm;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Table;
import com.welredex.ip.application.App;
import com.welredex.ip.common.Utils;

import java.util.Calendar;
import java.util.List;

@Table
public class History extends BaseOrm {

    static Utils _u = new Utils();

    @PrimaryKey(autoincrement = true)
    public long id;

    @Column
    public String ip;

    @Column
    public String host;

    @Column
    public int year ;
    @Column
    public int month;
    @Column
    public int day;

    @Column
    public int hour;
    @Column
    public int min;

    // The ip and host arguments are ignored; the current App values are stored instead.
    public static History create(String ip, String host, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 stores December (11) as 12.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour value, so 3 PM is stored as 15.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        return History.create(App._ip, App._host, year,month,day,hour,min);
    }


    public static History create(String ip, String host, int year, int month, int day, int hour, int min) {
        History param = new History();
        param.ip = ip;
        param.host = host;
        param.year = year;
        param.month = month;
        param.day = day;
        param.hour = hour;
        param.min = min;

        // The insert returns the new row id, and storing it lets callers use the returned object
        // as that row.
        param.id =
                App.orma.prepareInsertIntoHistory()
                        .execute(param)
        ;

        return param;
    }

    public static List<History> findAll(String orderby) {
        return App.orma.selectFromHistory().orderBy(orderby).toList();
    }

    public static int deleteAll() {
        return App.orma.deleteFromHistory().execute();
    }

}
