package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * What a WindowInsetsCompat answers its queries with. This base answers for a platform that
 * cannot be asked by type: no insets, every type visible. ConsumedInsets asks the platform.
 */
public class InsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets mPlatformInsets;
    public View rootView;

    public InsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.mPlatformInsets = platformInsets;
    }

    /** A copy of other's insets for another WindowInsetsCompat. */
    public InsetsImpl(WindowInsetsCompat host, InsetsImpl other) {
        this(host, other.mPlatformInsets);
        this.rootView = other.rootView;
    }

    public void setRootView(View view) {
        this.rootView = view;
    }

    public Insets getInsets(int typeMask) {
        return Insets.NONE;
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.NONE;
    }

    /** Consumed insets reach no child. */
    public boolean isConsumed() {
        return mPlatformInsets == null || mPlatformInsets.isConsumed();
    }

    public boolean isVisible(int typeMask) {
        return true;
    }
}
