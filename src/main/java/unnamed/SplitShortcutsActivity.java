package unnamed;

import android.view.animation.Animation;

/**
 * Ends a cleared notification's slide-out: the notification at the row's position leaves the
 * list and the list is bound again.
 */
public final class SplitShortcutsActivity implements Animation.AnimationListener {
    public final NotificationListAdapter adapter;
    public final int position;

    public SplitShortcutsActivity(NotificationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (position < adapter.notifications.size()) {
            adapter.notifications.remove(position);
        }
        adapter.refreshItems();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
