/*
 * Base listener for HTTP/2 streams: settings from onHeaders are ignored by default, and refused
 * streams are closed with REFUSED_STREAM.
 */
package unnamed;

public abstract class StreamListener {

  public void onHeaders(Http2Connection connection, ConnectionSettings settings) {
    // No-op by default.
  }

  public void onRefuseStream(DataStream stream) {
    stream.close(ErrorCode.REFUSED_STREAM, null);
  }

  public static final DefaultStreamListener DEFAULT_LISTENER = new DefaultStreamListener();
}
