/*
 * List of an enum type's constants, typed by that enum.
 */
package enums;

import java.util.List;

public abstract interface EnumEntries<E extends Enum<E>> extends List<E> {
}
