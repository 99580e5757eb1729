/*
 * Builds conditions on the id column of History for association queries. Each method hands a
 * comparison operator and the id column from the held schema to the base where, in or
 * whereBetween. It returns the builder typed as this class so calls can chain. The copy
 * constructors and clone carry over the schema of the builder they start from.
 */
package com.welredex.ip.orm;

import androidx.annotation.NonNull;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * A condition builder of {@link History}.
 */
public class History_AssociationCondition extends AssociationCondition<History, History_AssociationCondition> {
    /**
     * Table schema whose id column every condition below refers to.
     */
    final History_Schema schema;

    public History_AssociationCondition(OrmaConnection conn, History_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public History_AssociationCondition(History_AssociationCondition oldBuilder) {
        super(oldBuilder);
        schema = oldBuilder.getSchema();
    }

    /**
     * Lets a condition start from a History_Relation, reusing its schema.
     */
    public History_AssociationCondition(History_Relation oldBuilder) {
        super(oldBuilder);
        schema = oldBuilder.getSchema();
    }

    @Override
    public History_AssociationCondition clone() {
        return new History_AssociationCondition(this);
    }

    @Override
    @NonNull
    public History_Schema getSchema() {
        return schema;
    }

    public History_AssociationCondition idEq(long value) {
        return where(schema.id, "=", value);
    }

    public History_AssociationCondition idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * The first argument of in is false here and true in idNotIn, which is the only difference
     * between the IN and NOT IN forms.
     */
    public History_AssociationCondition idIn(@NonNull Collection<Long> values) {
        return in(false, schema.id, values);
    }

    public History_AssociationCondition idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * Varargs form: wraps the values with Arrays.asList and defers to the Collection overload, so
     * idIn(1L, 2L) matches ids 1 or 2.
     */
    public final History_AssociationCondition idIn(@NonNull Long... values) {
        return idIn(Arrays.asList(values));
    }

    public final History_AssociationCondition idNotIn(@NonNull Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    public History_AssociationCondition idLt(long value) {
        return where(schema.id, "<", value);
    }

    public History_AssociationCondition idLe(long value) {
        return where(schema.id, "<=", value);
    }

    public History_AssociationCondition idGt(long value) {
        return where(schema.id, ">", value);
    }

    public History_AssociationCondition idGe(long value) {
        return where(schema.id, ">=", value);
    }

    public History_AssociationCondition idBetween(long min, long max) {
        return whereBetween(schema.id, min, max);
    }

}
