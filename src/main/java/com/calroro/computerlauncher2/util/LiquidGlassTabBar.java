package com.calroro.computerlauncher2.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.AppPrefs;
import unnamed.OutlineProvider;

/**
 * Frosted-glass tab bar with a pill that slides between the tabs of its first child row.
 *
 * Two stacked fills give it the glass look: the frost tint and a soft top-down sheen, finished with a white
 * gradient edge ring. On API 31+ with live blur enabled, the source view behind the bar is also drawn blurred as
 * the backdrop, with a lens distortion near the edges on API 33+.
 */
public class LiquidGlassTabBar extends FrameLayout {

    public final Paint frostPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final RectF indicatorRect = new RectF();
    public final int[] windowLocation = new int[2];
    public final int[] sourceLocation = new int[2];
    public final float density;

    public View sourceView;          // the view whose content backs the glass
    public RenderNode cachedRenderNode;
    public ValueAnimator animator;

    /**
     * -1 means no tab has been selected yet.
     */
    public int selectedIndex = -1;
    public float position = -1f;     // indicator position; -1 == not yet placed, so it doesn't animate in from 0

    // While set, the backdrop listeners skip invalidating.
    public boolean captureInProgress;

    public LiquidGlassTabBar(Context context) {
        this(context, null);
    }

    public LiquidGlassTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        // FrameLayout skips onDraw by default; the glass is painted in onDraw, so drawing must be
        // enabled.
        setWillNotDraw(false);

        // Frost to match whichever backdrop strategy onDraw uses.
        boolean live = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppPrefs.isLiveBlurEnabled(getContext());
        frostPaint.setColor(context.getColor(live ? R.color.pch_glass_frost_live : R.color.pch_glass_frost_solid));

