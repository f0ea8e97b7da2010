package app.coroutines;

import kotlin.coroutines.Continuation;

import D2.b_2;

import M2.l_2;
import M2.p_2;

import coroutines.threadcontext.k_2;

import y2.m_2;
import y2.n_2;
import y2.u_2;

public final class ContinuationUtilsKt {
    /**
     * Resumes completion with the throwable and then rethrows it, so this method never returns
     * normally; the catch passes even checked throwables on without declaring them.
     */
    public static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
        try {
            m_2.a_2 companion = m_2.n;
            continuation.resumeWith(m_2.b(n_2.a(exception)));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutine(Continuation<? super u_2> startCoroutine, Continuation<?> completion) {
        try {
            Continuation intercepted = b_2.b(startCoroutine);
            m_2.a_2 companion = m_2.n;
            k_2.c(intercepted, m_2.b(u_2.a), null, 2, null);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    public static void startCoroutineCancellable$default(p_2 block, Object receiver, Continuation completion, l_2 onCancellation, int mask, Object unused) {
        // Bit 4 of mask means onCancellation was omitted, so it becomes null.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final <R, T> void startCoroutineCancellable(p_2<? super R, ? super Continuation<? super T>, ? extends Object> startCoroutineCancellable, R receiver, Continuation<? super T> completion, l_2<? super Throwable, u_2> onCancellation) {
        try {
            // Unlike startCoroutine, block and receiver are bound to completion first, and
            // onCancellation is passed to k_2.b.
            Continuation intercepted = b_2.b(b_2.a(startCoroutineCancellable, receiver, completion));
            m_2.a_2 companion = m_2.n;
            k_2.b(intercepted, m_2.b(u_2.a), onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
