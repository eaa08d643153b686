package unnamed;

import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;

/** The lower and upper insets of a window insets animation. */
public final class BoundsHelper {
    private BoundsHelper() {
    }

    public static Insets lowerBound(WindowInsetsAnimation.Bounds bounds) {
        return Insets.toCompatInsets(bounds.getLowerBound());
    }

    public static Insets upperBound(WindowInsetsAnimation.Bounds bounds) {
        return Insets.toCompatInsets(bounds.getUpperBound());
    }
}
