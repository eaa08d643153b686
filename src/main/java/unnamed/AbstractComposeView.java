package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A view that hosts composed content: a writes the content, d makes the
 * composition. Composed content does not run in this program, so the view has no composition
 * context and making one composes nothing.
 */
public abstract class AbstractComposeView extends ViewGroup {
    public AbstractComposeView(Context context) {
        super(context);
    }

    /** Composes the content with the composer. */
    public abstract void a(int changed, StandInComposer composer);

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return true;
    }

    /** The composition context of this view; there is none. */
    public Object getComposeViewContext$ui() {
        return null;
    }

    /** Makes the composition of the content. */
    public void d() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
