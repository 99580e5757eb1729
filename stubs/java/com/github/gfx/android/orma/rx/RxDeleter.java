// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.ConditionBase;
import com.github.gfx.android.orma.OrmaConnection;

/**
 * DELETE of the rows that its conditions select, every row when it has none.
 */
public abstract class RxDeleter<Model, D extends RxDeleter<Model, ?>> extends ConditionBase<Model, D> {

    public RxDeleter(OrmaConnection conn) {
        super(conn);
    }

    public RxDeleter(ConditionBase<Model, ?> other) {
        super(other);
    }

    /**
     * Returns the number of rows deleted; "1" as the clause makes SQLite count them all.
     */
    public int execute() {
        String where = getWhereClause();
        return conn.getWritableDatabase().delete(getSchema().getEscapedTableName(), where != null ? where : "1",
                getBindArgs());
    }
}
