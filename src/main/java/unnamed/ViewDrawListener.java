/*
 * On every draw pass, posts a BackgroundTask5 built with code 7 and this listener to the handler
 * returned by ThreadGuard.mainHandler().
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener
{
    public final SizeAdjuster owner;
    public final View view;
    
    public ViewDrawListener(final SizeAdjuster owner, final View view) {
        this.owner = owner;
        this.view = view;
    }
    
    @Override
    public final void onDraw() {
        ThreadGuard.mainHandler().post(new BackgroundTask5((byte)7, this, this, false));
    }
}
