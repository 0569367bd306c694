package text;

/** String helpers. */
public final class Strings {

  private Strings() {}

  /**
   * Whether {@code text} starts with {@code prefix}. Bit 2 of {@code defaults} means ignoreCase
   * was left at its default, false; {@code marker} is unused.
   */
  public static boolean startsWith(
      String text, String prefix, boolean ignoreCase, int defaults, Object marker) {
    if ((defaults & 2) != 0) {
      ignoreCase = false;
    }
    return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }
}