        strokePaint.setStyle(Paint.Style.STROKE);
        // At least 1px, so it stays visible on low-density screens; at density 2.75 the line is
        // 2.75px.
        strokePaint.setStrokeWidth(Math.max(1f, density));   // ~1dp hairline
        pillPaint.setColor(context.getColor(R.color.pch_glass_pill));
        setOutlineProvider(new OutlineProvider((byte) 1));
        setClipToOutline(true);
        setElevation(density * 10f);
    }

    /**
     * Moves the indicator to {@code index}. With {@code animate} set it slides there once the bar is laid out and
     * placed; otherwise it jumps.
     */
    public final void animateTo(int index, boolean animate) {
        // Only skipped once the pill has been placed; the first call always places it, even for
        // the same index.
        if (index == selectedIndex && position >= 0) return;

        selectedIndex = index;
        // Stop any running slide first, so two animators never write position at once.
        if (animator != null) animator.cancel();

        if (animate && position >= 0 && isLaidOut()) {
            // Starts from the current, possibly fractional, position, so a new target picked
            // mid-slide continues from where the pill is.
            animator = ValueAnimator.ofFloat(position, index);
            animator.setDuration(380L);
            animator.setInterpolator(new DecelerateInterpolator(2.2f));
            animator.addUpdateListener(animation -> {
                position = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            // Before the first placement or layout there is nothing to slide from, so the pill
            // jumps.
            position = index;
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (sourceView != null) {
            sourceView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            sourceView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Half the height gives fully round ends.
        float cornerRadius = getHeight() / 2f;
        float width = getWidth();
        float height = getHeight();
        bounds.set(0, 0, width, height);

        // 0. Live backdrop: record the source view behind the bar into a RenderNode and draw it blurred,
        // with a lens distortion near the edges on API 33+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppPrefs.isLiveBlurEnabled(getContext())
                && sourceView != null && canvas.isHardwareAccelerated()
                && sourceView.getWidth() != 0 && getWidth() != 0) {
            // Reused across frames; onSizeChanged drops it because the lens uniforms hold the old
            // size.
            RenderNode node = cachedRenderNode;
            if (node == null) {
                node = new RenderNode("LiquidGlassTabBar");
                // Blur radius scales with density: 24px at density 3.
                float sigma = 8f * density;
                RenderEffect effect = RenderEffect.createBlurEffect(sigma, sigma, Shader.TileMode.CLAMP);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    RuntimeShader lens = new RuntimeShader(LENS_SHADER);
                    lens.setFloatUniform("size", getWidth(), getHeight());
                    lens.setFloatUniform("band", 22f * density);
                    RenderEffect lensEffect = RenderEffect.createRuntimeShaderEffect(lens, "content");
                    effect = RenderEffect.createChainEffect(lensEffect, effect); // applied after the blur
                }
                node.setRenderEffect(effect);
                cachedRenderNode = node;
            }
            // The node is repositioned and re-recorded every frame, so the backdrop follows source
            // changes.
            node.setPosition(0, 0, getWidth(), getHeight());
            getLocationInWindow(windowLocation);
            sourceView.getLocationInWindow(sourceLocation);
            RecordingCanvas recording = node.beginRecording();
            try {
                // Offset = source window position minus bar window position, minus source scroll.
                // With the source at y=0 and the bar at y=1800, this shifts by -1800, so the
                // content behind the bar lands at the bar's origin.
                recording.translate(sourceLocation[0] - windowLocation[0] - sourceView.getScrollX(), sourceLocation[1] - windowLocation[1] - sourceView.getScrollY());
                sourceView.draw(recording);
            } finally {
                // In finally, so the node is never left mid-recording if drawing the source
                // throws.
                node.endRecording();
            }
            canvas.drawRenderNode(node);
        }

        // 1. Frost — the live or solid backdrop-matched tint. 2. Top sheen — specular light across the face.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, frostPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, highlightPaint);

        // 3. Sliding pill.
        if (position >= 0 && getChildCount() != 0 && getChildAt(0) instanceof ViewGroup row) {
            int tabs = row.getChildCount();
            if (tabs != 0) {
                int last = tabs - 1;
                // Position 1.25 gives from=1, to=2, fraction=.25, so each edge moves a quarter of
                // the way from tab 1 to tab 2. On the last tab from equals to, and the fraction
                // has no effect.
                int position = (int) Math.floor(this.position);
                int from = Math.max(0, Math.min(last, position));
                int to = Math.min(last, from + 1);
                float fraction = this.position - from;

                View leftTab = row.getChildAt(from);
                View rightTab = row.getChildAt(to);
                // Tab coordinates are relative to the row, so the row's own left is added.
                float left = row.getLeft() + leftTab.getLeft() + (rightTab.getLeft() - leftTab.getLeft()) * fraction;
                float right = row.getLeft() + leftTab.getRight() + (rightTab.getRight() - leftTab.getRight()) * fraction;
                float inset = 4f * density;
                float pillInset = inset * .5f;
                // The pill is inset 4dp top and bottom but only 2dp at the sides.
                indicatorRect.set(left + pillInset, inset, right - pillInset, getHeight() - inset);
                float pillRadius = indicatorRect.height() / 2f;
                canvas.drawRoundRect(indicatorRect, pillRadius, pillRadius, pillPaint);
            }
        }

        // 4. Lit edge last, so no fill bleeds over the perimeter ring.
        float inset = strokePaint.getStrokeWidth() / 2f;
        // Mutates bounds; onDraw resets it at the start of the next frame.
        bounds.inset(inset, inset);
        // A stroke is centred on its path. Insetting by half its width keeps the ring fully inside
        // the clipped outline.
        float strokeRadius = cornerRadius - inset;
        canvas.drawRoundRect(bounds, strokeRadius, strokeRadius, strokePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Diagonal from top-left to bottom-right; there are four colours for the four stops.
        LinearGradient stroke = new LinearGradient(0, 0, w, h, STROKE_COLORS, GRADIENT_STOPS, Shader.TileMode.CLAMP);
        strokePaint.setShader(stroke);
        // The sheen fades to fully transparent at 60% of the height.
        LinearGradient sheen = new LinearGradient(0, 0, 0, h * .6f, 0x33FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        highlightPaint.setShader(sheen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            cachedRenderNode = null; // new size: rebuild the backdrop node lazily
        }
    }

    /**
     * Sets the view drawn as the blurred backdrop behind this bar; null reverts to the frost-only look.
     */
    public void setSource(View source) {
        // Unregister from the previous source before swapping, so it stops invalidating this bar.
        if (sourceView != null) {
            sourceView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            sourceView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        sourceView = source;
        // Listeners are only added on API 31+, the only level where a live backdrop is drawn.
        if (source != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            source.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            source.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        invalidate();
    }

    private boolean canUseLiveBackdrop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppPrefs.isLiveBlurEnabled(getContext()) && sourceView != null &&
                getParent() != null && getWidth() != 0 && getParent() != null && isHardwareAccelerated();
    }

    /**
     * Repaints the backdrop before each frame of the source view.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        // Always returns true so the source's frame is never cancelled.
        if (!canUseLiveBackdrop() || captureInProgress) return true;

        invalidate();
        return true;
    };

    /**
     * Repaints the backdrop when the source view scrolls.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
        if (canUseLiveBackdrop() && !captureInProgress) invalidate();
    };

    /**
     * Rounded-rect SDF lens: near the edges, samples are shifted inward along the field gradient.
     */
    private static final String LENS_SHADER = "uniform shader content;\n"
            + "uniform float2 size;\n"
            + "uniform float band;\n"
            + "float sdf(float2 p) {\n"
            + "  float r = size.y * 0.5;\n"
            + "  float2 c = size * 0.5;\n"
            + "  float2 q = abs(p - c) - (c - float2(r));\n"
            + "  return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;\n"
            + "}\n"
            + "half4 main(float2 p) {\n"
            + "  float d = sdf(p);\n"
            + "  float t = clamp(1.0 + d / band, 0.0, 1.0);\n"
            + "  float2 e = float2(1.0, 0.0);\n"
            + "  float2 n = float2(sdf(p + e.xy) - sdf(p - e.xy), sdf(p + e.yx) - sdf(p - e.yx));\n"
            + "  float len = length(n);\n"
            + "  n = len > 0.0001 ? n / len : float2(0.0);\n"
            + "  float2 s = p - n * (t * t * t) * band * 0.9;\n"
            + "  return content.eval(s);\n"
            + "}\n";

    /**
     * Must have as many entries as GRADIENT_STOPS.
     */
    public static final int[] STROKE_COLORS = new int[]{ // white at varying alpha
            0xE6FFFFFF, 0x4DFFFFFF, 0x26FFFFFF, 0x80FFFFFF, };
    public static final float[] GRADIENT_STOPS = new float[]{
            0.00f, 0.38f, 0.66f, 1.00f
    };
}
