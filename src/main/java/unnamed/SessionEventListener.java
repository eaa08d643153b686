package unnamed;

/** Told of the events of a media source's protected-content sessions. */
public interface SessionEventListener {
}
