package unnamed;

/** Told of what happens to a session. */
public interface SessionCallbacks {
}
