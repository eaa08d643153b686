package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** The size determiner of a custom view target; it logs under its own tag (ViewTargetPreDrawListener kind 0). */
public final class CustomTargetSizeDeterminer extends ViewTargetSizeDeterminer {
    public CustomTargetSizeDeterminer(View view) {
        super(view);
    }

    @Override
    ViewTreeObserver.OnPreDrawListener newListener() {
        return new ViewTargetPreDrawListener(this);
    }
}
