package unnamed;

import android.view.View;

/** Ends a view's highlight: kind 0 scales it back after a pop, kind 1 flashes it once. */
public final class ScrollRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public ScrollRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
        } else {
            view.setPressed(true);
            view.postDelayed(() -> view.setPressed(false), 400L);
        }
    }
}
