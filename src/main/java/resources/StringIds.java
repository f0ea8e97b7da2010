/*
 * Two int constants, assigned in a static initializer instead of inline.
 */
package resources;

public final class StringIds {
    public static final int ID_7F060036;
    public static final int ID_7F060037;

    static {
        ID_7F060036 = 2131099702;
        ID_7F060037 = 2131099703;
    }
}
