/*
 * Mutable holder for a status code, message, timestamp and extras map.
 */
package unnamed;

import java.util.HashMap;

public final class ResultInfo {
  public long timestampMillis;
  public HashMap extras;
  public String message;
  public int status;

}
