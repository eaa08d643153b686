/*
 * Installs a window insets listener on a view through ViewCompat, so the listener receives the
 * view's insets as WindowInsetsCompat objects.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Sets a view's window insets listener. */
public final class InsetsListenerCompat {

    private InsetsListenerCompat() {
    }

    public static void set(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
