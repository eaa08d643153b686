package unnamed;

/** Told by a button row's session. */
public interface SessionCallback {
}
