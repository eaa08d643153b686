/*
 * Pairs a string key with an int index, and defines two base-36 key strings.
 */
package unnamed;

public final class KeyIndexPair {
  // Ensures PlatformInfo is initialized before the keys below.
  static {
    String description = PlatformInfo.DESCRIPTION;
  }

  /**
   * Base 36 writes 0 and 1 as "0" and "1", the same as base 10.
   */
  public static final String FIELD_INDEX_0 = Integer.toString(0, 36);
  public static final String FIELD_INDEX_1 = Integer.toString(1, 36);

  public final String key;
  public final int index;

  public KeyIndexPair(String key, int index) {
    this.key = key;
    this.index = index;
  }
}
