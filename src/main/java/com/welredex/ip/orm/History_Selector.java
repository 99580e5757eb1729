package com.welredex.ip.orm;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query builder over History rows. Filter and order methods return a History_Selector so calls
 * chain. The aggregate methods run their query at once and hand back a single value.
 */
public class History_Selector extends RxSelector<History, History_Selector> {

    /**
     * Set once in each constructor and never reassigned. Copies made through the constructors or
     * clone share the same schema as their source.
     */
    final History_Schema schema;

    @Override
    public History_Selector clone() {
        // Goes through the copy constructor, so the clone keeps this selector's schema. Everything
        // else that is copied is left to the RxSelector copy constructor.
        return new History_Selector(this);
    }

    @NonNull
    @Override
    public History_Schema getSchema() {
        return schema;
    }

    public History_Selector(RxOrmaConnection conn, History_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public History_Selector(History_Selector other) {
        super(other);
        this.schema = other.getSchema();
    }

    /**
     * Takes the schema from the relation, so column references match the relation's own.
     */
    public History_Selector(History_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` = value}</pre>
     */
    public History_Selector idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` <> value}</pre>
     */
    public History_Selector idNotEq(long value) {
        // "<>" is SQL's not-equal operator.
        return where(schema.id, "<>", value);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` IN values}</pre>
     */
    public History_Selector idIn(@NonNull Collection<Long> values) {
        // The boolean picks the form: false gives IN, true gives NOT IN.
        return in(false, schema.id, values);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` NOT IN values}</pre>
     */
    public History_Selector idNotIn(@NonNull Collection<Long> values) {
        return in(true, schema.id, values);
    }

    /**
     * @see #idIn(Collection)
     */
    @SuppressWarnings("unchecked")
    public final History_Selector idIn(@NonNull Long... values) {
        // Arrays.asList wraps the varargs array as a fixed-size list. Calling with no arguments
        // passes an empty list.
        return idIn(Arrays.asList(values));
    }

    /**
     * @see #idNotIn(Collection)
     */
    @SuppressWarnings("unchecked")
    public final History_Selector idNotIn(@NonNull Long... values) {
        return idNotIn(Arrays.asList(values));
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` < value}</pre>
     */
    public History_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` <= value}</pre>
     */
    public History_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` > value}</pre>
     */
    public History_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` >= value}</pre>
     */
    public History_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * <pre>{@code SELECT * FROM `History` WHERE `id` BETWEEN lowerValue AND higherValue}</pre>
     */
    public History_Selector idBetween(long lowerValue, long higherValue) {
        // SQL BETWEEN includes both ends, so idBetween(3, 5) matches ids 3, 4 and 5. If lowerValue
        // is greater than higherValue, no row matches.
        return whereBetween(schema.id, lowerValue, higherValue);
    }

    /**
     * SELECT * FROM `History` ORDER BY `id` ASC
     */
    public History_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * SELECT * FROM `History` ORDER BY `id` DESC
     */
    public History_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /*
     * i1
     */

    /**
     * Aggregate min(`i1`) function, like {@code SELECT min(i1) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByI1() {
        // MIN runs over the rows the current conditions select.
        Cursor cursor = executeWithColumns(schema.i1.buildCallExpr("MIN"));
        try {
            // An aggregate without GROUP BY yields one row in SQLite even when no rows match,
            // which is why the boolean from moveToFirst is not checked.
            cursor.moveToFirst();
            // No matching rows, or only NULL values, give SQL NULL, which becomes Java null. Any
            // other value is read through the column, so it comes back in the column's own Integer
            // type.
            return cursor.isNull(0) ? null : schema.i1.getFromCursor(conn, cursor, 0);
        } finally {
            // Closing in finally releases the cursor even when reading the value throws.
            cursor.close();
        }
    }

    /**
     * Aggregate max(`i1`) function, like {@code SELECT max(i1) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByI1() {
        Cursor cursor = executeWithColumns(schema.i1.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            // MAX follows the same one-row rule, so an empty selection yields null here too.
            return cursor.isNull(0) ? null : schema.i1.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`i1`) function, like {@code SELECT sum(i1) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByI1() {
        // If the total leaves the 64-bit range, SQLite's SUM stops with an integer overflow error
        // instead of returning a wrapped value.
        Cursor cursor = executeWithColumns(schema.i1.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            // Read as a long, not an int, because a total of int values can exceed the int range.
            // Three rows of 2,000,000,000 sum to 6,000,000,000, which is above 2,147,483,647.
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`i1`) function, like {@code SELECT avg(i1) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByI1() {
        // AVG skips NULL values, so rows with a NULL i1 do not count toward the divisor.
        Cursor cursor = executeWithColumns(schema.i1.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            // AVG is a floating value even for an integer column. Values 1 and 2 average to 1.5,
            // which is why getDouble is used.
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * i2
     */

