/*
 * Records the values replaced by several thread context elements in push order, so that all of
 * them can be undone together.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadState(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    @JvmField
    val values = arrayOfNulls<Any>(size)
    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    @JvmField
    var i = 0

    /**
     * Each push fills the next slot, so it may be called at most size times.
     */
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[i] = value
        @Suppress("UNCHECKED_CAST")
        elements[i] = element as ThreadContextElement<Any?>
        i++
    }

    fun restore(context: CoroutineContext) {
        // we need to restore state in the reverse order
        for (i in elements.indices.reversed()) {
            val element = elements[i]!!
            element.restoreThreadContext(context, values[i])
        }
    }
}
