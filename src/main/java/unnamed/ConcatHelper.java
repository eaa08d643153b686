/*
 * Joins two ints into one string, with a prefix before the first and a separator between them,
 * using a pre-sized builder.
 */
package unnamed;

public final class ConcatHelper
{
  public int count;
  public long timestamp;
  public Object value;
  public int flags;

  public ConcatHelper (NonNullHolder ref) {
  }

  public ConcatHelper (InstanceHolder2 ref) {
  }

  /**
   * Capacity is the digit counts plus extraLength: arg 12, capacity 345 and extraLength 5 give
   * 2+3+5=10, and the result is prefix + "12" + separator + "345".
   */
  public static String concat(int capacity, int arg, byte extraLength, String prefix, String separator) {
    int length = String.valueOf(arg).length() + String.valueOf(capacity).length() + extraLength;
    StringBuilder builder = new StringBuilder(length);
    builder.append(prefix).append(arg).append(separator).append(capacity);
    return builder.toString();
  }

  public ConcatHelper () {
  }
}
