package unnamed;

import android.content.DialogInterface;

/**
 * Told when a dialog or sheet goes away, or a message has been shown. By kind: 0 the file
 * list's go-to-path dialog hides the keyboard; 5 the close-launcher question, whose owner only
 * its yes button runs; 12 the widget picker lets go of its ads and the home screen's dialog
 * state; any other kind runs a Runnable owner, so it can clean up.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final byte kind;

    public DismissListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            ((FileListFragment) owner).hideKeyboard();
        } else if (kind == 12) {
            // No page to go back to (-1): the home screen stays where it is.
            new DismissAction2((WidgetPickerDialog) owner, -1, 0).onDismiss(dialog);
        } else if (kind != 5) {
            onMessageShown();
        }
    }

    public void onMessageShown() {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
