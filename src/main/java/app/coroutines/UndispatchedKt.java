/*
 * Runs a two-argument coroutine block at once on the calling thread instead of dispatching it,
 * then turns its outcome into a resumed completion or a direct return value.
 * startUndispatchedCoroutine hands the block a debug-probed completion and brackets the call with
 * a thread-context update and restore. It resumes that completion on success or failure unless the
 * block suspended. The two startUndispatchedOrReturn variants pass the ScopeCoroutine itself as
 * the continuation, fold a thrown exception into a CompletedExceptionally and settle the job with
 * makeCompletingOnce, then return the value, return the suspension marker or throw. The
 * IgnoreTimeout variant differs only in tolerating this coroutine's own timeout.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import coroutines.threadcontext.ThreadContextUtils;

public final class UndispatchedKt {
    /**
     * Runs the block at once on the calling thread. The context state set by updateThreadContext is
     * restored in the finally block even when the block throws.
     */
    public static final <R, T> void startUndispatchedCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> startUndispatchedCoroutine, R receiver, Continuation<? super T> completion) {
        // From here on probedCompletion, not completion, is the continuation handed to the block
        // and the one resumed, so both the success and failure paths reach the same object.
        Continuation probedCompletion = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object previousState = ThreadContextUtils.INSTANCE.updateThreadContext(context, null);
            try {
                // beforeCheckcastToFunctionOfArity makes a lambda of the wrong arity fail the
                // cast, and that failure is caught below like any other throwable.
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(startUndispatchedCoroutine, 2)).invoke(receiver, probedCompletion);
            } finally {
                ThreadContextUtils.INSTANCE.restoreContext(context, previousState);
            }
        } catch (Throwable exception) {
            Result.Companion companion = Result.Companion;
            probedCompletion.resumeWith(ResultKt.createFailure(exception));
            // Returning here keeps a failed block from also reaching the success resume below, so
            // the completion is resumed once.
            return;
        }
        // When the block returns the COROUTINE_SUSPENDED marker, probedCompletion is not resumed
        // here. Any other value resumes it immediately.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            probedCompletion.resumeWith(result);
        }
    }

    public static final <T, R> Object startUndispatchedOrReturn(ScopeCoroutine<? super T> startUndispatchedOrReturn, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                // The scope coroutine serves as the block's continuation, so a block that suspends
                // later resumes that coroutine rather than returning here.
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, startUndispatchedOrReturn);
            } catch (Throwable exception) {
                result = new CompletedExceptionally(exception, false);
            }
            Object returnValue;
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                returnValue = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                // Example: a block that returns 42 with no unfinished children leaves a completed
                // state holding 42, which unboxState turns back into 42; a block that threw lands
                // in a CompletedExceptionally state and its cause is thrown.
                Object state = startUndispatchedOrReturn.makeCompletingOnce$kotlinx_coroutines_core(result);
                // A COMPLETING_WAITING_CHILDREN state yields the COROUTINE_SUSPENDED marker instead of a
                // value.
                if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    returnValue = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else {
                    // A CompletedExceptionally state is thrown as its throwable rather than returned.
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    returnValue = JobSupportKt.unboxState(state);
                }
            }
            return returnValue;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the cause unchanged, since this method declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public static final <T, R> Object startUndispatchedOrReturnIgnoreTimeout(ScopeCoroutine<? super T> startUndispatchedOrReturnIgnoreTimeout, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, startUndispatchedOrReturnIgnoreTimeout);
            } catch (Throwable exception) {
                result = new CompletedExceptionally(exception, false);
            }
            // Same flow as startUndispatchedOrReturn, except for the timeout case below.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                Object state = startUndispatchedOrReturnIgnoreTimeout.makeCompletingOnce$kotlinx_coroutines_core(result);
                if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else if (state instanceof CompletedExceptionally) {
                    Throwable cause = ((CompletedExceptionally) state).cause;
                    // Only a timeout raised by this coroutine itself is ignored
                    if (!(cause instanceof TimeoutCancellationException) || ((TimeoutCancellationException) cause).coroutine != startUndispatchedOrReturnIgnoreTimeout) {
                        throw cause;
                    }
                    // For this coroutine's own timeout, an exception the block threw is still
                    // rethrown; otherwise result keeps the block's own return value and is
                    // returned as is, without unboxState. Example: a block that returns a value
                    // while its own timeout fires yields that value.
                    if (result instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) result).cause;
                    }
                } else {
                    result = JobSupportKt.unboxState(state);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable leave unchanged; the RuntimeException return
        // type only serves the throw at the call site.
        throw (T) thrown;
    }
}
