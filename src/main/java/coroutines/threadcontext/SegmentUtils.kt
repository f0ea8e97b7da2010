/*
 * Treats ClosedSegment as a closed marker: requireSegment throws IllegalStateException on it and
 * otherwise casts its argument to Segment.
 */
package coroutines.threadcontext

public object SegmentUtils {
    public fun asSegment(s: Any?): Any? = s
    public fun requireSegment(s: Any?): Segment<*> {
        if (s === ClosedSegment) error("Does not contain segment")
        return s as Segment<*>
    }
    public fun isClosed(s: Any?): Boolean = (s === ClosedSegment)
}
