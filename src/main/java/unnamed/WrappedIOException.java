/*
 * IOException that only carries another Throwable as its cause.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends IOException {
   
   public WrappedIOException(Throwable cause) {
      super(cause);
   }
}
