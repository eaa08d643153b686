/*
 * Exception that stores a Status in two fields and derives its message from it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
  public final Status status;
  /** status, under the name the error mappers read. */
  public final Status statusCodeAsProto;

  public StatusException(Status status) {
    super(formatMessage(status));
    this.status = status;
    this.statusCodeAsProto = status;
  }

  private static String formatMessage(Status status) {
    // The message is the int E, then ": ", then F, with a null F treated as empty. Capacity adds 2
    // for the separator, so E = 16 and F "x" size it at 2 + 2 + 1 = 5 for "16: x".
    String visibleMessage = status.F;
    int code = status.E;
    if (visibleMessage == null) {
      visibleMessage = "";
    }
    int length1 = String.valueOf(code).length();
    int length2 = String.valueOf(visibleMessage).length();
    return new StringBuilder(length1 + 2 + length2).append(code).append(": ").append(visibleMessage).toString();
  }
}
