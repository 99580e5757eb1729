// Stand-in for the Orma runtime, which no registry here serves: only the members that the
// generated orm/ classes call, doing their work on android.database.sqlite.
package com.github.gfx.android.orma;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * WHERE conditions and ORDER BY terms shared by selectors, relations, updaters, deleters and
 * association conditions. Each value is bound as a parameter, never written into the SQL.
 */
public abstract class ConditionBase<Model, C extends ConditionBase<Model, ?>> {

    protected final OrmaConnection conn;
    protected final List<String> conditions = new ArrayList<>();
    protected final List<String> args = new ArrayList<>();
    protected final List<String> orderings = new ArrayList<>();

    protected ConditionBase(OrmaConnection conn) {
        this.conn = conn;
    }

    /**
     * Copies the connection, the conditions and the orderings of another builder of the same table.
     */
    protected ConditionBase(ConditionBase<Model, ?> other) {
        this(other.conn);
        conditions.addAll(other.conditions);
        args.addAll(other.args);
        orderings.addAll(other.orderings);
    }

    public abstract Schema<Model> getSchema();

    protected C where(ColumnDef<Model, ?> column, String operator, Object value) {
        return where(column.getQualifiedName() + " " + operator + " ?", Collections.singletonList(value));
    }

    protected <T> C in(boolean not, ColumnDef<Model, T> column, Collection<T> values) {
        String placeholders = String.join(", ", Collections.nCopies(values.size(), "?"));
        return where(column.getQualifiedName() + (not ? " NOT IN (" : " IN (") + placeholders + ")", values);
    }

    protected <T> C whereBetween(ColumnDef<Model, T> column, T lowerValue, T higherValue) {
        return where(column.getQualifiedName() + " BETWEEN ? AND ?", Arrays.asList(lowerValue, higherValue));
    }

    @SuppressWarnings("unchecked")
    private C where(String condition, Collection<?> values) {
        conditions.add("(" + condition + ")");
        for (Object value : values) {
            args.add(String.valueOf(value));
        }
        return (C) this;
    }

    /**
     * The conditions joined by AND, or null when there are none.
     */
    protected String getWhereClause() {
        return conditions.isEmpty() ? null : String.join(" AND ", conditions);
    }

    protected String[] getBindArgs() {
        return args.toArray(new String[0]);
    }
}
