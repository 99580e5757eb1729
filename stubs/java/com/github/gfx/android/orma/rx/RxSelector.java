// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.database.Cursor;

import com.github.gfx.android.orma.ConditionBase;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * SELECT on a schema's table, with its conditions and orderings.
 */
public abstract class RxSelector<Model, S extends RxSelector<Model, ?>> extends ConditionBase<Model, S> {

    public RxSelector(OrmaConnection conn) {
        super(conn);
    }

    public RxSelector(ConditionBase<Model, ?> other) {
        super(other);
    }

    /**
     * Appends an ORDER BY term as given, such as "id desc".
     */
    @SuppressWarnings("unchecked")
    public S orderBy(String orderingTerm) {
        orderings.add(orderingTerm);
        return (S) this;
    }

    public List<Model> toList() {
        List<Model> models = new ArrayList<>();
        try (Cursor cursor = executeWithColumns(getSchema().getDefaultResultColumns())) {
            while (cursor.moveToNext()) {
                models.add(getSchema().newModelFromCursor(conn, cursor, 0));
            }
        }
        return models;
    }

    /**
     * The first model selected; throws NoSuchElementException when none is.
     */
    public Model value() {
        try (Cursor cursor = executeWithColumns(getSchema().getDefaultResultColumns())) {
            if (!cursor.moveToFirst()) {
                throw new NoSuchElementException("no " + getSchema().getTableName() + " selected");
            }
            return getSchema().newModelFromCursor(conn, cursor, 0);
        }
    }

    protected Cursor executeWithColumns(String... columns) {
        return conn.getWritableDatabase().query(getSchema().getSelectFromTableClause(), columns, getWhereClause(),
                getBindArgs(), null, null, orderings.isEmpty() ? null : String.join(", ", orderings));
    }
}
