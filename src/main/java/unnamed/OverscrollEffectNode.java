/*
 * Draws layout content together with Android edge glow effects by recording both into a lazily
 * created RenderNode and then drawing that node onto the real canvas. k0 decides per frame whether
 * any effect is active on either axis, sizes the node to fit, draws the eight EdgeEffect slots of
 * edgeEffects in pairs, and then draws the content into the same recording through a swapped draw
 * context. drawEdgeEffect handles the rotation for each effect. The overscroll state gets the draw
 * size first and is told to invalidate when any drawn effect reports more frames.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollEffectNode extends ChainedDelegatingNode implements DrawModifierNode {
    /**
     * Holds eight EdgeEffect slots, d to k; k0 creates slots h, i, j and k through effects.a when
     * they are null.
     */
    public final EdgeEffectWrapper edgeEffects;
    /**
     * Stays null until the first getRenderNode call, then the same node is reused on every frame.
     */
    public RenderNode renderNode;
    public final AndroidEdgeEffectOverscrollEffect overscrollState;

    public OverscrollEffectNode(DelegatedNode delegate, AndroidEdgeEffectOverscrollEffect overscroll, EdgeEffectWrapper effects) {
        this.overscrollState = overscroll;
        this.edgeEffects = effects;
        N0(delegate);
    }

    /**
     * Rotates the canvas by f degrees around its origin when f is non-zero and draws the effect,
     * using save and restoreToCount so the rotation does not carry over to later draws. Returns
     * EdgeEffect.draw's result, which is true while the effect still needs frames.
     */
    public static boolean drawEdgeEffect(float f, EdgeEffect edgeEffect, Canvas canvas) {
        if (f == 0.0f) {
            return edgeEffect.draw(canvas);
        }
        int save = canvas.save();
        canvas.rotate(f);
        boolean drawn = edgeEffect.draw(canvas);
        canvas.restoreToCount(save);
        return drawn;
    }

    public final RenderNode getRenderNode() {
        RenderNode renderNode = this.renderNode;
        if (renderNode == null) {
            RenderNode created = OverscrollRenderNodes.b();
            this.renderNode = created;
            return created;
        }
        return renderNode;
    }

    /**
     * Draws one frame: early exits draw the content directly, otherwise effects and content are
     * recorded into the render node, which is then drawn shifted by the negative content offset.
     */
    @Override // unnamed.DrawModifierNode
    public final void k0(ContentDrawScope scope) {
        CanvasDrawScope drawScope = scope.E;
        long drawSize = drawScope.e();
        AndroidEdgeEffectOverscrollEffect overscroll = this.overscrollState;
        // Called before any early return, so the overscroll state receives the current size on
        // every frame.
        overscroll.j(drawSize);
        Canvas canvas = AndroidCanvasKt.a(drawScope.F.h());
        overscroll.d.getValue();
        // When PackedSizeChecks.c accepts the size, only the content is drawn and no effect or
        // render node is used.
        if (PackedSizeChecks.c(drawScope.e())) {
            scope.b();
            return;
        }
        EdgeEffectWrapper effects = this.edgeEffects;
        if (!canvas.isHardwareAccelerated()) {
            // Without hardware acceleration the glow cannot be drawn, so every effect is stopped.
            EdgeEffect edgeEffect9 = effects.d;
            if (edgeEffect9 != null) {
                edgeEffect9.finish();
            }
            EdgeEffect edgeEffect10 = effects.e;
            if (edgeEffect10 != null) {
                edgeEffect10.finish();
            }
            EdgeEffect edgeEffect11 = effects.f;
            if (edgeEffect11 != null) {
                edgeEffect11.finish();
            }
            EdgeEffect edgeEffect12 = effects.g;
            if (edgeEffect12 != null) {
                edgeEffect12.finish();
            }
            EdgeEffect edgeEffect13 = effects.h;
            if (edgeEffect13 != null) {
                edgeEffect13.finish();
            }
            EdgeEffect edgeEffect14 = effects.i;
            if (edgeEffect14 != null) {
                edgeEffect14.finish();
            }
            EdgeEffect edgeEffect15 = effects.j;
            if (edgeEffect15 != null) {
                edgeEffect15.finish();
            }
            EdgeEffect edgeEffect16 = effects.k;
            if (edgeEffect16 != null) {
                edgeEffect16.finish();
            }
            scope.b();
            return;
        }
        // horizontalPadding looks at slots d, h, e and i, and verticalPadding at f, j, g and k;
        // each test uses EdgeEffectWrapper.f for d to g and EdgeEffectWrapper.g for h to k.
        float padding = scope.Z(30.0f);
        boolean horizontalPadding = EdgeEffectWrapper.f(effects.d) || EdgeEffectWrapper.g(effects.h) || EdgeEffectWrapper.f(effects.e) || EdgeEffectWrapper.g(effects.i);
        boolean verticalPadding = EdgeEffectWrapper.f(effects.f) || EdgeEffectWrapper.g(effects.j) || EdgeEffectWrapper.f(effects.g) || EdgeEffectWrapper.g(effects.k);
        // Both axes active keeps the node at canvas size. One axis active adds twice
        // MathKt.d(padding) to that axis, e.g. 1080 + 2 × 79 = 1238.
        if (horizontalPadding && verticalPadding) {
            getRenderNode().setPosition(0, 0, canvas.getWidth(), canvas.getHeight());
        } else if (horizontalPadding) {
            RenderNode node = getRenderNode();
            int width = canvas.getWidth();
            node.setPosition(0, 0, MathKt.d(padding) * 2 + width, canvas.getHeight());
        } else {
            // With no active effect on either axis the content is drawn plainly and the render
            // node is neither created nor resized.
            if (!verticalPadding) {
                scope.b();
                return;
            }
            RenderNode node2 = getRenderNode();
            int width2 = canvas.getWidth();
            int height = canvas.getHeight();
            node2.setPosition(0, 0, width2, MathKt.d(padding) * 2 + height);
        }
        // Effects are recorded before the content, so the content is drawn over them in the same
        // node.
        RecordingCanvas recordingCanvas = getRenderNode().beginRecording();
        ScrollAxis horizontalOrientation = ScrollAxis.Horizontal;
        // Slots pair up as f with j, d with h, g with k and e with i. Each second slot is drawn at
        // the angle opposite its partner, e.g. 90 against 270, and is then finished. When the
        // partner's g test passes, the second slot is pulled instead, and created first if it is
        // null.
        if (EdgeEffectWrapper.g(effects.j)) {
            EdgeEffect edgeEffect = effects.j;
            if (edgeEffect == null) {
                edgeEffect = effects.a(horizontalOrientation);
                effects.j = edgeEffect;
            }
            drawEdgeEffect(90.0f, edgeEffect, recordingCanvas);
            edgeEffect.finish();
        }
        // Ends up as the OR of the draw results of slots f, d, g and e.
        boolean needsInvalidate;
        if (EdgeEffectWrapper.f(effects.f)) {
            EdgeEffect effect = effects.c();
            needsInvalidate = drawEdgeEffect(270.0f, effect, recordingCanvas);
            if (EdgeEffectWrapper.g(effects.f)) {
                // Takes the low 32 bits of overscroll.c() as a float. Slots f and e pull with 1
                // minus that value, e.g. 0.25 gives 0.75, while d and g pass theirs unchanged.
                float displacement = Float.intBitsToFloat((int) (overscroll.c() & 0xffffffffL));
                EdgeEffect edgeEffect2 = effects.j;
                if (edgeEffect2 == null) {
                    edgeEffect2 = effects.a(horizontalOrientation);
                    effects.j = edgeEffect2;
                }
                int sdk = Build.VERSION.SDK_INT;
                // On API 31+ the distance comes from the source effect through EdgeEffectApi31.k and
                // the pull goes through EdgeEffectApi31.q; below that the distance is 0 and onPull is
                // used.
                float distance = sdk >= 31 ? EdgeEffectApi31.k(effect) : 0.0f;
                float pull = 1.0f - displacement;
                if (sdk >= 31) {
                    EdgeEffectApi31.q(edgeEffect2, distance, pull);
                } else {
                    edgeEffect2.onPull(distance, pull);
                }
            }
        } else {
            needsInvalidate = false;
        }
        ScrollAxis verticalOrientation = ScrollAxis.Vertical;
        if (EdgeEffectWrapper.g(effects.h)) {
            EdgeEffect edgeEffect3 = effects.h;
            if (edgeEffect3 == null) {
                edgeEffect3 = effects.a(verticalOrientation);
                effects.h = edgeEffect3;
            }
            drawEdgeEffect(180.0f, edgeEffect3, recordingCanvas);
            edgeEffect3.finish();
        }
        if (EdgeEffectWrapper.f(effects.d)) {
            EdgeEffect effect2 = effects.e();
            // The draw call sits left of the ||, so it runs even when needsInvalidate is already
            // true.
            needsInvalidate = drawEdgeEffect(0.0f, effect2, recordingCanvas) || needsInvalidate;
            if (EdgeEffectWrapper.g(effects.d)) {
                // Takes the high 32 bits of overscroll.c() as a float and uses it directly as the
                // pull amount.
                float displacement2 = Float.intBitsToFloat((int) (overscroll.c() >> 32));
                EdgeEffect edgeEffect4 = effects.h;
                if (edgeEffect4 == null) {
                    edgeEffect4 = effects.a(verticalOrientation);
                    effects.h = edgeEffect4;
                }
                int sdk2 = Build.VERSION.SDK_INT;
                float distance2 = sdk2 >= 31 ? EdgeEffectApi31.k(effect2) : 0.0f;
                if (sdk2 >= 31) {
                    EdgeEffectApi31.q(edgeEffect4, distance2, displacement2);
                } else {
                    edgeEffect4.onPull(distance2, displacement2);
                }
            }
        }
        if (EdgeEffectWrapper.g(effects.k)) {
            EdgeEffect edgeEffect5 = effects.k;
            if (edgeEffect5 == null) {
                edgeEffect5 = effects.a(horizontalOrientation);
                effects.k = edgeEffect5;
            }
            drawEdgeEffect(270.0f, edgeEffect5, recordingCanvas);
            edgeEffect5.finish();
        }
        if (EdgeEffectWrapper.f(effects.g)) {
            EdgeEffect effect3 = effects.d();
            needsInvalidate = drawEdgeEffect(90.0f, effect3, recordingCanvas) || needsInvalidate;
            if (EdgeEffectWrapper.g(effects.g)) {
                float displacement3 = Float.intBitsToFloat((int) (overscroll.c() & 0xffffffffL));
                EdgeEffect edgeEffect6 = effects.k;
                if (edgeEffect6 == null) {
                    edgeEffect6 = effects.a(horizontalOrientation);
                    effects.k = edgeEffect6;
                }
                int sdk3 = Build.VERSION.SDK_INT;
                float distance3 = sdk3 >= 31 ? EdgeEffectApi31.k(effect3) : 0.0f;
                if (sdk3 >= 31) {
                    EdgeEffectApi31.q(edgeEffect6, distance3, displacement3);
                } else {
                    edgeEffect6.onPull(distance3, displacement3);
                }
            }
        }
        if (EdgeEffectWrapper.g(effects.i)) {
            EdgeEffect edgeEffect7 = effects.i;
            if (edgeEffect7 == null) {
                edgeEffect7 = effects.a(verticalOrientation);
                effects.i = edgeEffect7;
            }
            drawEdgeEffect(0.0f, edgeEffect7, recordingCanvas);
            edgeEffect7.finish();
        }
        if (EdgeEffectWrapper.f(effects.e)) {
            EdgeEffect effect4 = effects.b();
            needsInvalidate = drawEdgeEffect(180.0f, effect4, recordingCanvas) || needsInvalidate;
            if (EdgeEffectWrapper.g(effects.e)) {
                float displacement4 = Float.intBitsToFloat((int) (overscroll.c() >> 32));
                EdgeEffect edgeEffect8 = effects.i;
                if (edgeEffect8 == null) {
                    edgeEffect8 = effects.a(verticalOrientation);
                    effects.i = edgeEffect8;
                }
                int sdk4 = Build.VERSION.SDK_INT;
                float distance4 = sdk4 >= 31 ? EdgeEffectApi31.k(effect4) : 0.0f;
                float pull4 = 1.0f - displacement4;
                if (sdk4 >= 31) {
                    EdgeEffectApi31.q(edgeEffect8, distance4, pull4);
                } else {
                    edgeEffect8.onPull(distance4, pull4);
                }
            }
        }
        // If any drawn effect still needs frames, overscroll.d() is called.
        if (needsInvalidate) {
            overscroll.d();
        }
        // Content is offset only along the padded axis. With horizontal padding alone and a
        // padding of 79, offsetX is 79 and offsetY is 0; when both axes are active neither offset
        // applies.
        float offsetX = verticalPadding ? 0.0f : padding;
        float offsetY = horizontalPadding ? 0.0f : padding;
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        AndroidCanvas recordingTarget = new AndroidCanvas();
        recordingTarget.a = recordingCanvas;
        long size = drawScope.e();
        // Saves the current density, direction, canvas, size and layer so they can be put back
        // after drawing into the recording.
        ComposeDensity previousDensity = drawScope.F.k();
        LayoutDirection previousDirection = drawScope.F.m();
        ComposeCanvas previousCanvas = drawScope.F.h();
        long previousSize = drawScope.F.n();
        DrawContext drawContext = drawScope.F;
        GraphicsLayer previousLayer = drawContext.F;
        // Points the draw context at the recording canvas, so scope.b() draws the content into the
        // render node rather than the screen canvas.
        drawContext.q(scope);
        drawContext.s(layoutDirection);
        drawContext.p(recordingTarget);
        drawContext.t(size);
        drawContext.F = null;
        // Paired with recordingTarget.p() in the finally block, so p runs even if drawing throws.
        recordingTarget.f();
        float restoreX;
        float restoreY;
        try {
            drawScope.F.E.m(offsetX, offsetY);
            try {
                scope.b();
            } catch (Throwable th) {
                drawScope.F.E.m(-offsetX, -offsetY);
                throw th;
            }
            DrawTransform transform = drawScope.F.E;
            restoreX = -offsetX;
            restoreY = -offsetY;
            transform.m(restoreX, restoreY);
        } finally {
            recordingTarget.p();
            DrawContext restoredContext = drawScope.F;
            restoredContext.q(previousDensity);
            restoredContext.s(previousDirection);
            restoredContext.p(previousCanvas);
            restoredContext.t(previousSize);
            restoredContext.F = previousLayer;
        }
        getRenderNode().endRecording();
        // Translates by the negative offset, so content recorded at (79, 0) lands back at (0, 0)
        // and the padding margin extends past both edges of the layout.
        int save = canvas.save();
        canvas.translate(restoreX, restoreY);
        canvas.drawRenderNode(getRenderNode());
        canvas.restoreToCount(save);
    }
}
