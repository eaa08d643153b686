package unnamed;

/** Kind 1: back pressed while the money tracker's editor is open; the editor closes. */
public final class DateFormatUtilsHolder implements Runnable {
    public final ExpenseScreen screen;
    public final byte kind;

    public DateFormatUtilsHolder(ExpenseScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        screen.closeEditor();
    }
}
