package coroutines.threadcontext

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/** A marker value, told apart by identity; its name shows in toString. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/** Stands in place of a segment once the chain of segments is closed. */
@JvmField
val ClosedSegment = Symbol("CLOSED")

/** A node of a lock-free linked list. */
open class LockFreeLinkedListNode

/** Stands in place of a removed node: ref is that node. */
class Removed(@JvmField val ref: LockFreeLinkedListNode)

/** The context key of a ThreadLocalElement: equal for elements of the same thread local. */
data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>

/**
 * One segment, numbered id, of a chain of segments of numberOfSlots slots each. Once all its slots
 * are cleaned and no pointer to it is left, it counts as removed.
 */
abstract class Segment<S : Segment<S>>(@JvmField val id: Long, @JvmField var prev: S?, pointers: Int) {
    private val cleanedAndPointers = AtomicInteger(pointers shl 16)

    abstract val numberOfSlots: Int

    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)

    val removed: Boolean get() = cleanedAndPointers.get() == numberOfSlots

    fun onSlotCleaned() {
        cleanedAndPointers.incrementAndGet()
    }
}
