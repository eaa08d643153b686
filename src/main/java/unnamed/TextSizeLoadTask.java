package unnamed;

/** Refreshes the desktop once a text size was loaded (ViewTask kind 17). */
public final class TextSizeLoadTask {
    public final Object controllerHolder;

    public TextSizeLoadTask(Object controllerHolder) {
        this.controllerHolder = controllerHolder;
    }
}
