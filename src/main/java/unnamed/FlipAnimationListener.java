package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The card has turned edge-on: the other side is put on the card, which then turns the rest of
 * the way from the opposite edge.
 */
public final class FlipAnimationListener extends AnimatorListenerAdapter {
    public final FlashcardPanel panel;
    public final FrameLayout cardFace;
    public final boolean showBack;
    public final TaskDispatcher applyFace;
    public final LinearLayout buttons;

    public FlipAnimationListener(FlashcardPanel panel, FrameLayout cardFace, boolean showBack,
            TaskDispatcher applyFace, LinearLayout buttons) {
        this.panel = panel;
        this.cardFace = cardFace;
        this.showBack = showBack;
        this.applyFace = applyFace;
        this.buttons = buttons;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        panel.showingBack = showBack;
        panel.saveState();
        applyFace.run();
        panel.updateFaceButtons(buttons);
        cardFace.setRotationY(-90f);
        cardFace.animate().rotationY(0f).setDuration(140).setListener(null).start();
    }
}
