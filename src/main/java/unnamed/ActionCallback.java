package unnamed;

/** The action of a text field's "done" key. */
public interface ActionCallback extends RunnableCallback {
}
