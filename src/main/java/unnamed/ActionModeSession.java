package unnamed;

/** A running selection session: closing it ends the selection. */
public interface ActionModeSession {
    void close();
}
