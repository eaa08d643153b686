package unnamed;

/** The listener an HTTP/2 connection has when none is given: it refuses every stream the peer opens. */
public final class DefaultStreamListener extends StreamListener {
}
