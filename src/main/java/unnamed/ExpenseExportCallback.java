package unnamed;

/**
 * Runs after the expenses' money settings were changed (kind 0): the screen is redrawn with them.
 */
public final class ExpenseExportCallback implements Runnable {

    public final ExpenseScreen screen;
    public final byte kind;

    public ExpenseExportCallback(ExpenseScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        screen.refresh();
    }
}
