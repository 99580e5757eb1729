// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.gfx.android.orma.annotation.OnConflict;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQLite database, opened once through its helper and shared by every thread.
 */
public class OrmaConnection {

    final List<Schema<?>> schemas;
    final SQLiteOpenHelper helper;

    public OrmaConnection(OrmaDatabaseBuilderBase<?> builder, List<? extends Schema<?>> schemas) {
        this.schemas = new ArrayList<>(schemas);
        helper = new SQLiteOpenHelper(builder.context, builder.name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Schema<?> schema : OrmaConnection.this.schemas) {
                    db.execSQL(schema.getCreateTableStatement());
                    for (String statement : schema.getCreateIndexStatements()) {
                        db.execSQL(statement);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (Schema<?> schema : OrmaConnection.this.schemas) {
                    db.execSQL(schema.getDropTableStatement());
                }
                onCreate(db);
            }
        };
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public long insert(Schema<?> schema, ContentValues values, int onConflict) {
        return getWritableDatabase().insertWithOnConflict(schema.getEscapedTableName(), null, values, onConflict);
    }

    /**
     * The row with that rowid, or null when there is none.
     */
    public <M> M findByRowId(Schema<M> schema, long rowId) {
        try (Cursor cursor = getWritableDatabase().query(schema.getSelectFromTableClause(),
                schema.getDefaultResultColumns(), "rowid = ?", new String[]{String.valueOf(rowId)}, null, null, null)) {
            return cursor.moveToFirst() ? schema.newModelFromCursor(this, cursor, 0) : null;
        }
    }

    /**
     * Runs the task in an exclusive transaction, rolled back if the task throws.
     */
    public void transactionSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        runInTransaction(db, task);
    }

    public void transactionNonExclusiveSync(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransactionNonExclusive();
        runInTransaction(db, task);
    }

    private static void runInTransaction(SQLiteDatabase db, Runnable task) {
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties every table of the schemas.
     */
    public void deleteAll() {
        transactionSync(() -> {
            for (Schema<?> schema : schemas) {
                getWritableDatabase().delete(schema.getEscapedTableName(), null, null);
            }
        });
    }

    /**
     * Inserts the model that the factory makes and returns it as stored, with its new id.
     */
    public <M> M createModel(Schema<M> schema, ModelFactory<M> factory) {
        M model = factory.call();
        long rowId = insert(schema, schema.convertToContentValues(this, model, true), OnConflict.NONE);
        return findByRowId(schema, rowId);
    }
}
