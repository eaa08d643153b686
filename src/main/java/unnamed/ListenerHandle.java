package unnamed;

/** Names a registered listener, so that the service can find it again. */
public final class ListenerHandle {
}
