package unnamed;

import android.graphics.RenderNode;

/** Render nodes, under their shrunk name: b makes the one an overscroll effect draws into. */
public final class a20 {
    private a20() {
    }

    public static RenderNode b() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
