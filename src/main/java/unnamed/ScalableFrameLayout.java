/*
 * Abstract ToolPanel with a dp-to-pixel helper and empty release, bind and recycle hooks for
 * subclasses to override.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public abstract class ScalableFrameLayout extends ToolPanel {

    public ScalableFrameLayout(Context context) {
        super(context);
    }

    public final int dpToPx(float dp) {
        return ViewFactory2.dpToPx(dp, getContext());
    }

    public void onRelease(){
    }

    public void bindItems(int width, List list){
    }
    public void onRecycle() {
    }
}