    /**
     * Aggregate min(`i2`) function, like {@code SELECT min(i2) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByI2() {
        Cursor cursor = executeWithColumns(schema.i2.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            // Unlike the SUM and AVG readers, MIN and MAX go through the column reader and so keep
            // the Integer type of i2.
            return cursor.isNull(0) ? null : schema.i2.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`i2`) function, like {@code SELECT max(i2) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByI2() {
        Cursor cursor = executeWithColumns(schema.i2.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.i2.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`i2`) function, like {@code SELECT sum(i2) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByI2() {
        Cursor cursor = executeWithColumns(schema.i2.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            // Widened to long for the same reason as sumByI1: the total of int values may not fit
            // an int.
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`i2`) function, like {@code SELECT avg(i2) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByI2() {
        Cursor cursor = executeWithColumns(schema.i2.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * i3
     */

    /**
     * Aggregate min(`i3`) function, like {@code SELECT min(i3) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByI3() {
        Cursor cursor = executeWithColumns(schema.i3.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            // A NULL result means either no rows or no non-NULL i3 values. The two cases cannot be
            // told apart from the return value.
            return cursor.isNull(0) ? null : schema.i3.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`i3`) function, like {@code SELECT max(i3) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByI3() {
        Cursor cursor = executeWithColumns(schema.i3.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.i3.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`i3`) function, like {@code SELECT sum(i3) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByI3() {
        Cursor cursor = executeWithColumns(schema.i3.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            // An empty selection gives null, not 0. Callers that want 0 must map it themselves.
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`i3`) function, like {@code SELECT avg(i3) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByI3() {
        Cursor cursor = executeWithColumns(schema.i3.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * i4
     */

    /**
     * Aggregate min(`i4`) function, like {@code SELECT min(i4) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByI4() {
        Cursor cursor = executeWithColumns(schema.i4.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            // Reads i4 through the column so the Integer comes from the same conversion used when
            // loading rows.
            return cursor.isNull(0) ? null : schema.i4.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`i4`) function, like {@code SELECT max(i4) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByI4() {
        Cursor cursor = executeWithColumns(schema.i4.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.i4.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`i4`) function, like {@code SELECT sum(i4) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByI4() {
        Cursor cursor = executeWithColumns(schema.i4.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`i4`) function, like {@code SELECT avg(i4) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByI4() {
        Cursor cursor = executeWithColumns(schema.i4.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            // The average can fall between stored values. For example, i4 values 1, 2 and 4
            // average to about 2.33.
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * i5
     */

    /**
     * Aggregate min(`i5`) function, like {@code SELECT min(i5) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByI5() {
        Cursor cursor = executeWithColumns(schema.i5.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.i5.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`i5`) function, like {@code SELECT max(i5) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByI5() {
        Cursor cursor = executeWithColumns(schema.i5.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.i5.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`i5`) function, like {@code SELECT sum(i5) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByI5() {
        Cursor cursor = executeWithColumns(schema.i5.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`i5`) function, like {@code SELECT avg(i5) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByI5() {
        Cursor cursor = executeWithColumns(schema.i5.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * created_at
     */

    /**
     * Aggregate min(`created_at`) function, like {@code SELECT min(created_at) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Long minByCreated_at() {
        // created_at is a long column, so MIN and MAX come back as Long rather than Integer.
        Cursor cursor = executeWithColumns(schema.created_at.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.created_at.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`created_at`) function, like {@code SELECT max(created_at) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Long maxByCreated_at() {
        Cursor cursor = executeWithColumns(schema.created_at.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.created_at.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`created_at`) function, like {@code SELECT sum(created_at) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByCreated_at() {
        // Summing a long column can leave the 64-bit range far sooner than an int column. SQLite
        // then raises an error rather than returning a wrapped value.
        Cursor cursor = executeWithColumns(schema.created_at.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`created_at`) function, like {@code SELECT avg(created_at) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByCreated_at() {
        // Long values above 2^53 (9,007,199,254,740,992) cannot all be held exactly in a double,
        // so this average may be rounded.
        Cursor cursor = executeWithColumns(schema.created_at.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * updated_at
     */

