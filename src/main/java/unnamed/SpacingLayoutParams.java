/*
 * Margin layout params built from a width and a height only, adding nothing to
 * ViewGroup.MarginLayoutParams.
 */
package unnamed;

import android.view.ViewGroup;

public final class SpacingLayoutParams
extends ViewGroup.MarginLayoutParams {
    public SpacingLayoutParams(int n2, int n3) {
        super(n2, n3);
    }
}
