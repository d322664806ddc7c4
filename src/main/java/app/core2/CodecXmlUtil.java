/*
 * Builds HEVC codec strings and offers small helpers for reading the current event of an
 * XmlPullParser.
 */
package app.core2;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CodecXmlUtil {
    
    public static final String[] PROFILE_PREFIXES = {"", "A", "B", "C"};
    
    /**
     * For example, profile space 0, profile idc 1, flags 6, tier false, level 93 and constraint
     * bytes {0xB0,0,0,0,0,0} give "hvc1.1.6.L93.B0". A profile space outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String buildHevcCodecString(
      int generalProfileSpace,
      boolean generalTierFlag,
      int generalProfileIdc,
      int compatibilityFlags,
      int[] constraintBytes,
      int generalLevelIdc) {
    StringBuilder codec =
        new StringBuilder(
            String.format(
                Locale.US,
                "hvc1.%s%d.%X.%c%d",
                PROFILE_PREFIXES[generalProfileSpace],
                generalProfileIdc,
                compatibilityFlags,
                generalTierFlag ? 'H' : 'L',
                generalLevelIdc));

    int lastNonZeroIndex;
    // Scans back from the end to drop trailing zero bytes. An empty or all-zero array leaves
    // lastNonZeroIndex at 0, so no suffix is appended.
    for (lastNonZeroIndex = constraintBytes.length; lastNonZeroIndex > 0; lastNonZeroIndex--) {
      if (constraintBytes[lastNonZeroIndex - 1] != 0) {
        break;
      }
    }
    for (int i = 0; i < lastNonZeroIndex; i++) {
      codec.append(String.format(".%02X", constraintBytes[i]));
    }

    return codec.toString();
  }
    
    public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};
    
    /**
     * Returns the value of the first attribute whose name matches exactly, with case sensitivity,
     * or null if none matches.
     */
    public static String findAttributeValue(XmlPullParser parser, String attribute) {
    int count = parser.getAttributeCount();
    for (int i = 0; i < count; i++) {
      if (parser.getAttributeName(i).equals(attribute)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }
    
    public static boolean isEndTag(XmlPullParser parser, String name)
      throws XmlPullParserException {
    // Checks only the parser's current event and never advances it.
    return parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(name);
  }
    
  public static boolean isStartTag(XmlPullParser parser, String name)
      throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
  }
}
