package coroutines.threadcontext

/**
 * An inline list. One element is held directly unboxed without allocating an `ArrayList`.
 * Modifying `InlineList` must be assigned back to the variable.
 */
object InlineList {
    fun wrap(list: Any? = null): Any? = list

    @Suppress("UNCHECKED_CAST")
    fun addElement(list: Any?, element: Any?): Any? {
        return when {
            // Null means empty, so the first element is stored bare.
            list == null -> wrap(element)
            list is ArrayList<*> -> {
                list as ArrayList<Any?>
                // The existing list is grown in place and returned.
                list.add(element)
                wrap(list)
            }
            else -> {
                val newList = ArrayList<Any?>(4).apply {
                    add(list)
                    add(element)
                }
                wrap(newList)
            }
        }
    }
}
