/*
 * Handles the would-you-rather screen's buttons, picked by kind: kind 0 falls back to the "All"
 * category, and every other kind moves one question back or forward by calling step on the view
 * with its current index.
 */
package unnamed;

import android.view.View;

/** The would-you-rather buttons: kind 0 the "All" chip, kind 1 the previous question, kind 2 the next. */
public final class WouldYouRatherButtonListener implements View.OnClickListener {
    public final WouldYouRatherView view;
    public final byte kind;

    public WouldYouRatherButtonListener(WouldYouRatherView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The empty key stands for "All": the chip listener does nothing when that is
                // already the category, and otherwise stores it and reloads the questions.
                new WouldYouRatherChipListener(view, "", kind).onClick(v);
                return;
            case 1:
                // Every kind other than 0 and 1 takes the default branch, so 2 or any larger value
                // steps forward.
                view.step(view.index - 1);
                return;
            default:
                view.step(view.index + 1);
        }
    }
}
