package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small styling helpers for views built in code. */
public final class ViewStyler {

    private ViewStyler() {
    }

    /** Gives a text view padding and a new rounded background, which it returns for colouring. */
    public static GradientDrawable paddedBackground(TextView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        GradientDrawable bg = new GradientDrawable();
        view.setBackground(bg);
        return bg;
    }

    /** Lets a view tree draw its children's shadows and overflow (no clipping). */
    public static void applyStyle(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            group.setClipChildren(false);
            group.setClipToPadding(false);
        }
    }
}
