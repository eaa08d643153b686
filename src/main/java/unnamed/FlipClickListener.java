/*
 * Hands a click to panel.flipCard together with the card face, the face-applying task and the
 * button row fixed at construction, so the flip and its animation stay in FlashcardPanel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The show-answer button (0), the card (1) and its text (2) all flip the card. */
public final class FlipClickListener implements View.OnClickListener {
    public final FlashcardPanel panel;
    public final FrameLayout cardFace;
    public final TaskDispatcher applyFace;
    public final LinearLayout buttons;
    public final byte kind;

    public FlipClickListener(FlashcardPanel panel, FrameLayout cardFace, TaskDispatcher applyFace,
            LinearLayout buttons, byte kind) {
        this.panel = panel;
        this.cardFace = cardFace;
        this.applyFace = applyFace;
        this.buttons = buttons;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not passed on: the flip always acts on the stored cardFace,
        // whichever of the three targets was tapped.
        panel.flipCard(cardFace, applyFace, buttons);
    }
}
