/*
 * Listens on the explorer's view, does nothing when the view is attached, and on the first detach
 * unregisters itself, destroys the banner and clears the list's adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Releases the banner and the list's adapter once the explorer's view leaves the window.
 */
public final class DetachCleanupListener implements View.OnAttachStateChangeListener {
    public final FileListFragment fragment;
    public final BannerView banner;
    public final RecyclerView list;

    public DetachCleanupListener(FileListFragment fragment, BannerView banner, RecyclerView list) {
        this.fragment = fragment;
        this.banner = banner;
        this.list = list;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Removing itself first means a later reattach and detach cannot destroy the banner a
        // second time.
        view.removeOnAttachStateChangeListener(this);
        if (banner != null) {
            banner.destroy();
        }
        Activity activity = fragment.hostActivity;
        // The adapter is cleared only while the host activity exists and is not destroyed; a null
        // list skips this step.
        if (list != null && activity != null && !activity.isDestroyed()) {
            list.setAdapter(null);
        }
    }
}
