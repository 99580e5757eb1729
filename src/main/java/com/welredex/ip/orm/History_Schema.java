/*
 * Maps History objects to rows of the History SQLite table through Orma's Schema interface. It
 * supplies the table's create and drop SQL and its insert SQL. Its converters move field values
 * into ContentValues, argument arrays or bound statement parameters, and read them back out of a
 * Cursor. Every one of these paths uses one fixed column order: c1 to c5, i1 to i5, created_at,
 * updated_at, ip, host, year, month, day, hour, min, then id last. A column that is added or moved
 * must therefore be changed in all of them together. Callers can leave id out of the insert SQL,
 * arguments and ContentValues so the database assigns it, and an optional alias lets the table
 * appear under another name in a query.
 */
package com.welredex.ip.orm;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class History_Schema implements Schema<History> {

    /**
     * Shared schema built with no table alias; it is passed to Schemas.register, and the result is
     * kept as the instance other code uses.
     */
    public static final History_Schema INSTANCE = Schemas.register(new History_Schema());

    public final ColumnDef<History, Long> id;

    /**
     * Nullable text columns c1 to c5: a null model field is written as SQL NULL, and a NULL cell
     * reads back as null.
     */
    public final ColumnDef<History, String> c1;

    public final ColumnDef<History, String> c2;

    public final ColumnDef<History, String> c3;

    public final ColumnDef<History, String> c4;

    public final ColumnDef<History, String> c5;

    /**
     * Integer columns i1 to i5 carry the NULLABLE flag, so a NULL cell reads back as null rather
     * than as a getInt result.
     */
    public final ColumnDef<History, Integer> i1;

    public final ColumnDef<History, Integer> i2;

    public final ColumnDef<History, Integer> i3;

    public final ColumnDef<History, Integer> i4;

    public final ColumnDef<History, Integer> i5;

    /**
     * Timestamp columns are declared NOT NULL and are read straight with getLong, with no null
     * check.
     */
    public final ColumnDef<History, Long> created_at;

    public final ColumnDef<History, Long> updated_at;

    /**
     * ip and host are NOT NULL text columns; convertToArgs throws when either is null.
     */
    public final ColumnDef<History, String> ip;

    public final ColumnDef<History, String> host;

    /**
     * Date and time parts are stored as separate NOT NULL integer columns, read with getInt.
     */
    public final ColumnDef<History, Integer> year;

    public final ColumnDef<History, Integer> month;

    public final ColumnDef<History, Integer> day;

    public final ColumnDef<History, Integer> hour;

    public final ColumnDef<History, Integer> min;

    /**
     * Alias used when this schema stands for the table under another name in a query; null for the
     * plain table.
     */
    @Nullable
    private final String $alias;

    /**
     * Qualified names of all columns in the shared column order, built once in the constructor and
     * returned as is by getDefaultResultColumns.
     */
    private final String[] $defaultResultColumns;

    public History_Schema() {
        // Delegates with a null path, which gives a schema with no alias.
        this(null);
    }

    public History_Schema(@Nullable Aliases.ColumnPath basePath) {
        // The alias is set first, before the ColumnDefs that receive this schema are built and
        // before their qualified names are read at the end of the constructor.
        this.$alias = (basePath != null) ? basePath.getAlias() : null;
        // The flags mark id as the primary key whose value the database fills in with
        // AUTOINCREMENT, matching the id column in getCreateTableStatement.
        this.id = new ColumnDef<History, Long>(this, "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @NonNull
            @Override
            public Long get(@NonNull History m) {
                return m.id;
            }

            @NonNull
            @Override
            public Long getSerialized(@NonNull History m) {
                return m.id;
            }

            @NonNull
            @Override
            public Long getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                // No null check here: the primary key cell is expected to hold a value.
                return c.getLong(columnIndex);
            }
        };

        // Each nullable text column reads a NULL cell as null instead of passing it to getString.
        this.c1 = new ColumnDef<History, String>(this, "c1", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public String get(@NonNull History m) {
                return m.c1;
            }

            @Nullable
            @Override
            public String getSerialized(@NonNull History m) {
                return m.c1;
            }

            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getString(columnIndex);
            }
        };

        this.c2 = new ColumnDef<History, String>(this, "c2", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public String get(@NonNull History m) {
                return m.c2;
            }

            @Nullable
            @Override
            public String getSerialized(@NonNull History m) {
                return m.c2;
            }

            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getString(columnIndex);
            }
        };

        this.c3 = new ColumnDef<History, String>(this, "c3", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public String get(@NonNull History m) {
                return m.c3;
            }

            @Nullable
            @Override
            public String getSerialized(@NonNull History m) {
                return m.c3;
            }

            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getString(columnIndex);
            }
        };

        this.c4 = new ColumnDef<History, String>(this, "c4", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public String get(@NonNull History m) {
                return m.c4;
            }

            @Nullable
            @Override
            public String getSerialized(@NonNull History m) {
                return m.c4;
            }

            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getString(columnIndex);
            }
        };

        this.c5 = new ColumnDef<History, String>(this, "c5", String.class, "TEXT", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public String get(@NonNull History m) {
                return m.c5;
            }

            @Nullable
            @Override
            public String getSerialized(@NonNull History m) {
                return m.c5;
            }

            @Nullable
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getString(columnIndex);
            }
        };

        // Declared with int.class, but the accessors are typed Integer and flagged NULLABLE, so a
        // NULL cell becomes null.
        this.i1 = new ColumnDef<History, Integer>(this, "i1", int.class, "INTEGER", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer get(@NonNull History m) {
                return m.i1;
            }

            @Nullable
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.i1;
            }

            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getInt(columnIndex);
            }
        };

        this.i2 = new ColumnDef<History, Integer>(this, "i2", int.class, "INTEGER", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer get(@NonNull History m) {
                return m.i2;
            }

            @Nullable
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.i2;
            }

            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getInt(columnIndex);
            }
        };

        this.i3 = new ColumnDef<History, Integer>(this, "i3", int.class, "INTEGER", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer get(@NonNull History m) {
                return m.i3;
            }

            @Nullable
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.i3;
            }

            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getInt(columnIndex);
            }
        };

        this.i4 = new ColumnDef<History, Integer>(this, "i4", int.class, "INTEGER", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer get(@NonNull History m) {
                return m.i4;
            }

            @Nullable
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.i4;
            }

            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getInt(columnIndex);
            }
        };

        this.i5 = new ColumnDef<History, Integer>(this, "i5", int.class, "INTEGER", ColumnDef.NULLABLE) {
            @Nullable
            @Override
            public Integer get(@NonNull History m) {
                return m.i5;
            }

            @Nullable
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.i5;
            }

            @Nullable
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.isNull(columnIndex) ? null : c.getInt(columnIndex);
            }
        };

        // Flag 0 means no NULLABLE bit, which matches NOT NULL in the table statement; the cursor
        // value is therefore read without a null check.
        this.created_at = new ColumnDef<History, Long>(this, "created_at", long.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Long get(@NonNull History m) {
                return m.created_at;
            }

            @NonNull
            @Override
            public Long getSerialized(@NonNull History m) {
                return m.created_at;
            }

            @NonNull
            @Override
            public Long getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getLong(columnIndex);
            }
        };

        this.updated_at = new ColumnDef<History, Long>(this, "updated_at", long.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Long get(@NonNull History m) {
                return m.updated_at;
            }

            @NonNull
            @Override
            public Long getSerialized(@NonNull History m) {
                return m.updated_at;
            }

            @NonNull
            @Override
            public Long getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getLong(columnIndex);
            }
        };

        // ip has flag 0, so it is NOT NULL and its cursor read skips the isNull check that c1 to
        // c5 use.
        this.ip = new ColumnDef<History, String>(this, "ip", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String get(@NonNull History m) {
                return m.ip;
            }

            @NonNull
            @Override
            public String getSerialized(@NonNull History m) {
                return m.ip;
            }

            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getString(columnIndex);
            }
        };

        this.host = new ColumnDef<History, String>(this, "host", String.class, "TEXT", 0) {
            @NonNull
            @Override
            public String get(@NonNull History m) {
                return m.host;
            }

            @NonNull
            @Override
            public String getSerialized(@NonNull History m) {
                return m.host;
            }

            @NonNull
            @Override
            public String getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getString(columnIndex);
            }
        };

        // year through min follow the same pattern: flag 0, NOT NULL in the table, and read with
        // getInt.
        this.year = new ColumnDef<History, Integer>(this, "year", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer get(@NonNull History m) {
                return m.year;
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.year;
            }

            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getInt(columnIndex);
            }
        };

        this.month = new ColumnDef<History, Integer>(this, "month", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer get(@NonNull History m) {
                return m.month;
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.month;
            }

            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getInt(columnIndex);
            }
        };

        this.day = new ColumnDef<History, Integer>(this, "day", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer get(@NonNull History m) {
                return m.day;
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.day;
            }

            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getInt(columnIndex);
            }
        };

        this.hour = new ColumnDef<History, Integer>(this, "hour", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer get(@NonNull History m) {
                return m.hour;
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.hour;
            }

            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getInt(columnIndex);
            }
        };

        this.min = new ColumnDef<History, Integer>(this, "min", int.class, "INTEGER", 0) {
            @NonNull
            @Override
            public Integer get(@NonNull History m) {
                return m.min;
            }

            @NonNull
            @Override
            public Integer getSerialized(@NonNull History m) {
                return m.min;
            }

            @NonNull
            @Override
            public Integer getFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int columnIndex) {
                return c.getInt(columnIndex);
            }
        };

        // Built last because every ColumnDef must exist first. The order, with id at the end, must
        // match getColumns, the insert column list and the offsets in newModelFromCursor.
        this.$defaultResultColumns = new String[]{
                c1.getQualifiedName(), c2.getQualifiedName(), c3.getQualifiedName(), c4.getQualifiedName(), c5.getQualifiedName(), i1.getQualifiedName(), i2.getQualifiedName(), i3.getQualifiedName(), i4.getQualifiedName(), i5.getQualifiedName(), created_at.getQualifiedName(), updated_at.getQualifiedName(), ip.getQualifiedName(), host.getQualifiedName(), year.getQualifiedName(), month.getQualifiedName(), day.getQualifiedName(), hour.getQualifiedName(), min.getQualifiedName(), id.getQualifiedName(),
        };
    }

    @NonNull
    @Override
    public Class<History> getModelClass() {
        return History.class;
    }

    @Nullable
    @Override
    public String getTableAlias() {
        // Unquoted alias or null; getEscapedTableAlias gives the quoted form.
        return this.$alias;
    }

    @Nullable
    @Override
    public String getEscapedTableAlias() {
        // Backticks quote the alias for SQL, so alias h gives `h`; the result is null when there
        // is no alias.
        return this.$alias != null ? "`" + this.$alias + "`" : null;
    }

    @NonNull
    @Override
    public String getSelectFromTableClause() {
        // With alias h this yields `History` AS `h`; with no alias it is just `History`.
        return new StringBuilder()
                .append("`History`")
                .append(this.$alias != null ? (" AS `" + this.$alias + "`") : "")
                .toString();
    }

    @NonNull
    @Override
    public String getTableName() {
        // Plain table name. The backquoted form from getEscapedTableName is the one written into
        // every SQL string built in this class.
        return "History";
    }

    @NonNull
    @Override
    public String getEscapedTableName() {
        return "`History`";
    }

    @NonNull
    @Override
    public ColumnDef<History, Long> getPrimaryKey() {
        // The id column, declared PRIMARY KEY AUTOINCREMENT in the create statement, is the key
        // returned here.
        return id;
    }

    @NonNull
    @Override
    public List<ColumnDef<History, ?>> getColumns() {
        // Builds a new list on each call, in the same order as the default result columns and the
        // insert statement, with id last.
        return Arrays.asList(c1, c2, c3, c4, c5, i1, i2, i3, i4, i5, created_at, updated_at, ip, host, year, month, day, hour, min, id);
    }

    @NonNull
    @Override
    public String[] getDefaultResultColumns() {
        // Returns the array field itself, not a copy, so a caller that writes into it changes what
        // later calls return.
        return $defaultResultColumns;
    }

    @NonNull
    @Override
    public List<String> getCreateIndexStatements() {
        // The table declares no indexes, so there are no index statements to run.
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public String getCreateTableStatement() {
        // Columns flagged NULLABLE get no constraint, the others get NOT NULL, and id is an
        // AUTOINCREMENT primary key. A change here must be kept in step with the ColumnDefs and
        // the insert statement.
        return "CREATE TABLE `History` (`c1` TEXT , `c2` TEXT , `c3` TEXT , `c4` TEXT , `c5` TEXT , `i1` INTEGER , `i2` INTEGER , `i3` INTEGER , `i4` INTEGER , `i5` INTEGER , `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `ip` TEXT NOT NULL, `host` TEXT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `min` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @NonNull
    @Override
    public String getDropTableStatement() {
        // IF EXISTS lets this run without error even when the table was never created.
        return "DROP TABLE IF EXISTS `History`";
    }

    @NonNull
    @Override
    public String getInsertStatement(@OnConflict int onConflict, boolean withoutRowId) {
        // Builds INSERT, then an optional OR clause for the conflict policy, then the column list
        // and its placeholders.
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // NONE adds nothing and leaves a plain INSERT; each other policy adds its OR keyword, so
        // REPLACE gives INSERT OR REPLACE INTO `History` ...
        switch (onConflict) {
            case OnConflict.NONE:
                break;
            case OnConflict.ROLLBACK:
                sb.append(" OR ROLLBACK");
                break;
            case OnConflict.ABORT:
                sb.append(" OR ABORT");
                break;
            case OnConflict.FAIL:
                sb.append(" OR FAIL");
                break;
            case OnConflict.IGNORE:
                sb.append(" OR IGNORE");
                break;
            case OnConflict.REPLACE:
                sb.append(" OR REPLACE");
                break;
            default:
                // Any value outside the six known policies is refused before any SQL is returned.
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        // withoutRowId leaves id out, giving 19 columns and 19 placeholders so the database
        // assigns the key; otherwise id is the 20th column and the model's id is inserted.
        if (withoutRowId) {
            sb.append(" INTO `History` (`c1`,`c2`,`c3`,`c4`,`c5`,`i1`,`i2`,`i3`,`i4`,`i5`,`created_at`,`updated_at`,`ip`,`host`,`year`,`month`,`day`,`hour`,`min`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        } else {
            sb.append(" INTO `History` (`c1`,`c2`,`c3`,`c4`,`c5`,`i1`,`i2`,`i3`,`i4`,`i5`,`created_at`,`updated_at`,`ip`,`host`,`year`,`month`,`day`,`hour`,`min`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        }
        return sb
                .toString();
    }

    @NonNull
    @Override
    public ContentValues convertToContentValues(@NonNull OrmaConnection conn, @NonNull History model, boolean forInsert) {
        final ContentValues contentValues = new ContentValues();
        // c1 to c5 use putNull for a null field, so the key is still present with a NULL value.
        if (model.c1 != null) {
            contentValues.put("c1", model.c1);
        } else {
            contentValues.putNull("c1");
        }
        if (model.c2 != null) {
            contentValues.put("c2", model.c2);
        } else {
            contentValues.putNull("c2");
        }
        if (model.c3 != null) {
            contentValues.put("c3", model.c3);
        } else {
            contentValues.putNull("c3");
        }
        if (model.c4 != null) {
            contentValues.put("c4", model.c4);
        } else {
            contentValues.putNull("c4");
        }
        if (model.c5 != null) {
            contentValues.put("c5", model.c5);
        } else {
            contentValues.putNull("c5");
        }
        // The remaining fields are put directly, with no null check.
        contentValues.put("i1", model.i1);
        contentValues.put("i2", model.i2);
        contentValues.put("i3", model.i3);
        contentValues.put("i4", model.i4);
        contentValues.put("i5", model.i5);
        contentValues.put("created_at", model.created_at);
        contentValues.put("updated_at", model.updated_at);
        contentValues.put("ip", model.ip);
        contentValues.put("host", model.host);
        contentValues.put("year", model.year);
        contentValues.put("month", model.month);
        contentValues.put("day", model.day);
        contentValues.put("hour", model.hour);
        contentValues.put("min", model.min);

        // For an insert, id is left out so the database picks the key; otherwise the model's id is
        // included.
        if (!forInsert) {
            contentValues.put("id", model.id);
        }
        return contentValues;
    }

    @NonNull
    @Override
    public Object[] convertToArgs(@NonNull OrmaConnection conn, @NonNull History model, boolean withoutRowId) {
        // The array length follows getInsertStatement: 19 slots when id is omitted, or 20 with id
        // at index 19, so each slot lines up with one placeholder.
        Object[] args = new Object[withoutRowId ? 19 : 20];

        // A null text field leaves its slot at the array's default null.
        if (model.c1 != null) {
            args[0] = model.c1;
        }
        if (model.c2 != null) {
            args[1] = model.c2;
        }
        if (model.c3 != null) {
            args[2] = model.c3;
        }
        if (model.c4 != null) {
            args[3] = model.c4;
        }
        if (model.c5 != null) {
            args[4] = model.c5;
        }
        args[5] = model.i1;
        args[6] = model.i2;
        args[7] = model.i3;
        args[8] = model.i4;
        args[9] = model.i5;
        args[10] = model.created_at;
        args[11] = model.updated_at;
        // ip and host must be set: a null value throws IllegalArgumentException, and no array is
        // returned.
        if (model.ip == null) {
            throw new IllegalArgumentException("History.ip must not be null, or use @Nullable to declare it as NULL");
        }
        args[12] = model.ip;
        if (model.host == null) {
            throw new IllegalArgumentException("History.host must not be null, or use @Nullable to declare it as NULL");
        }
        args[13] = model.host;
        args[14] = model.year;
        args[15] = model.month;
        args[16] = model.day;
        args[17] = model.hour;
        args[18] = model.min;

        // id goes last, matching the last placeholder of an insert statement built with the same
        // withoutRowId value.
        if (!withoutRowId) {
            args[19] = model.id;
        }
        return args;
    }

    @Override
    public void bindArgs(@NonNull OrmaConnection conn, @NonNull DatabaseStatement stmt, @NonNull History model, boolean withoutRowId) {
        // Statement parameters are 1-based, so array index n binds to parameter n + 1. For
        // example, c1 at index 0 binds to parameter 1, and ip at index 12 binds to parameter 13.
        if (model.c1 != null) {
            stmt.bindString(0 + 1, model.c1);
        } else {
            stmt.bindNull(0 + 1);
        }
        if (model.c2 != null) {
            stmt.bindString(1 + 1, model.c2);
        } else {
            stmt.bindNull(1 + 1);
        }
        if (model.c3 != null) {
            stmt.bindString(2 + 1, model.c3);
        } else {
            stmt.bindNull(2 + 1);
        }
        if (model.c4 != null) {
            stmt.bindString(3 + 1, model.c4);
        } else {
            stmt.bindNull(3 + 1);
        }
        if (model.c5 != null) {
            stmt.bindString(4 + 1, model.c5);
        } else {
            stmt.bindNull(4 + 1);
        }
        // The integer columns, timestamps and date parts are all bound through bindLong, which
        // widens int values to long.
        stmt.bindLong(5 + 1, model.i1);
        stmt.bindLong(6 + 1, model.i2);
        stmt.bindLong(7 + 1, model.i3);
        stmt.bindLong(8 + 1, model.i4);
        stmt.bindLong(9 + 1, model.i5);
        stmt.bindLong(10 + 1, model.created_at);
        stmt.bindLong(11 + 1, model.updated_at);
        // ip and host are bound with bindString, with no null check here.
        stmt.bindString(12 + 1, model.ip);
        stmt.bindString(13 + 1, model.host);
        stmt.bindLong(14 + 1, model.year);
        stmt.bindLong(15 + 1, model.month);
        stmt.bindLong(16 + 1, model.day);
        stmt.bindLong(17 + 1, model.hour);
        stmt.bindLong(18 + 1, model.min);
        // Parameter 20 is bound only when id is part of the statement, so the statement must have
        // been built with the same withoutRowId flag.
        if (!withoutRowId) {
            stmt.bindLong(19 + 1, model.id);
        }
    }

    @NonNull
    @Override
    public History newModelFromCursor(@NonNull OrmaConnection conn, @NonNull Cursor c, int offset) {
        // Reads one row into a new History, where offset is the cursor index of c1. With offset 0,
        // id is read at column 19; with offset 5, it is read at column 24.
        History model = new History();
        // Nullable columns are checked with isNull first, so a NULL cell becomes null instead of a
        // getString or getInt result.
        model.c1 = (!c.isNull(offset + 0)) ? c.getString(offset + 0) : null;
        model.c2 = (!c.isNull(offset + 1)) ? c.getString(offset + 1) : null;
        model.c3 = (!c.isNull(offset + 2)) ? c.getString(offset + 2) : null;
        model.c4 = (!c.isNull(offset + 3)) ? c.getString(offset + 3) : null;
        model.c5 = (!c.isNull(offset + 4)) ? c.getString(offset + 4) : null;
        model.i1 = (!c.isNull(offset + 5)) ? c.getInt(offset + 5) : null;
        model.i2 = (!c.isNull(offset + 6)) ? c.getInt(offset + 6) : null;
        model.i3 = (!c.isNull(offset + 7)) ? c.getInt(offset + 7) : null;
        model.i4 = (!c.isNull(offset + 8)) ? c.getInt(offset + 8) : null;
        model.i5 = (!c.isNull(offset + 9)) ? c.getInt(offset + 9) : null;
        // NOT NULL columns are read directly by position. The positions assume the shared column
        // order, so a projection in any other order would fill the wrong fields.
        model.created_at = c.getLong(offset + 10);
        model.updated_at = c.getLong(offset + 11);
        model.ip = c.getString(offset + 12);
        model.host = c.getString(offset + 13);
        model.year = c.getInt(offset + 14);
        model.month = c.getInt(offset + 15);
        model.day = c.getInt(offset + 16);
        model.hour = c.getInt(offset + 17);
        model.min = c.getInt(offset + 18);
        // id is read last, at offset + 19, the final position in the default result columns.
        model.id = c.getLong(offset + 19);
        return model;
    }
}
