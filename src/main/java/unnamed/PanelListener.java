package unnamed;

/** Listens to the quick settings panel; a listener that takes no panel events ignores them. */
public interface PanelListener {
    default void onEvent(PanelEvent event) {
    }
}
