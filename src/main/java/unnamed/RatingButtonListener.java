/*
 * Ties a button's enabled state to whether the rating bar holds a nonzero rating.
 */
package unnamed;

import android.widget.Button;
import android.widget.RatingBar;

public final class RatingButtonListener implements RatingBar.OnRatingBarChangeListener {
    public final Button button;

    public RatingButtonListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // Any rating above zero, even half a star, enables the button; a cleared rating disables
        // it, whether or not the user made the change.
        this.button.setEnabled(f > 0.0f);
    }
}
