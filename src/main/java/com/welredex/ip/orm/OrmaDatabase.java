/*
 * Wraps one RxOrmaConnection and hands out Orma query, update, delete and insert helpers for the
 * History table, each bound to that connection and History_Schema.INSTANCE. Callers get an
 * instance from builder(context).build(), which wraps the configured connection together with
 * SCHEMAS. Synchronous methods run on the calling thread, while the Completable and Single
 * variants defer their work until subscription, so the caller's subscribeOn decides which thread
 * does it.
 */
package com.welredex.ip.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.github.gfx.android.orma.DatabaseHandle;
import com.github.gfx.android.orma.ModelFactory;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.rx.RxInserter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class OrmaDatabase implements DatabaseHandle {
  /**
   * History is the only registered schema; the builder passes this same list to the connection,
   * and getSchemas returns it.
   */
  public static final List<Schema<?>> SCHEMAS = Arrays.asList(new Schema<?>[]{History_Schema.INSTANCE});

  /**
   * Handed to the builder base through Builder.getSchemaHash.
   */
  public static String SCHEMA_HASH = "8C46E8D3524BDE178BDCFAA26D862875ABF317BB7FA33A145C97DFA200F36A6E";

  private final RxOrmaConnection connection;

  public OrmaDatabase(@NonNull RxOrmaConnection connection) {
    this.connection = connection;
  }

  public static Builder builder(@NonNull Context context) {
    return new Builder(context);
  }

  @Override
  @NonNull
  public List<Schema<?>> getSchemas() {
    return SCHEMAS;
  }

  /**
   * Requesting the writable database makes the connection open now, so open-time work happens here
   * instead of on the first query; the returned handle is not kept.
   */
  public void migrate() throws SQLiteConstraintException {
    connection.getWritableDatabase();
  }

  @Override
  @NonNull
  public RxOrmaConnection getConnection() {
    return connection;
  }

  @WorkerThread
  public void transactionSync(@NonNull Runnable task) {
    connection.transactionSync(task);
  }

  public void transactionNonExclusiveSync(@NonNull Runnable task) {
    connection.transactionNonExclusiveSync(task);
  }

  /**
   * Completable.fromRunnable runs nothing until subscribed, so a discarded result means the
   * transaction never happens; each subscription runs the task in a fresh transaction.
   */
  @CheckResult
  public Completable transactionAsCompletable(final @NonNull Runnable task) {
    return Completable.fromRunnable(new Runnable() {
      @Override
      public void run() {
        transactionSync(task);
      }
    });
  }

  /**
   * Same deferral as transactionAsCompletable, but through the non-exclusive transaction path.
   */
  @CheckResult
  public Completable transactionNonExclusiveAsCompletable(final @NonNull Runnable task) {
    return Completable.fromRunnable(new Runnable() {
      @Override
      public void run() {
        transactionNonExclusiveSync(task);
      }
    });
  }

  /**
   * deletes all data in the DB
   */
  public void deleteAll() {
    connection.deleteAll();
  }

  @NonNull
  public History newHistoryFromCursor(@NonNull Cursor cursor) {
    // Column offset 0 means the History columns are read from the start of each cursor row.
    return History_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
  }

  @NonNull
  @WorkerThread
  public History createHistory(@NonNull ModelFactory<History> factory) {
    return connection.createModel(History_Schema.INSTANCE, factory);
  }

  /**
   * Builds a relation for {@link History}
   * @return a relation
   */
  @NonNull
  public History_Relation relationOfHistory() {
    return new History_Relation(connection, History_Schema.INSTANCE);
  }

  /**
   * Builds a query for {@link History}
   * @return a query builder
   */
  @NonNull
  public History_Selector selectFromHistory() {
    return new History_Selector(connection, History_Schema.INSTANCE);
  }

  /**
   * Builds an updater for {@link History}
   * @return an updater builder
   */
  @NonNull
  @WorkerThread
  public History_Updater updateHistory() {
    return new History_Updater(connection, History_Schema.INSTANCE);
  }

  /**
   * Builds a deleter for {@link History}
   * @return a deleter builder
   */
  @NonNull
  @WorkerThread
  public History_Deleter deleteFromHistory() {
    return new History_Deleter(connection, History_Schema.INSTANCE);
  }

  @WorkerThread
  public long insertIntoHistory(@NonNull History model) {
    // Builds an inserter with the default settings, inserts one model and closes the inserter, so
    // it cannot be reused; the long comes straight from executeAndClose.
    return prepareInsertIntoHistory().executeAndClose(model);
  }

  @WorkerThread
  public RxInserter<History> prepareInsertIntoHistory() {
    // Same defaults as prepareInsertIntoHistoryAsSingle: conflict algorithm NONE and skipPrimaryKey
    // true.
    return prepareInsertIntoHistory(OnConflict.NONE, true);
  }

  @WorkerThread
  public RxInserter<History> prepareInsertIntoHistory(@OnConflict int onConflictAlgorithm) {
    return prepareInsertIntoHistory(onConflictAlgorithm, true);
  }

  @WorkerThread
  public RxInserter<History> prepareInsertIntoHistory(@OnConflict int onConflictAlgorithm,
      boolean skipPrimaryKey) {
    // Each synchronous overload ends here; prepareInsertIntoHistoryAsSingle repeats this
    // construction inside its callable.
    return new RxInserter<>(connection, History_Schema.INSTANCE, onConflictAlgorithm, skipPrimaryKey);
  }

  @CheckResult
  public Single<RxInserter<History>> prepareInsertIntoHistoryAsSingle() {
    return prepareInsertIntoHistoryAsSingle(OnConflict.NONE, true);
  }

  @CheckResult
  public Single<RxInserter<History>> prepareInsertIntoHistoryAsSingle(
      @OnConflict final int onConflictAlgorithm) {
    return prepareInsertIntoHistoryAsSingle(onConflictAlgorithm, true);
  }

  @CheckResult
  public Single<RxInserter<History>> prepareInsertIntoHistoryAsSingle(
      @OnConflict final int onConflictAlgorithm, final boolean skipPrimaryKey) {
    // Single.fromCallable creates the inserter only on subscription and on the subscribing thread,
    // so the worker-thread construction can be moved off the main thread with subscribeOn.
    return Single.fromCallable(new Callable<RxInserter<History>>() {
      @Override
      public RxInserter<History> call() throws Exception {
        return new RxInserter<>(connection, History_Schema.INSTANCE, onConflictAlgorithm, skipPrimaryKey);
      }
    });
  }

  public static class Builder extends OrmaDatabaseBuilderBase<Builder> {
    public Builder(@NonNull Context context) {
      super(context);
    }

    @Override
    @NonNull
    protected String getSchemaHash() {
      return SCHEMA_HASH;
    }

    public OrmaDatabase build() {
      // fillDefaults completes the builder's options before the connection is created; SCHEMAS is
      // the same list getSchemas returns.
      return new OrmaDatabase(new RxOrmaConnection(fillDefaults(), SCHEMAS));
    }
  }
}
