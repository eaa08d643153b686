package unnamed;

import android.graphics.RenderNode;

/** Render nodes: b makes the one an overscroll effect draws into. */
public final class OverscrollRenderNodes {
    private OverscrollRenderNodes() {
    }

    public static RenderNode b() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
