/*
 * Holds a condition-false marker and unwraps Removed wrappers to their linked-list node.
 */
package coroutines.threadcontext

object LockFreeListUtils {
    val conditionFalse = Symbol("CONDITION_FALSE")

    fun unwrapNode(node: Any?): LockFreeLinkedListNode = if (node is Removed) node.ref ?: (node as LockFreeLinkedListNode) else (node as LockFreeLinkedListNode)
}
