/*
 * Exercises the OrmaDatabase API generated for History against App.orma, the app's database:
 * selector conditions, ordering and max, updater and deleter, relation upsert and reload, the
 * single inserter, create, and the three kinds of transaction. Each test inserts rows built by
 * history() and reads them back through the same API, comparing the years in order.
 */
package com.welredex.ip.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.welredex.ip.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

@RunWith(RobolectricTestRunner.class)
public class OrmaDatabaseTest {

    OrmaDatabase orma;

    @Before
    public void setUp() {
        // maxByYear is expected to be null at the start of the first test, so the History table is
        // empty when a test begins.
        orma = App.orma;
    }

    /**
     * The host is built from the ip, so "a" gives "a.example". The month is fixed at 1, and the
     * other columns keep their defaults.
     */
    static History history(String ip, int year) {
        History h = new History();
        h.ip = ip;
        h.host = ip + ".example";
        h.year = year;
        h.month = 1;
        return h;
    }

    /**
     * Keeps the row order, so the list comparisons also check the ordering.
     */
    static List<Integer> years(List<History> rows) {
        List<Integer> years = new ArrayList<>();
        for (History h : rows) {
            years.add(h.year);
        }
        return years;
    }

    @Test
    public void selectorConditionsOrderingAndAggregates() {
        assertNull(orma.selectFromHistory().maxByYear());
        long a = orma.insertIntoHistory(history("a", 2021));
        long b = orma.insertIntoHistory(history("b", 2022));
        long c = orma.insertIntoHistory(history("c", 2023));

        assertEquals("b", orma.selectFromHistory().idEq(b).value().ip);
        // The ids are passed as c, a, but orderByIdDesc still gives c before a: 2023, then 2021.
        assertEquals(List.of(2023, 2021), years(orma.selectFromHistory().idIn(c, a).orderByIdDesc().toList()));
        assertEquals(List.of(2021, 2022), years(orma.selectFromHistory().idNotEq(c).orderByIdAsc().toList()));
        // idBetween includes both of its ends, so b and c are both listed.
        assertEquals(List.of(2022, 2023), years(orma.selectFromHistory().idBetween(b, c).orderByIdAsc().toList()));
        assertEquals(Integer.valueOf(2023), orma.selectFromHistory().maxByYear());
        // Conditions are combined with AND: above a - 1 and below b leaves only a, so the max is
        // 2021.
        assertEquals(Integer.valueOf(2021), orma.selectFromHistory().idGt(a - 1).idLt(b).maxByYear());
    }

    @Test
    public void updaterAndDeleterTouchOnlyTheRowsTheirConditionsSelect() {
        long a = orma.insertIntoHistory(history("a", 2021));
        long b = orma.insertIntoHistory(history("b", 2022));

        // execute returns the number of rows it changed: 1, since only a matches idEq(a).
        assertEquals(1, orma.updateHistory().idEq(a).host("new.example").year(2000).execute());
        History updated = orma.selectFromHistory().idEq(a).value();
        assertEquals("new.example", updated.host);
        assertEquals(2000, updated.year);
        assertEquals("b.example", orma.selectFromHistory().idEq(b).value().host);

        assertEquals(1, orma.deleteFromHistory().idEq(b).execute());
        assertEquals(List.of(2000), years(orma.selectFromHistory().toList()));
        // b is already gone, so deleting it again affects 0 rows.
        assertEquals(0, orma.deleteFromHistory().idIn(b).execute());
    }

    @Test
    public void relationUpsertsNewAndExistingRowsAndReloads() {
        History_Relation relation = orma.relationOfHistory();
        // A model with id 0 is inserted, and the returned model carries the new id.
        History inserted = relation.upsertWithoutTransaction(history("a", 2021));
        assertNotEquals(0, inserted.id);
        assertEquals("a.example", inserted.host);

        inserted.host = "changed.example";
        // A model with an existing id is updated in place: the same id, and still one row.
        History updated = relation.upsertWithoutTransaction(inserted);
        assertEquals(inserted.id, updated.id);
        assertEquals(1, orma.selectFromHistory().toList().size());
        assertEquals("changed.example", relation.reload(inserted).host);

        // A row that was deleted since is inserted again under a new id.
        orma.deleteFromHistory().execute();
        // The row was deleted, so upsert inserts it again under a new id.
        assertNotEquals(inserted.id, relation.upsertWithoutTransaction(inserted).id);
        assertEquals(List.of(2021), years(relation.orderByIdAsc().selector().toList()));
    }

    @Test
    public void insertersTransactionsAndDeleteAll() {
        // The inserter comes from a Single. blockingGet waits for it, and execute returns the new
        // row's id.
        long id = orma.prepareInsertIntoHistoryAsSingle().blockingGet().execute(history("a", 2021));
        assertEquals("a", orma.selectFromHistory().idEq(id).value().ip);
        // createHistory takes the model from the supplier, inserts it and returns it.
        assertEquals(2022, orma.createHistory(() -> history("b", 2022)).year);

        orma.transactionSync(() -> orma.insertIntoHistory(history("c", 2023)));
        try {
            // The exception leaves transactionSync and rolls back d's insert. fail() runs only if
            // the exception was swallowed.
            orma.transactionSync(() -> {
                orma.insertIntoHistory(history("d", 2024));
                throw new IllegalStateException("roll back");
            });
            fail();
        } catch (IllegalStateException expected) {
            // the insert of d is rolled back
        }
        // The Completable does nothing until it is subscribed: the count is still 3 (a, b and c),
        // and e is inserted only by blockingAwait. The final years leave out the rolled-back 2024.
        Completable later = orma.transactionAsCompletable(() -> orma.insertIntoHistory(history("e", 2025)));
        assertEquals(3, orma.selectFromHistory().toList().size());
        later.blockingAwait();
        assertEquals(List.of(2021, 2022, 2023, 2025), years(orma.selectFromHistory().orderByIdAsc().toList()));

        // deleteAll empties the table, so the next select finds no rows.
        orma.deleteAll();
        assertEquals(0, orma.selectFromHistory().toList().size());
    }
}
