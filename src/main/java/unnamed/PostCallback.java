package unnamed;

/** Receives the work that a HandlerHolder posts on its handler. */
public interface PostCallback {
}
