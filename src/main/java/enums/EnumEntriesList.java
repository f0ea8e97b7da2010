/*
 * Read-only list over an enum's constants, backed directly by the given array. Membership and
 * index lookups do not search the array. Each one reads the slot at the element's ordinal and
 * accepts it only if that slot holds the same constant. Non-enum arguments give false or -1.
 */
package enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList<T extends Enum<T>>
        extends AbstractList<T>
        implements EnumEntries<T>,
        Serializable {
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        return containsEntry((T) (Enum) o);
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    public boolean containsEntry(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // getOrNull gives null for an ordinal past the end, so a constant outside this array is
        // not found.
        return ArraysKt.getOrNull(this.entries, element.ordinal()) == element;
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return entryIndex((T) (Enum) o);
    }

    @Override
    public T get(int index) {
        // Throws for an index below 0 or at or beyond the array length.
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, this.entries.length);
        return this.entries[index];
    }

    /**
     * Example: a constant with ordinal 2 returns 2 if entries[2] is that constant and -1
     * otherwise.
     */
    public int entryIndex(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        T t = ArraysKt.getOrNull(this.entries, ordinal);
        if (t == element) {
            return ordinal;
        }
        return -1;
    }

    /**
     * At most one slot is checked per constant, so the last index is the same as the first.
     */
    public int lastEntryIndex(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        return lastEntryIndex((T) (Enum) o);
    }
 }
