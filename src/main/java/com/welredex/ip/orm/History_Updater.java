/*
 * Builds an UPDATE on the History table, with one chainable call per column or condition. Setter
 * calls write column values into the inherited contents, keyed by backquoted column names. The id
 * calls add WHERE conditions through the inherited where, in and whereBetween helpers. Each call
 * returns the updater, so setters and conditions can be mixed in any order, and the inherited base
 * runs the statement.
 */
package com.welredex.ip.orm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

public class History_Updater extends RxUpdater<History, History_Updater> {

    /**
     * Supplies the id column used by every condition method. It comes from the argument, from the
     * copied updater's getSchema(), or from the relation's schema, depending on the constructor.
     */
    final History_Schema schema;

    @Override
    public History_Updater clone() {
        // Delegates to the copy constructor. The schema is taken from getSchema(), and all other
        // copied state is left to the superclass copy constructor.
        return new History_Updater(this);
    }

    @NonNull
    @Override
    public History_Schema getSchema() {
        return schema;
    }

    public History_Updater(RxOrmaConnection conn, History_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public History_Updater(History_Updater other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Builds an updater from a relation and takes its schema, so conditions use the same id column
     * as that relation.
     */
    public History_Updater(History_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    /**
     * A null value is stored with putNull rather than skipped. For example, c1(null) sets `c1` to
     * SQL NULL instead of leaving the column unchanged.
     */
    public History_Updater c1(@Nullable String value) {
        if (value == null) {
            contents.putNull("`c1`");
        } else {
            contents.put("`c1`", value);
        }
        return this;
    }

    public History_Updater c2(@Nullable String value) {
        if (value == null) {
            contents.putNull("`c2`");
        } else {
            contents.put("`c2`", value);
        }
        return this;
    }

    public History_Updater c3(@Nullable String value) {
        if (value == null) {
            contents.putNull("`c3`");
        } else {
            contents.put("`c3`", value);
        }
        return this;
    }

    public History_Updater c4(@Nullable String value) {
        if (value == null) {
            contents.putNull("`c4`");
        } else {
            contents.put("`c4`", value);
        }
        return this;
    }

    public History_Updater c5(@Nullable String value) {
        if (value == null) {
            contents.putNull("`c5`");
        } else {
            contents.put("`c5`", value);
        }
        return this;
    }

    /**
     * Primitive setters have no null case. The value is stored directly under the quoted column
     * name.
     */
    public History_Updater i1(int value) {
        contents.put("`i1`", value);
        return this;
    }

    public History_Updater i2(int value) {
        contents.put("`i2`", value);
        return this;
    }

    public History_Updater i3(int value) {
        contents.put("`i3`", value);
        return this;
    }

    public History_Updater i4(int value) {
        contents.put("`i4`", value);
        return this;
    }

    public History_Updater i5(int value) {
        contents.put("`i5`", value);
        return this;
    }

    public History_Updater created_at(long value) {
        contents.put("`created_at`", value);
        return this;
    }

    public History_Updater updated_at(long value) {
        contents.put("`updated_at`", value);
        return this;
    }

    /**
     * Unlike c1 to c5, there is no putNull branch here, because the parameter is annotated
     * non-null.
     */
    public History_Updater ip(@NonNull String value) {
        contents.put("`ip`", value);
        return this;
    }

    public History_Updater host(@NonNull String value) {
        contents.put("`host`", value);
        return this;
    }

    public History_Updater year(int value) {
        contents.put("`year`", value);
        return this;
    }

    public History_Updater month(int value) {
        contents.put("`month`", value);
        return this;
    }

    public History_Updater day(int value) {
        contents.put("`day`", value);
        return this;
    }

    public History_Updater hour(int value) {
        contents.put("`hour`", value);
        return this;
    }

    public History_Updater min(int value) {
        contents.put("`min`", value);
        return this;
    }

    /**
     * Each condition method adds one condition on `id` and returns the updater, so calls chain,
     * for example idGe(10).idLt(20).
     */
    public History_Updater idEq(long value) {
        return where(schema.id, "=", value);
    }

    public History_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    public History_Updater idIn(@NonNull Collection<Long> values) {
        // The leading boolean selects the form: false gives IN and true gives NOT IN, as in
        // idNotIn below.
        return in(false, schema.id, values);
    }

    public History_Updater idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * @see #idIn(Collection)
     */
    @SuppressWarnings("unchecked")
    public final History_Updater idIn(@NonNull Long... values) {
        // Wraps the varargs array with Arrays.asList and forwards it to the Collection overload.
        // For example, idIn(1L, 2L) becomes idIn([1, 2]).
        return idIn(Arrays.asList(values));
    }

    /**
     * @see #idNotIn(Collection)
     */
    @SuppressWarnings("unchecked")
    public final History_Updater idNotIn(@NonNull Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    public History_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    public History_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    public History_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    public History_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * BETWEEN includes both bounds, so idBetween(5, 7) matches ids 5, 6 and 7.
     */
    public History_Updater idBetween(long lowerValue, long higherValue) {
        return whereBetween(schema.id, lowerValue, higherValue);
    }

}
