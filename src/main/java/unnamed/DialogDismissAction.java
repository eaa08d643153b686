package unnamed;

/** Closes a ButtonFactory card (kind 1, its "keep playing" button). */
public final class DialogDismissAction implements Runnable {

    public final byte kind;
    public final ButtonFactory dialog;

    public DialogDismissAction(ButtonFactory dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.hide();
    }
}