    /**
     * Aggregate min(`updated_at`) function, like {@code SELECT min(updated_at) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Long minByUpdated_at() {
        Cursor cursor = executeWithColumns(schema.updated_at.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.updated_at.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`updated_at`) function, like {@code SELECT max(updated_at) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Long maxByUpdated_at() {
        // Also reads a Long, since updated_at is a long column.
        Cursor cursor = executeWithColumns(schema.updated_at.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.updated_at.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`updated_at`) function, like {@code SELECT sum(updated_at) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByUpdated_at() {
        Cursor cursor = executeWithColumns(schema.updated_at.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`updated_at`) function, like {@code SELECT avg(updated_at) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByUpdated_at() {
        Cursor cursor = executeWithColumns(schema.updated_at.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            // The same precision limit as avgByCreated_at applies to large updated_at values.
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * year
     */

    /**
     * Aggregate min(`year`) function, like {@code SELECT min(year) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByYear() {
        Cursor cursor = executeWithColumns(schema.year.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            // year is an int column, so the minimum comes back as Integer.
            return cursor.isNull(0) ? null : schema.year.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`year`) function, like {@code SELECT max(year) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByYear() {
        Cursor cursor = executeWithColumns(schema.year.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.year.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`year`) function, like {@code SELECT sum(year) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByYear() {
        Cursor cursor = executeWithColumns(schema.year.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`year`) function, like {@code SELECT avg(year) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByYear() {
        Cursor cursor = executeWithColumns(schema.year.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            // The result may fall between stored values. For example, year values 1 and 2 average
            // to 1.5.
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * month
     */

    /**
     * Aggregate min(`month`) function, like {@code SELECT min(month) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByMonth() {
        Cursor cursor = executeWithColumns(schema.month.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.month.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`month`) function, like {@code SELECT max(month) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByMonth() {
        Cursor cursor = executeWithColumns(schema.month.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.month.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`month`) function, like {@code SELECT sum(month) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByMonth() {
        Cursor cursor = executeWithColumns(schema.month.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`month`) function, like {@code SELECT avg(month) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByMonth() {
        // Months 1 and 12 average to 6.5, a value no single row holds.
        Cursor cursor = executeWithColumns(schema.month.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * day
     */

    /**
     * Aggregate min(`day`) function, like {@code SELECT min(day) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByDay() {
        Cursor cursor = executeWithColumns(schema.day.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.day.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`day`) function, like {@code SELECT max(day) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByDay() {
        Cursor cursor = executeWithColumns(schema.day.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.day.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`day`) function, like {@code SELECT sum(day) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByDay() {
        // Returns null, not 0, when no rows match.
        Cursor cursor = executeWithColumns(schema.day.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`day`) function, like {@code SELECT avg(day) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByDay() {
        Cursor cursor = executeWithColumns(schema.day.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * hour
     */

    /**
     * Aggregate min(`hour`) function, like {@code SELECT min(hour) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByHour() {
        Cursor cursor = executeWithColumns(schema.hour.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.hour.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`hour`) function, like {@code SELECT max(hour) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByHour() {
        Cursor cursor = executeWithColumns(schema.hour.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.hour.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`hour`) function, like {@code SELECT sum(hour) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByHour() {
        // hour values are ints, and the total is still read as a long.
        Cursor cursor = executeWithColumns(schema.hour.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`hour`) function, like {@code SELECT avg(hour) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByHour() {
        Cursor cursor = executeWithColumns(schema.hour.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }

    /*
     * min
     */

    /**
     * Aggregate min(`min`) function, like {@code SELECT min(min) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer minByMin() {
        // The column here is named min, so this applies the MIN function to the backtick-quoted
        // `min` column. The quoting keeps it a column reference.
        Cursor cursor = executeWithColumns(schema.min.buildCallExpr("MIN"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.min.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate max(`min`) function, like {@code SELECT max(min) FROM History}.
     *
     * @return {@code null} if no rows are selected.
     */
    @Nullable
    public Integer maxByMin() {
        Cursor cursor = executeWithColumns(schema.min.buildCallExpr("MAX"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : schema.min.getFromCursor(conn, cursor, 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate sum(`min`) function, like {@code SELECT sum(min) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Long sumByMin() {
        // SUM over the `min` column, read as a long like the other int columns.
        Cursor cursor = executeWithColumns(schema.min.buildCallExpr("SUM"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Aggregate avg(`min`) function, like {@code SELECT avg(min) FROM History}.
     *
     * @return NULL if no rows are selected.
     */
    @Nullable
    public Double avgByMin() {
        Cursor cursor = executeWithColumns(schema.min.buildCallExpr("AVG"));
        try {
            cursor.moveToFirst();
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        } finally {
            cursor.close();
        }
    }
}
