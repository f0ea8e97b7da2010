/*
 * Database handle that must be closed after use and runs a suspending block inside a read-only or
 * read-write transaction.
 */
package database;

import androidx.room.Transactor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SqlDatabase extends AutoCloseable {

    /**
     * A throwable that carries a result object, so a rollback can still return a value to the
     * caller.
     */
    final class RollbackException extends Throwable {
        public Object result;

        public final Object getResult() {
            return this.result;
        }
    }

    @Override
    void close();

    <R> Object transaction(boolean readOnly, Function2<? super Transactor, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);
}
