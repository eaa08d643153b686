package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Two sets of helpers under one name.
 *
 * The database runner: each DAO call hands a block (a CollectionPredicate) to runQuery, or to
 * one of its other names, with the database, whether the block only reads, and whether it runs
 * in a transaction. The block gets the open Database and its result is returned; in a
 * transaction, the work is committed only when the block returns normally.
 *
 * The future helpers of the ads code: futures that are already done, and futures derived from
 * another one as it completes (mapped, chained to a further future, with a fallback for a failure,
 * or with a time limit). The mapping functions are CollectionPredicates; each future made here is
 * a ListenableFuture, returned as the type the caller knows it by.
 */
public final class RoomQueryHelper {
    private RoomQueryHelper() {
    }

    // ---- database ---------------------------------------------------------------------------

    private static SQLiteDatabase open(Object database) {
        if (database instanceof AppDatabase_Impl) {
            return ((AppDatabase_Impl) database).getWritableDatabase();
        }
        if (database instanceof Database) {
            return ((Database) database).db;
        }
        if (database instanceof SQLiteDatabase) {
            return (SQLiteDatabase) database;
        }
        throw new IllegalArgumentException("Not a database: " + database);
    }

    public static Object runQuery(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        SQLiteDatabase db = open(database);
        if (!inTransaction) {
            return block.invoke(new Database(db));
        }
        db.beginTransaction();
        try {
            Object result = block.invoke(new Database(db));
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object query(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    public static Object execute(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    public static Object perform(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    public static Object run(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    public static Object e(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    public static Object executeTransaction(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    public static Object runInTransaction(Object database, boolean readOnly, boolean inTransaction, CollectionPredicate block) {
        return runQuery(database, readOnly, inTransaction, block);
    }

    // ---- futures ----------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static <T> T as(Object future) {
        return (T) future;
    }

    public static <T> T completedFuture(Object value) {
        return as(new FailedFuture(value, null));
    }

    public static <T> T immediate(Object value) {
        return completedFuture(value);
    }

    public static <T> T failedFuture(Throwable failure) {
        return as(new FailedFuture(null, failure));
    }

    /** The value of a done future, waiting through interrupts; its failure as ExecutionException. */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the task on the executor; the future gets its result or its failure. */
    public static <T> T submit(Callable task, Executor executor) {
        PendingFuture.Delegate result = new PendingFuture.Delegate();
        executor.execute(() -> {
            try {
                result.set(task.call());
            } catch (Throwable t) {
                result.setException(t);
            }
        });
        return as(result);
    }

    /** A queue task that stands for the request source, named after it. */
    public static QueuedTask wrap(RequestSource source) {
        return new QueuedTask(source, "RequestSource");
    }

    private static Throwable unwrap(Throwable failure) {
        return failure instanceof ExecutionException && failure.getCause() != null ? failure.getCause() : failure;
    }

    /**
     * When the input is done, runs the step on the executor with its value, or with its failure
     * when the step handles failures; the step's outcome completes the returned future.
     */
    private static ListenableFuture derive(Object input, Executor executor, Step step) {
        ListenableFuture source = (ListenableFuture) input;
        PendingFuture.Delegate result = new PendingFuture.Delegate();
        source.addListener(() -> {
            Object value = null;
            Throwable failure = null;
            try {
                value = getUninterruptibly(source);
            } catch (ExecutionException | CancellationException e) {
                failure = unwrap(e);
            } catch (RuntimeException e) {
                failure = e;
            }
            try {
                step.run(value, failure, result);
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }

    private interface Step {
        void run(Object value, Throwable failure, PendingFuture.Delegate result) throws Throwable;
    }

    /** Completes result as the future does. */
    private static void follow(Object future, PendingFuture.Delegate result) {
        if (future == null) {
            result.set(null);
            return;
        }
        ListenableFuture next = (ListenableFuture) future;
        next.addListener(() -> {
            try {
                result.set(getUninterruptibly(next));
            } catch (ExecutionException | CancellationException e) {
                result.setException(unwrap(e));
            }
        }, Runnable::run);
    }

    /** The input's value mapped by function. */
    public static <T> T transform(Object input, Object function, Executor executor) {
        return as(derive(input, executor, (value, failure, result) -> {
            if (failure != null) {
                result.setException(failure);
            } else {
                result.set(((CollectionPredicate) function).invoke(value));
            }
        }));
    }

    public static <T> T chain(Object input, Object function, Executor executor) {
        return transform(input, function, executor);
    }

    /** The future that function makes from the input's value. */
    public static <T> T transformAsync(Object input, Object function, Executor executor) {
        return as(derive(input, executor, (value, failure, result) -> {
            if (failure != null) {
                result.setException(failure);
            } else {
                follow(((CollectionPredicate) function).invoke(value), result);
            }
        }));
    }

    public static <T> T thenAsync(Object input, Object function, Executor executor) {
        return transformAsync(input, function, executor);
    }

    /** The input's value; a failure of the given type is mapped by fallback to a value instead. */
    public static <T> T catching(Object input, Class type, Object fallback, Executor executor) {
        return as(derive(input, executor, (value, failure, result) -> {
            if (failure == null) {
                result.set(value);
            } else if (type.isInstance(failure)) {
                result.set(((CollectionPredicate) fallback).invoke(failure));
            } else {
                result.setException(failure);
            }
        }));
    }

    public static <T> T withFallback(Object input, Class type, Object fallback, Executor executor) {
        return catching(input, type, fallback, executor);
    }

    /** As catching, but fallback makes a future that gives the value. */
    public static <T> T catchingAsync(Object input, Class type, Object fallback, Executor executor) {
        return as(derive(input, executor, (value, failure, result) -> {
            if (failure == null) {
                result.set(value);
            } else if (type.isInstance(failure)) {
                follow(((CollectionPredicate) fallback).invoke(failure), result);
            } else {
                result.setException(failure);
            }
        }));
    }

    /** The input's outcome, or a TimeoutException when it is not done within the time. */
    public static <T> T withTimeout(Object input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        ListenableFuture source = (ListenableFuture) input;
        PendingFuture.Delegate result = new PendingFuture.Delegate();
        ScheduledFuture timer = scheduler.schedule(() -> {
            if (result.setException(new TimeoutException("Timed out after " + time + " " + unit))) {
                source.cancel(true);
            }
        }, time, unit);
        follow(source, result);
        result.addListener(() -> timer.cancel(false), Runnable::run);
        return as(result);
    }
}
