/*
 * Tests History's static helpers on the app database. create stores App._ip and App._host together
 * with the date fields of the Calendar it is given, and ignores its own ip and host arguments.
 * findAll returns rows in the order of the clause it is given, and deleteAll removes every row and
 * returns how many it removed.
 */
package com.welredex.ip.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welredex.ip.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void createStoresRowsThatFindAllListsNewestFirstAndDeleteAllRemoves() {
        App._ip = "198.51.100.7";
        App._host = "one.example";
        // GregorianCalendar months count from 0, so DECEMBER is 11 and is stored as 12, as checked
        // below.
        History first = History.create("ignored", "ignored", new GregorianCalendar(2025, Calendar.DECEMBER, 31, 23, 59));
        App._host = "two.example";
        History second = History.create("ignored", "ignored", new GregorianCalendar(2026, Calendar.JANUARY, 2, 8, 5));

        assertTrue(first.id > 0);
        List<History> rows = History.findAll("id desc");
        assertEquals(2, rows.size());
        History newest = rows.get(0);
        assertEquals(second.id, newest.id);
        assertEquals("198.51.100.7", newest.ip);
        assertEquals("two.example", newest.host);
        assertEquals(2026, newest.year);
        assertEquals(1, newest.month);
        assertEquals(2, newest.day);
        assertEquals(8, newest.hour);
        assertEquals(5, newest.min);
        assertEquals(12, rows.get(1).month);
        // The clause with a capital letter and a trailing space gives the same order as "id desc".
        assertEquals(first.id, History.findAll("Id desc ").get(1).id);

        // deleteAll returns the number of rows it removed: here 2.
        assertEquals(2, History.deleteAll());
        assertEquals(0, History.findAll("id desc").size());
    }
}
