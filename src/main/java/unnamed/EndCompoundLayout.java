package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * The end-icon side of a text field: the icon button (K) and the long-click listener that it was
 * given (S), which an unbinder clears again.
 */
public class EndCompoundLayout {
    public CheckableImageButton K;
    public View.OnLongClickListener S;
}
