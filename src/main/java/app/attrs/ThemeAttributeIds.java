/*
 * Holds five fixed tables of integer attribute ids, each filled once by the static initializer and
 * read through public static fields; the arrays themselves stay writable, so a write by any caller
 * is seen by every reader.
 */
package app.attrs;

// attrs : ThemeAttributeIds
public final class ThemeAttributeIds {

    public static final int[] firstAttrIds;
    public static final int[] secondAttrIds;
    public static final int[] thirdAttrIds;
    public static final int[] fourthAttrIds;
    public static final int[] fifthAttrIds;

    static {
        firstAttrIds = new int[]{16843173, 16843551, 16844359, 2130968675, 2130969329};
        secondAttrIds = new int[]{2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218};
        thirdAttrIds = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969210, 2130969219, 2130969220, 2130969221, 2130970018};
        fourthAttrIds = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        // An id may appear in more than one table; 16843173 is in both firstAttrIds and
        // fifthAttrIds, and each table is read independently.
        fifthAttrIds = new int[]{16843173, 16844052};
    }
}
