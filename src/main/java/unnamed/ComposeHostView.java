package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Compose stand-in: the view that hosts a composition, holding its content and parent context.
 * Compose cannot run in this build, so the content is kept but nothing is composed.
 */
public class ComposeHostView extends FrameLayout {
    public Object content;
    public Object parentCompositionContext;

    public ComposeHostView(Context context) {
        super(context);
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }
}
