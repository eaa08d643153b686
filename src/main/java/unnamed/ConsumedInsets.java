/*
 * Insets implementation that answers each query from the wrapped platform WindowInsets. The compat
 * type mask is converted with Types.toPlatform, and platform Insets are converted back with
 * Insets.toCompatInsets. setRootView does nothing, and EMPTY is a shared instance built from
 * EmptyHolder.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class ConsumedInsets extends InsetsImpl {
        public static final WindowInsetsCompat EMPTY = WindowInsetsCompat.h(null, EmptyHolder.get());

        public ConsumedInsets(WindowInsetsCompat parent, ConsumedInsets other) {
            super(parent, other);
        }

        public ConsumedInsets(WindowInsetsCompat parent, WindowInsets other) {
            super(parent, other);
        }

        @Override
        public final void setRootView(View view) {
        }

        @Override
        public Insets getInsets(int typeMask) {
            return Insets.toCompatInsets(mPlatformInsets.getInsets(Types.toPlatform(typeMask)));
        }

        @Override
        public Insets getInsetsIgnoringVisibility(int typeMask) {
            return Insets.toCompatInsets(mPlatformInsets.getInsetsIgnoringVisibility(Types.toPlatform(typeMask)));
        }

        @Override
        public boolean isVisible(int typeMask) {
            // Only the mask needs converting here, since the platform answer is already a boolean.
            return mPlatformInsets.isVisible(Types.toPlatform(typeMask));
        }
    }
