/*
 * Runs one of two gallery panel actions against a GalleryController, chosen by the action byte.
 * Case 0 slides the panel into view. Any other value hides the panel and backdrop, but only if the
 * controller is no longer open.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ViewAnimRunnable implements Runnable {
    public final GalleryController controller;
    public final byte action;

    public ViewAnimRunnable(GalleryController galleryController, byte b) {
        this.action = b;
        this.controller = galleryController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.action;
        GalleryController galleryController = this.controller;
        switch (b) {
            case 0:
                View view;
                view = galleryController.panel;
                // Starts the panel one full height below its resting place. A panel that has not
                // been laid out yet has height 0, so it shows no slide.
                view.setTranslationY(view.getHeight());
                // Eases into place over 340 ms; a factor of 2.2 slows down more sharply than the
                // default factor of 1.
                view.animate().translationY(0.0f).setDuration(340L).setInterpolator(new DecelerateInterpolator(2.2f)).start();
                return;
            default:
                // The open state is checked when this runs, so if the gallery was opened again in
                // the meantime, nothing is hidden.
                if (!galleryController.open) {
                    // 8 is View.GONE, so the panel and backdrop stop taking up layout space; the
                    // list's adapter is cleared as well.
                    galleryController.panel.setVisibility(8);
                    galleryController.list.setAdapter(null);
                    galleryController.backdrop.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
