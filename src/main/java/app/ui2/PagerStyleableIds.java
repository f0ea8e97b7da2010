/*
 * Collects constant tables for pager styling: three arrays of attribute identifiers, several of
 * which appear in more than one array, and families of small integer codes for modes, types and
 * orientations.
 */
package app.ui2;

public final class PagerStyleableIds {
    /**
     * These arrays are public and mutable, so a write through any reference changes them for every
     * reader.
     */
    public static final int[] attrsPrimary = {2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
            2130968990, 2130968993, 2130969543, 2130969583};
    public static final int[] attrsSecondary = {2130968958, 2130968985, 2130968986, 2130968987, 2130968989,
            2130968990, 2130968991, 2130968992, 2130969657};
    public static final int[] attrsTertiary = {2130968985, 2130968986, 2130968987, 2130968989, 2130968990,
            2130968991, 2130968992};
    /**
     * The mode codes define only 1, 2, 4 and 5.
     */
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeFour = 4;
    public static final int modeFive = 5;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFive = 5;
    public static final int orientationOne = 1;
    public static final int orientationTwo = 2;
    public static final int orientationThree = 3;
    public static final int orientationFour = 4;
    public static final int orientationFive = 5;
    public static final int orientationSix = 6;
}
