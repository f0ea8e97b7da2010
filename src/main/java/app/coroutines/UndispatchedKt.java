package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import D2.c_2;

import E2.h_2;

import M2.p_2;

import N2.A_2;

import W2.H0_2;
import W2.X0_2;

import coroutines.threadcontext.B_2;
import coroutines.threadcontext.J_2;

import y2.m_2;
import y2.n_2;

public final class UndispatchedKt {
    /**
     * Runs the block at once on the calling thread. The context state set by J_2.c is restored in
     * the finally block even when the block throws.
     */
    public static final <R, T> void startUndispatchedCoroutine(p_2<? super R, ? super Continuation<? super T>, ? extends Object> startUndispatchedCoroutine, R receiver, Continuation<? super T> completion) {
        Continuation probedCompletion = h_2.a(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object previousState = J_2.c(context, null);
            try {
                result = ((p_2) A_2.a(startUndispatchedCoroutine, 2)).invoke(receiver, probedCompletion);
            } finally {
                J_2.a(context, previousState);
            }
        } catch (Throwable exception) {
            m_2.a_2 companion = m_2.n;
            probedCompletion.resumeWith(m_2.b(n_2.a(exception)));
            return;
        }
        // When the block returns the c_2.c() marker, probedCompletion is not resumed here. Any
        // other value resumes it immediately.
        if (result != c_2.c()) {
            probedCompletion.resumeWith(m_2.b(result));
        }
    }

    public static final <T, R> Object startUndispatchedOrReturn(B_2<? super T> startUndispatchedOrReturn, R receiver, p_2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((p_2) A_2.a(block, 2)).invoke(receiver, startUndispatchedOrReturn);
            } catch (Throwable exception) {
                result = new W2.A_2(exception, false, 2, null);
            }
            Object returnValue;
            if (result == c_2.c()) {
                returnValue = c_2.c();
            } else {
                Object state = startUndispatchedOrReturn.s0(result);
                // An H0_2.b state yields the c_2.c() marker instead of a value.
                if (state == H0_2.b) {
                    returnValue = c_2.c();
                } else {
                    // A W2.A_2 state is thrown as its throwable rather than returned.
                    if (state instanceof W2.A_2) {
                        throw ((W2.A_2) state).a;
                    }
                    returnValue = H0_2.h(state);
                }
            }
            return returnValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final <T, R> Object startUndispatchedOrReturnIgnoreTimeout(B_2<? super T> startUndispatchedOrReturnIgnoreTimeout, R receiver, p_2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = ((p_2) A_2.a(block, 2)).invoke(receiver, startUndispatchedOrReturnIgnoreTimeout);
            } catch (Throwable exception) {
                result = new W2.A_2(exception, false, 2, null);
            }
            // Same flow as startUndispatchedOrReturn, except for the X0_2 case below.
            if (result == c_2.c()) {
                result = c_2.c();
            } else {
                Object state = startUndispatchedOrReturnIgnoreTimeout.s0(result);
                if (state == H0_2.b) {
                    result = c_2.c();
                } else if (state instanceof W2.A_2) {
                    Throwable cause = ((W2.A_2) state).a;
                    // Only a timeout raised by this coroutine itself is ignored
                    if (!(cause instanceof X0_2) || ((X0_2) cause).m != startUndispatchedOrReturnIgnoreTimeout) {
                        throw cause;
                    }
                    // After an ignored timeout, a failed block still throws its own throwable.
                    // Otherwise the block's raw result is returned, not the state.
                    if (result instanceof W2.A_2) {
                        throw ((W2.A_2) result).a;
                    }
                } else {
                    result = H0_2.h(state);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
