// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.content.ContentValues;

import com.github.gfx.android.orma.ConditionBase;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * UPDATE of the rows that its conditions select, with the values put in contents.
 */
public abstract class RxUpdater<Model, U extends RxUpdater<Model, ?>> extends ConditionBase<Model, U> {

    protected final ContentValues contents = new ContentValues();

    public RxUpdater(OrmaConnection conn) {
        super(conn);
    }

    /**
     * Copies the conditions, and the values when other is an updater too.
     */
    public RxUpdater(ConditionBase<Model, ?> other) {
        super(other);
        if (other instanceof RxUpdater) {
            contents.putAll(((RxUpdater<?, ?>) other).contents);
        }
    }

    @SuppressWarnings("unchecked")
    public U putAll(ContentValues values) {
        contents.putAll(values);
        return (U) this;
    }

    /**
     * Returns the number of rows updated.
     */
    public int execute() {
        return conn.getWritableDatabase().update(getSchema().getEscapedTableName(), contents, getWhereClause(),
                getBindArgs());
    }
}
