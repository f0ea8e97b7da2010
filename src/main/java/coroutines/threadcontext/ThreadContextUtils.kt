/*
 * Sets and restores thread-local state for every ThreadContextElement in a coroutine context
 * around code run in that context. countElements folds the context into 0, the single element, or
 * a count of two or more. updateThreadContext turns that into noThreadElements, the one element's
 * replaced value, or a ThreadState holding every element's replaced value. That result must be
 * handed unchanged, with the same context, to restoreContext, which undoes the change.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public object ThreadContextUtils {
    public val noThreadElements: Symbol = Symbol("NO_THREAD_ELEMENTS")

    public val countFold: (Any?, CoroutineContext.Element) -> Any? = CountFold
    public val threadLocalFinder: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = ThreadLocalFinder
    public val threadStateFold: (ThreadState, CoroutineContext.Element) -> ThreadState = ThreadStateFold


    @Suppress("UNCHECKED_CAST")
    public fun restoreContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === noThreadElements) return
        if (oldState is ThreadState) return oldState.restore(context)
        // single element: find it with a fold and restore it
        val last = context.fold(null as ThreadContextElement<*>?, threadLocalFinder)
        (last as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }

    /**
     * Example: a context with no thread elements gives 0, one with element A gives A, and one with
     * A and B goes 0, then A, then 2.
     */
    public fun countElements(context: CoroutineContext): Any = context.fold(0, countFold)!!

    @Suppress("UNCHECKED_CAST")
    public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        val countOrElement = oldState ?: countElements(context)
        if (countOrElement == 0) return noThreadElements
        return if (countOrElement is Int) {
            // For two or more elements, a ThreadState sized to the count collects each element's
            // replaced value in fold order.
            context.fold(ThreadState(context, countOrElement), threadStateFold)
        } else {
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

/**
 * Non-thread elements pass the accumulator through, the first thread element replaces 0 with
 * itself, and a second one turns the held element into 2 by counting it as 1.
 */
private object CountFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return countOrElement
        return (countOrElement as? Int ?: 1).let {
            if (it == 0) element else it + 1
        }
    }
}

private object ThreadLocalFinder : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(el: ThreadContextElement<*>?, next: CoroutineContext.Element): ThreadContextElement<*>? = el ?: (next as? ThreadContextElement<*>)
}

private object ThreadStateFold : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            // Sets this element's value for the context and records the value it replaced.
            val newValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
            state.push(element, newValue)
        }
        return state
    }
}
