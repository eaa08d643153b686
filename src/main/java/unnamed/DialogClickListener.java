package unnamed;

import android.view.View;

/** A button of a ButtonFactory card: kind 5 plays the button sound, closes the card and runs the action. */
public final class DialogClickListener implements View.OnClickListener {

    public final byte kind;
    public final ButtonFactory dialog;
    public final Runnable action;

    public DialogClickListener(ButtonFactory dialog, Runnable action, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        dialog.playButtonSound();
        dialog.hide();
        action.run();
    }
}
