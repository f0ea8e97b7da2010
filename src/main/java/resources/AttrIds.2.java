package resources;

/**
 * Set in a static block, so these are not compile-time constants and callers never inline them.
 */
public final class AttrIds {
    public static final int ID_7F040031;
    public static final int ID_7F040295;
    public static final int ID_7F04038E;

    static {
        ID_7F040031 = 2130968625;
        ID_7F040295 = 2130969237;
        ID_7F04038E = 2130969486;
    }
}
