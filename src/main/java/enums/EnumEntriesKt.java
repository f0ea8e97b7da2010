/*
 * Wraps an enum's constant array as an EnumEntries list.
 */
package enums;

import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesKt {
    public static final <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList<E>(entries);
    }
}
