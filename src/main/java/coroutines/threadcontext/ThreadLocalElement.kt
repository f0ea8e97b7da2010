/*
 * A coroutine context element that puts a fixed value into a ThreadLocal while coroutine code runs
 * on a thread and writes the previous value back afterward.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public class ThreadLocalElement<T: Any>(public val value: T, public val threadLocal: ThreadLocal<T>) : ThreadContextElement<T> {
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    /**
     * Returns the value the thread held before, which restoreThreadContext later receives as
     * oldState.
     */
    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    /**
     * As a one-element context, it matches only its own key and removing that key leaves an empty
     * context.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) kotlin.coroutines.EmptyCoroutineContext else this

    public override fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
