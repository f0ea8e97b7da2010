/*
 * Starts coroutines by intercepting a continuation and resuming it through resumeCancellableWith
 * with Unit. There is a plain form, and a form that first binds a two-argument block, its receiver
 * and a completion, with an optional cancellation handler. Both start paths catch any throwable
 * from interception or dispatch and hand it to resumeWithException. That method resumes the
 * completion with a failure Result and then lets the same throwable propagate through sneakyThrow,
 * so no checked exception has to be declared. startCoroutineCancellable$default fills in the
 * omitted handler from a bit mask.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class ContinuationUtilsKt {
    /**
     * The completion is resumed before the throw, so the failure reaches the completion and the
     * throwable also comes back on the caller's own stack.
     */
    public static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(exception));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutine(Continuation<? super Unit> startCoroutine, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(startCoroutine);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
        // Bit 4 marks onCancellation as omitted: mask 4 replaces whatever was passed with null,
        // mask 0 keeps it, and the last parameter is never read.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> startCoroutineCancellable, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Unlike startCoroutine, block and receiver are bound to completion first, and
            // onCancellation is passed to resumeCancellableWith.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(startCoroutineCancellable, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves unchanged and the
        // declared RuntimeException return is never reached; callers write throw only to end their
        // flow.
        throw (T) thrown;
    }
}
