/*
 * A Runnable for a CarouselView that acts only while its token still equals the view's
 * currentToken, so tasks made before the token changed do nothing. Mode 0 clears scrolling and
 * animating and then settles or starts paging, mode 1 advances, and any other mode clears
 * animating and logs "pass".
 */
package unnamed;

public final class PagerTask implements Runnable {
    public final byte mode;
    public final CarouselView view;
    public final int token;

    public PagerTask(CarouselView carouselView, int i, byte b) {
        this.mode = b;
        this.view = carouselView;
        this.token = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case (byte) 0:
                if (this.token == this.view.currentToken) {
                    this.view.scrolling = false;
                    this.view.animating = false;
                    // With nothing pending, the selected item is applied if non-null and the view
                    // is invalidated; otherwise startPager runs without an invalidate here.
                    if (this.view.pendingItems.isEmpty()) {
                        if (this.view.selectedItem != null) {
                            this.view.applyState(this.view.selectedItem);
                        }
                        this.view.invalidate();
                        return;
                    }
                    this.view.startPager();
                    return;
                }
                return;
            case (byte) 1:
                if (this.token == this.view.currentToken) {
                    this.view.advance();
                    return;
                }
                return;
            default:
                if (this.token == this.view.currentToken) {
                    this.view.animating = false;
                    this.view.logEvent("pass");
                    return;
                }
                return;
        }
    }
}
