/*
 * Gives the History table a chainable relation: id filters and id ordering that return the
 * relation, plus selector, updater and deleter factories built from it. upsertWithoutTransaction
 * writes one instance by trying an update keyed on id and falling back to an insert. reload reads
 * an instance back by its id.
 */
package com.welredex.ip.orm;

import android.content.ContentValues;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * A relation operator of {@link History}.
 */
public class History_Relation extends RxRelation<History, History_Relation> {
    final History_Schema schema;

    public History_Relation(RxOrmaConnection conn, History_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public History_Relation(History_Relation oldBuilder) {
        super(oldBuilder);
        schema = oldBuilder.getSchema();
    }

    @Override
    public History_Relation clone() {
        return new History_Relation(this);
    }

    /**
     * Fetches the stored row whose id equals instance.id as a new object rather than refreshing
     * the one passed in.
     */
    @CheckResult
    @NonNull
    public History reload(@NonNull History instance) {
        return selector().idEq(instance.id).value();
    }

    @Override
    @NonNull
    public History upsertWithoutTransaction(@NonNull History instance) {
        // Every column except id goes in, with names in backquotes so SQLite reads them as
        // identifiers; leaving id out means an insert gets a new autoincrement id.
        ContentValues values = new ContentValues();
        values.put("`c1`", instance.c1);
        values.put("`c2`", instance.c2);
        values.put("`c3`", instance.c3);
        values.put("`c4`", instance.c4);
        values.put("`c5`", instance.c5);
        values.put("`i1`", instance.i1);
        values.put("`i2`", instance.i2);
        values.put("`i3`", instance.i3);
        values.put("`i4`", instance.i4);
        values.put("`i5`", instance.i5);
        values.put("`created_at`", instance.created_at);
        values.put("`updated_at`", instance.updated_at);
        values.put("`ip`", instance.ip);
        values.put("`host`", instance.host);
        values.put("`year`", instance.year);
        values.put("`month`", instance.month);
        values.put("`day`", instance.day);
        values.put("`hour`", instance.hour);
        values.put("`min`", instance.min);
        // An id of 0 skips the update, so new objects go straight to insert. A nonzero id whose
        // update changes no rows, e.g. id 5 after that row was deleted, also inserts, and the new
        // row gets a fresh id rather than 5.
        if (instance.id != 0
                && updater().idEq(instance.id)
                .putAll(values).execute() != 0/* number of updated rows */) {
            // Reads the row back so the result reflects what is stored.
            return selector().idEq(instance.id).value();
        } else {
            // The insert returns the row id, which findByRowId uses to load the stored row.
            long insertId = conn.insert(schema, values, OnConflict.NONE);
            return conn.findByRowId(schema, insertId);
        }
    }

    /**
     * Each factory passes this relation to the new builder's constructor.
     */
    @Override
    @NonNull
    public History_Selector selector() {
        return new History_Selector(this);
    }

    @Override
    @NonNull
    public History_Updater updater() {
        return new History_Updater(this);
    }

    @Override
    @NonNull
    public History_Deleter deleter() {
        return new History_Deleter(this);
    }

    @Override
    @NonNull
    public History_Schema getSchema() {
        return schema;
    }

    public History_Relation idEq(long value) {
        return where(schema.id, "=", value);
    }

    public History_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    public History_Relation idIn(@NonNull Collection<Long> values) {
        return in(false, schema.id, values);
    }

    public History_Relation idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    public final History_Relation idIn(@NonNull Long... values) {
        return idIn(Arrays.asList(values));
    }

    public final History_Relation idNotIn(@NonNull Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    public History_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    public History_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    public History_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    public History_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    public History_Relation idBetween(long min, long max) {
        return whereBetween(schema.id, min, max);
    }

    /**
     * Orders by id using the schema's ascending order spec; orderByIdDesc uses the descending one.
     */
    public History_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public History_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

}
