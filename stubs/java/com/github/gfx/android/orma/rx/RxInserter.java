// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import android.database.sqlite.SQLiteStatement;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;

/**
 * Inserts models through the schema's insert statement. Each execute compiles and closes its own
 * statement, so an inserter holds nothing open and may be used from any thread.
 */
public class RxInserter<Model> {

    final OrmaConnection conn;
    final Schema<Model> schema;
    final String sql;
    final boolean withoutRowId;

    public RxInserter(OrmaConnection conn, Schema<Model> schema, int onConflict, boolean skipPrimaryKey) {
        this.conn = conn;
        this.schema = schema;
        this.sql = schema.getInsertStatement(onConflict, skipPrimaryKey);
        this.withoutRowId = skipPrimaryKey;
    }

    /**
     * Returns the new row id.
     */
    public long execute(Model model) {
        try (SQLiteStatement statement = conn.getWritableDatabase().compileStatement(sql)) {
            schema.bindArgs(conn, new DatabaseStatement() {
                @Override
                public void bindString(int index, String value) {
                    statement.bindString(index, value);
                }

                @Override
                public void bindNull(int index) {
                    statement.bindNull(index);
                }

                @Override
                public void bindLong(int index, long value) {
                    statement.bindLong(index, value);
                }
            }, model, withoutRowId);
            return statement.executeInsert();
        }
    }

    public long executeAndClose(Model model) {
        return execute(model);
    }
}
