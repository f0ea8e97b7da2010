/*
 * Three int constants assigned in a static initializer, so callers read them at runtime.
 */
package resources;

public final class DrawableIds {
    public static final int ID_7F0800AE;
    public static final int ID_7F0800B0;
    public static final int ID_7F0800B2;

    static {
        ID_7F0800AE = 2131230894;
        ID_7F0800B0 = 2131230896;
        ID_7F0800B2 = 2131230898;
    }
}
