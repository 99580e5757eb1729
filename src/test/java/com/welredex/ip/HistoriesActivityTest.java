/*
 * Tests HistoriesActivity against rows written straight into the History table. setUp writes two
 * rows with the same IP but different hosts and times. Each test then builds the screen and checks
 * its list, its Close button or its Delete button, and reads the table back where a button should
 * have changed it.
 */
package com.welredex.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welredex.ip.application.App;
import com.welredex.ip.common.AppHarness;
import com.welredex.ip.orm.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoriesActivityTest {

    @Before
    public void setUp() {
        // History.create stores App._ip and App._host rather than its own ip and host arguments
        // (HistoryTest shows this), so the statics are set before each create.
        App._ip = "203.0.113.5";
        App._host = "old.example";
        // The older row is created first and gets the lower id. The list shows the highest id
        // first, so the second row is on top.
        History.create(App._ip, App._host, 2025, 12, 31, 23, 59);
        App._host = "new.example";
        History.create(App._ip, App._host, 2026, 1, 2, 9, 5);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryRowNewestFirst() {
        HistoriesActivity activity = Robolectric.buildActivity(HistoriesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.histories);
        ListAdapter adapter = list.getAdapter();

        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate a new row.
        View newest = adapter.getView(0, null, list);
        assertEquals("203.0.113.5", text(newest, R.id.ip));
        assertEquals("new.example", text(newest, R.id.host));
        // Month 1, day 2, hour 9 and minute 5 each come out padded to two digits.
        assertEquals("2026/01/02 09:05", text(newest, R.id.date));
        // The first row is passed back as convertView, so the adapter's reuse path must overwrite
        // it with the second row's values.
        assertEquals("2025/12/31 23:59", text(adapter.getView(1, newest, list), R.id.date));
    }

    @Test
    public void closeFinishesTheScreen() {
        HistoriesActivity activity = Robolectric.buildActivity(HistoriesActivity.class).setup().get();
        AppHarness.viewWithText(activity, "Close").performClick();
        assertTrue(activity.isFinishing());
        // Close only finishes the screen, and both rows stay in the table.
        assertEquals(2, History.findAll("id desc").size());
    }

    @Test
    public void deleteRemovesEveryRowAndFinishes() {
        HistoriesActivity activity = Robolectric.buildActivity(HistoriesActivity.class).setup().get();
        // This row is added after the list was built, and Delete still removes it: three rows
        // become zero, so Delete acts on the whole table, not only on the rows shown.
        History.create(App._ip, App._host, 2026, 1, 3, 0, 0);

        AppHarness.viewWithText(activity, "Delete").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, History.findAll("id desc").size());
    }
}
