package unnamed;

/** A composable toggle: renders its on state with the emitter it reports changes to, its style and shape. */
public interface ToggleComposable {
    void render(boolean on, EventEmitter eventEmitter, ItemStyle style, Shape shape, ComposeScope composer, int changed);
}
