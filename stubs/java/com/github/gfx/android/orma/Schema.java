// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.gfx.android.orma.core.DatabaseStatement;

import java.util.List;

/**
 * A table's mapping: its names, its SQL and the conversions between models and rows.
 */
public interface Schema<Model> {

    Class<Model> getModelClass();

    String getTableAlias();

    String getEscapedTableAlias();

    String getSelectFromTableClause();

    String getTableName();

    String getEscapedTableName();

    ColumnDef<Model, ?> getPrimaryKey();

    List<ColumnDef<Model, ?>> getColumns();

    String[] getDefaultResultColumns();

    List<String> getCreateIndexStatements();

    String getCreateTableStatement();

    String getDropTableStatement();

    String getInsertStatement(int onConflict, boolean withoutRowId);

    ContentValues convertToContentValues(OrmaConnection conn, Model model, boolean forInsert);

    Object[] convertToArgs(OrmaConnection conn, Model model, boolean withoutRowId);

    void bindArgs(OrmaConnection conn, DatabaseStatement stmt, Model model, boolean withoutRowId);

    Model newModelFromCursor(OrmaConnection conn, Cursor c, int offset);
}
