/*
 * Dialog button listener that, for either kind, tells the host's tracker the current dialog was
 * dismissed, logs a dismiss action and then notifies the optional callback. The two kinds differ
 * only in the event name passed to logDialogEvent: kind 0 logs "dialog_click" and any other kind
 * logs "rtsdc".
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final DialogCallback callback;
    public final PromptDialogHost host;

    public DialogButtonListener2(PromptDialogHost host, DialogCallback callback, byte kind) {
        this.kind = kind;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte currentKind = this.kind;
        DialogCallback dialogCallback = this.callback;
        PromptDialogHost dialogHost = this.host;
        // The which argument is ignored, so every button this listener is attached to acts as a
        // dismiss.
        switch (currentKind) {
            case 0:
                // The tracker is updated before logging, and both use the host's currentDialog as
                // it is at click time.
                dialogHost.dialogTracker.onDismiss(dialogHost.currentDialog);
                HashMap hashMap = new HashMap();
                hashMap.put("dialog_action", "dismiss");
                dialogHost.logDialogEvent(dialogHost.currentDialog, "dialog_click", hashMap);
                // A null callback is allowed; the tracking and logging have already happened by
                // this point.
                if (dialogCallback != null) {
                    dialogCallback.onDismissed();
                    return;
                }
                return;
            default:
                dialogHost.dialogTracker.onDismiss(dialogHost.currentDialog);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("dialog_action", "dismiss");
                dialogHost.logDialogEvent(dialogHost.currentDialog, "rtsdc", hashMap2);
                if (dialogCallback != null) {
                    dialogCallback.onDismissed();
                    return;
                }
                return;
        }
    }
}
