package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Clips a view to its bounds with rounded corners: a given radius, or, for the file manager's
 * content frame, the radius of the launcher's window frames.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final float radius;
    public final FileListFragment fragment;
    public final byte kind;

    public RoundedOutlineProvider(float radius, byte kind) {
        this.radius = radius;
        this.fragment = null;
        this.kind = kind;
    }

    public RoundedOutlineProvider(FileListFragment fragment, byte kind) {
        this.radius = -1f;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float r = this.radius >= 0 ? this.radius : view.getResources().getDimension(R.dimen.sg_frame_radius);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
    }
}
