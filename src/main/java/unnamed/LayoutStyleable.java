package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The layout attributes of a coordinator layout's child, in the order their indices are read:
 * gravity, anchor, anchor gravity, behavior, dodged inset edges, inset edge, keyline.
 */
public final class LayoutStyleable {
    public static final int[] attributes = {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline};

    private LayoutStyleable() {
    }
}
