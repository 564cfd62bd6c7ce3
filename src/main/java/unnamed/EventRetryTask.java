/*
 * Carries one of two deferred jobs, chosen by constructor. Tasks built with a scheduler go through
 * schedule, which submits a Runnable or Callable, wrapped with the caller's delete callback, to
 * that scheduler's executor. Tasks built with an event store go through runRetry. In one
 * transaction it bumps the attempt count of the given event ids, then records and deletes events
 * that have 16 or more attempts. Finally it stores a next call time of clock time plus delay.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements Schedulable, ResultCallback5 {
    public final Object target;
    public final Object work;
    public final long delay;
    public final Object option;
    public final byte type;

    /**
     * A type of 0 means task is a Runnable; any other value means a Callable. The unit applies to
     * delay.
     */
    public EventRetryTask(RetryScheduler retryScheduler, Object task, long delay, TimeUnit unit, byte type) {
        this.type = type;

        this.target = retryScheduler;
        this.work = task;
        this.delay = delay;
        this.option = unit;
    }

    /**
     * Here type is fixed at 2; work holds the event ids, and option holds the policy passed to the
     * next-call-time update.
     */
    public EventRetryTask(EventStoreHolder eventStoreHolder, Iterable iterable, RetryPolicy retryPolicy, long delay) {
        type = 2;

        this.target = eventStoreHolder;
        this.work = iterable;
        this.option = retryPolicy;
        this.delay = delay;
    }

    @Override
    public final ScheduledFuture schedule(DeleteCallback deleteCallback) {
        RetryScheduler retryScheduler = (RetryScheduler) this.target;

        // Both branches use the same executor, delay and unit; only the wrapper class around the
        // work differs.
        switch (type) {
            case 0: {
                Runnable runnable = (Runnable) work;
                TimeUnit unit = (TimeUnit) option;
                return retryScheduler.executor.schedule(new RunnableTask(retryScheduler, runnable, deleteCallback, (byte) 1), delay, unit);
            }
            default: {
                Callable callable = (Callable) work;
                TimeUnit unit = (TimeUnit) option;
                return retryScheduler.executor.schedule(new CallableTask(retryScheduler, callable, deleteCallback, (byte) 0), delay, unit);
            }
        }
    }

    @Override
    public final Object runRetry() {
        EventStoreHolder eventStore = (EventStoreHolder) this.target;
        Iterable pendingCall = (Iterable) this.work;
        RetryPolicy retryPolicy = (RetryPolicy) this.option;

        final EventStore error = (EventStore) eventStore.store;

        // An empty id list skips the database work, yet the next call time is still written below.
        if (pendingCall.iterator().hasNext()) {
            Cursor rawQuery;
            String sql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStore.toIdList(pendingCall);
            SQLiteDatabase sqLiteDatabase = error.getDatabase();
            // Increment, count and delete share one transaction, so they commit together or not at
            // all.
            sqLiteDatabase.beginTransaction();

            try {
                SQLiteStatement compileStatement = sqLiteDatabase.compileStatement(sql);

                compileStatement.execute();
                // Counts, per transport_name, the rows at the limit; an event at 15 attempts
                // reaches 16 by the update above and is counted here.
                rawQuery = sqLiteDatabase.rawQuery
                ("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                null);

                try {
                    while (rawQuery.moveToNext()) {
                        int count = rawQuery.getInt(0);
                        String string = rawQuery.getString(1);
                        error.recordDropped(count, FailureReason.MAX_RETRIES_REACHED, string);
                    }
                } finally {
                    rawQuery.close();
                }

                SQLiteDatabase sq1 = sqLiteDatabase;

                // Removes the same rows just counted, using the same 16-attempt threshold.
                sq1.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                sq1 = sqLiteDatabase;
                sq1.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }

        // E.g. a clock time of 1000 and a delay of 500 give a next call time of 1500.
        long nextCallTime = ((Clock) eventStore.clock).getTime() + delay;
        error.runWithDatabase(new NextCallTimeUpdate(nextCallTime, retryPolicy));
        return null;
    }
}
