package unnamed;

import android.view.View;

/**
 * A row of the result sheet added for online play: kind 7 plays against the phone instead (its
 * click action), kind 8 looks for a new online match (its runnable). The button sound plays first.
 */
public final class SheetClickListener implements View.OnClickListener {

    public final byte kind;
    public final GameResultSheet sheet;
    public final Object action;

    public SheetClickListener(GameResultSheet sheet, Object action, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        sheet.playEffect(SoundEffect.BUTTON, 0.8f, 1.0f);
        if (action instanceof View.OnClickListener) ((View.OnClickListener) action).onClick(v);
        else ((Runnable) action).run();
    }
}
