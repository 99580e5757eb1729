/*
 * Narrows which History rows a delete removes, using comparisons on id read from the held schema.
 * Each method passes an operator or value list to the base where, in or whereBetween and returns
 * the deleter typed as this class for chaining. Copies made by the constructors or clone keep the
 * schema of their source.
 */
package com.welredex.ip.orm;

import androidx.annotation.NonNull;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * A deleter of {@link History}.
 */
public class History_Deleter extends RxDeleter<History, History_Deleter> {
    /**
     * Schema supplying the id column for every filter in this deleter.
     */
    final History_Schema schema;

    public History_Deleter(RxOrmaConnection conn, History_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public History_Deleter(History_Deleter oldBuilder) {
        super(oldBuilder);
        schema = oldBuilder.getSchema();
    }

    /**
     * Starting from a History_Relation lets a delete reuse that relation's schema;
     * History_Relation.deleter calls this constructor.
     */
    public History_Deleter(History_Relation oldBuilder) {
        super(oldBuilder);
        schema = oldBuilder.getSchema();
    }

    @Override
    public History_Deleter clone() {
        return new History_Deleter(this);
    }

    @Override
    @NonNull
    public History_Schema getSchema() {
        return schema;
    }

    public History_Deleter idEq(long value) {
        return where(schema.id, "=", value);
    }

    public History_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    public History_Deleter idIn(@NonNull Collection<Long> values) {
        return in(false, schema.id, values);
    }

    /**
     * Passes true to in to form NOT IN, where idIn passes false.
     */
    public History_Deleter idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    public final History_Deleter idIn(@NonNull Long... values) {
        return idIn(Arrays.asList(values));
    }

    /**
     * Arrays.asList turns idNotIn(4L, 9L) into a two-element list for the Collection overload.
     */
    public final History_Deleter idNotIn(@NonNull Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    public History_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    public History_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    public History_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    public History_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    public History_Deleter idBetween(long min, long max) {
        return whereBetween(schema.id, min, max);
    }

}
