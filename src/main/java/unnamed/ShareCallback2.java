package unnamed;

/** The session a ShareController has started, while it runs. */
public interface ShareCallback2 {
}
