// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;

/**
 * One column of a schema; subclasses read its value from a model and from a cursor.
 */
public abstract class ColumnDef<Model, T> {

    public static final int PRIMARY_KEY = 1;
    public static final int AUTO_VALUE = 2;
    public static final int AUTOINCREMENT = 4;
    public static final int NULLABLE = 8;

    final Schema<Model> schema;
    final String name;

    public ColumnDef(Schema<Model> schema, String name, Class<T> type, String storageType, int flags) {
        this.schema = schema;
        this.name = name;
    }

    public abstract T get(Model model);

    public abstract T getSerialized(Model model);

    public abstract T getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex);

    /**
     * `table`.`column`, or `alias`.`column` when the schema has an alias. Called while the schema
     * is still being built, so it reads nothing but the table's alias and name.
     */
    public String getQualifiedName() {
        String table = schema.getEscapedTableAlias();
        return (table != null ? table : schema.getEscapedTableName()) + ".`" + name + "`";
    }

    public String orderInAscending() {
        return getQualifiedName() + " ASC";
    }

    public String orderInDescending() {
        return getQualifiedName() + " DESC";
    }

    public String buildCallExpr(String function) {
        return function + "(" + getQualifiedName() + ")";
    }
}
