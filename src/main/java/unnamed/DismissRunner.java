package unnamed;

/** Run when the change-icon dialog closes: lets go of the dialog and the icon list it showed. */
public final class DismissRunner implements Runnable {

    public final CanvasState setup;
    public final byte kind;

    public DismissRunner(CanvasState setup, byte kind) {
        this.setup = setup;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.setup.dialog = null;
        this.setup.icons = null;
    }
}
