package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Base of every panel that ToolActivity shows below its header. ToolActivity calls onReset from
 * onResume, onRelease from onPause, and bindItems with the URIs that a pick, camera or document
 * request returned. The hooks are empty by default; panels override the ones they need.
 */
public abstract class ToolPanel extends FrameLayout {

    public ToolPanel(Context context) {
        super(context);
    }

    public int dpToPx(float dp) {
        return ViewFactory2.dpToPx(dp, getContext());
    }

    public void onReset() {
    }

    public void onRelease() {
    }

    public void bindItems(int requestCode, List uris) {
    }
}
