package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * Static helpers for drawing tiles and text, plus a few continuation and
 * preference utilities. The shape drawing goes through
 * {@link BaseGameView#ShapeDrawer}.
 */
public abstract class CanvasUtil {

    /** Draws a die face on a raised rounded square, showing {@code pips} pips. */
    public static void drawDiceDots(Canvas c, BaseGameView view, RectF r, int pips, int dice, int outline, int dot) {
        float w = r.width();
        Paint p = view.paint;
        // The face spans the full rect; the outline and pips below are laid out relative to its
        // width w.
        view.ShapeDrawer.drawRoundRect(c, r, w * 0.22f, dice, true);

        // Keep the outline and pips above the bottom lip of the face.
        float slot = Math.min(r.height() * 0.07f, view.dp(3.5f));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(w * 0.045f);
        p.setColor(Easing.applyAlpha(0.75f, outline));
        float po = w * 0.06f;
        // The outline is inset by 6% of w on every side, plus the lip height at the bottom. For
        // w=100 that is a 4.5px stroke inset 6px with 17px corners.
        c.drawRoundRect(r.left + po, r.top + po, r.right - po, r.bottom - slot - po, w * 0.17f, w * 0.17f, p);
        // Fill must be restored here because drawDot sets only the colour, not the style.
        p.setStyle(Paint.Style.FILL);

        // For w=100 the pip radius is 8.8 and the offset 25, so outer pips reach 33.8 from the
        // centre, inside the outline.
        float rad = w * 0.088f;
        float dd = w * 0.25f;
        float cx = r.centerX();
        // Raising the centre by half the lip centres the pips on the visible face rather than on
        // the whole rect.
        float cy = r.centerY() - slot / 2f;
        // Odd counts get a centre pip, and each larger count adds a diagonal or middle pair; 5 is
        // the centre plus four corners. A count of 0 draws no pips, and counts above 6 reuse the
        // same pairs without the middle row.
        if (pips % 2 == 1) drawDot(c, p, cx, cy, rad, dot);
        if (pips >= 2) {
            drawDot(c, p, cx - dd, cy - dd, rad, dot);
            drawDot(c, p, cx + dd, cy + dd, rad, dot);
        }
        if (pips >= 4) {
            drawDot(c, p, cx + dd, cy - dd, rad, dot);
            drawDot(c, p, cx - dd, cy + dd, rad, dot);
        }
        if (pips == 6) {
            drawDot(c, p, cx - dd, cy, rad, dot);
            drawDot(c, p, cx + dd, cy, rad, dot);
        }
    }

    /** Pill label, scaled down to fit the pill. {@code filled}=false draws a translucent pill with secondary text; {@code sm} is the text size. */
    public static void drawPillLabel(Canvas c, BaseGameView view, RectF pill, String label,
                                     boolean active, boolean filled, float sm) {
        float liftBy = 0f;
        if (filled) {
            float h = pill.height();
            view.ShapeDrawer.drawRoundRect(c, pill, h / 2f, view.getColor(active ? R.color.tg_accent : R.color.tg_sheet_group), true);
            // This lift equals half the lip used in drawDiceDots, so text on a raised pill centres
            // over its face. Flat pills are not lifted.
            liftBy = Math.min(h * 0.07f, view.dp(3.5f)) / 2f;
        } else {
            // Translucent pill in the sheet group colour.
            view.ShapeDrawer.drawFlatRoundRect(c, pill, pill.height() / 2f, Easing.applyAlpha(0.55f, view.getColor(R.color.tg_sheet_group)));
        }
        int textColor = view.getColor(active ? R.color.tg_on_accent
                : filled ? R.color.tg_text_primary : R.color.tg_text_secondary);
        // The 14dp is taken off the pill width, leaving 7dp of padding on each side.
        drawFittedText(pill.centerX(), pill.centerY() - liftBy, pill.width() - view.dp(14f), sm, textColor, view, c, label);
    }

    /** {@link #drawPillLabel} as a filled pill with a 13dp text size. */
    public static void drawPillLabelDefault(Canvas c, BaseGameView view, RectF pill, String label, boolean active) {
        drawPillLabel(c, view, pill, label, active, true, view.dp(13f));
    }

    /** Darker, fully opaque variant; scales RGB by 0.7. */
    public static int darkenColor(int color) {
        // Alpha is dropped: 0x80FF8040 becomes 0xFFB2592C, since 255→178, 128→89 and 64→44.
        float f = 0.7f;
        int r = (int) (((color >> 16) & 0xFF) * f);
        int g = (int) (((color >> 8) & 0xFF) * f);
        int b = (int) ((color & 0xFF) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** Lighter, fully opaque variant; moves RGB {@code factor} of the way toward white. */
    public static int lightenColor(float factor, int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // Factor 0 keeps the colour and 1 gives white; r=100 with 0.5 gives 177. Keep factor
        // within 0..1, or channels leave 0..255 and the shifts carry into other channels.
        r = (int) (r + (255 - r) * factor);
        g = (int) (g + (255 - g) * factor);
        b = (int) (b + (255 - b) * factor);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** Draws a single pip: a light rim below, a darker edge and the pip colour on top. */
    public static void drawDot(Canvas c, Paint p, float cx, float cy, float rad, int dot) {
        // The order matters. The light rim, offset down, shows only below the dark edge, and the
        // smaller pip colour disc sits low, leaving a thicker dark edge at the top.
        p.setColor(0x66FFFFFF);
        c.drawCircle(cx, cy + rad * 0.22f, rad, p);
        p.setColor(Easing.lerpColor(dot, 0.4f, 0xFF000000));
        c.drawCircle(cx, cy, rad, p);
        p.setColor(dot);
        c.drawCircle(cx, cy + rad * 0.18f, rad * 0.78f, p);
    }

    /** Draws a person glyph: an oval body with a round head above it. */
    public static void drawPersonIcon(Canvas c, BaseGameView view, float cx, float cy, float size, int color) {
        view.ShapeDrawer.drawOval(cx, 0.12f * size + cy, size * 0.92f, size * 0.22f, color, c);
        view.ShapeDrawer.drawCircle(c, cx, cy - 0.16f * size, size * 0.5f, color, false);
    }

    /** Word-wraps {@code text} into lines no wider than {@code maxWidth}, hard-breaking words that overflow on their own. */
    public static ArrayList<String> wrapText(float maxWidth, Paint paint, String text) {
        ArrayList<String> lines = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        // Splitting on single spaces leaves extra spaces as empty words, and empty text returns an
        // empty list.
        for (String word : text.split(" ")) {
            String test = (current.length() == 0) ? word : current + " " + word;
            if (paint.measureText(test) <= maxWidth) {
                current.setLength(0);
                current.append(test);
            } else {
                if (current.length() > 0) { lines.add(current.toString()); current.setLength(0); }
                // word does not fit on the line — break it by characters
                for (int i = 0; i < word.length(); i++) {
                    current.append(word.charAt(i));
                    // The length check keeps a character wider than maxWidth on its own line, so
                    // each pass makes progress. The last fragment stays in current so the next
                    // word can join it.
                    if (paint.measureText(current.toString()) > maxWidth && current.length() > 1) {
                        current.setLength(current.length() - 1);
                        lines.add(current.toString());
                        current.setLength(0);
                        current.append(word.charAt(i));
                    }
                }
            }
        }
        if (current.length() > 0) lines.add(current.toString());
        return lines;
    }

    /** Draws {@code text} at {@code (cx,y)}, shrunk to fit {@code maxWidth} but to no less than 60% of {@code textSize}. */
    public static void drawFittedText(float cx, float y, float maxWidth, float textSize, int color,
                                      BaseGameView view, Canvas c, String text) {
        view.textPaint.setTextSize(textSize);
        float width = view.textPaint.measureText(text);
        // A maxWidth of zero or less turns fitting off. For size 20 and width 200, a maxWidth of
        // 150 gives 15, while a maxWidth of 100 hits the 12 floor and overflows.
        float size = width > maxWidth && maxWidth > 0 ? Math.max(textSize * maxWidth / width, textSize * 0.6f) : textSize;
        view.drawText(c, text, cx, y, size, color);
    }

    /** Word-wraps {@code text} into up to {@code maxLines} auto-sized lines, returning the y where drawing stopped. */
    public static float drawWrappedText(Canvas c, BaseGameView view, String text, float cx, float startY, float maxWidth, float textSize, int color, int maxLines) {
        view.textPaint.setTextSize(textSize);
        ArrayList<String> lines = wrapText(maxWidth, view.textPaint, text);
        float lineH = textSize * 1.3f;
        // Lines past maxLines are dropped without an ellipsis.
        for (int i = 0; i < lines.size() && i < maxLines; i++)
            drawFittedText(cx, startY + i * lineH, maxWidth, textSize, color, view, c, lines.get(i));
        return startY + Math.min(lines.size(), maxLines) * lineH;
    }

    /**
     * Returns {@code spanAt} when the metric at the cursor matches that of a
     * neighbouring position; otherwise, and for empty text, returns
     * {@code defaultSpan}.
     */
    public static SpanResult resolveSpan(SpanHolder holder, int cursor) {
        SpanText spans = holder.spanText;
        SpanMetrics builder = holder.metrics;
        int size = spans.content.text.length();
        // Empty text returns before the metrics are queried.
        if (size == 0) return holder.defaultSpan(cursor);

        int s = builder.metricAt(cursor);
        // Cursor 0 has no left neighbour and cursor==size has no right one. metricAt is still
        // called at the cursor itself, even when it equals size.
        boolean fromLeft = cursor != 0 && s == builder.metricAt(cursor - 1);
        boolean fromRight = !fromLeft && cursor != size && s == builder.metricAt(cursor + 1);

        if (fromLeft || fromRight) return holder.spanAt(cursor);
        return holder.defaultSpan(cursor);
    }

    public static void resetAdMobCounters(Context context) {
        // Mode 0 is MODE_PRIVATE, and commit() writes synchronously; its result is ignored.
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        if (prefs == null) {
            return;
        }
        prefs.edit().putInt("init_without_write", 0).putInt("crash_without_write", 0).commit();
    }

    public static int getAdMobCounter(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        if (prefs == null) {
            return 0;
        }
        try {
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public static final Config chainWith(Config config, LeadingStep step, TrailingStep trailing) {
        return config.chain(new ChainedSteps(step, trailing));
    }

    /** Applies {@code fold} to {@code instance}, wrapping {@code context} to match its coroutine context. */
    public static Object resolveWith(FoldOperation fold, Object instance, ScreenContext context) {
        KeyedCoroutineContext coroutineContext = context.getContext();
        Object holder =
                coroutineContext == DispatcherHolder.UNCONFINED ? new SimpleScreenHost(context) : new ScreenHost(context, coroutineContext);
        return fold.apply(instance, holder);
    }

    /**
     * Wraps {@code source} for {@code fold}. A {@link ScreenHostBase} does the
     * wrapping itself; otherwise the wrapper depends on whether the source's
     * context is {@code DispatcherHolder.UNCONFINED}.
     */
    public static ScreenContext wrapSource(ScreenContext outer, ScreenContext source, FoldOperation fold) {
        if (fold instanceof ScreenHostBase) {
            return ((ScreenHostBase) fold).wrap(source, outer);
        }
        KeyedCoroutineContext ctx = source.getContext();
        if (ctx == DispatcherHolder.UNCONFINED) {
            return new DirectWrapper(source, outer, fold);
        }
        return new ContextWrapper(source, ctx, fold, outer);
    }

    /** For an {@link AbstractScope}, returns its cached owner, creating it on first use; any other scope is returned unchanged. */
    public static ScreenContext getOrCreateOwner(ScreenContext scope) {
        AbstractScope scopeImpl = (scope instanceof AbstractScope) ? (AbstractScope) scope : null;
        if (scopeImpl == null) return scope;
        ScreenContext current = scopeImpl.owner;
        // The owner is cached, so a scope with no dispatcher stores itself and later calls return
        // at once.
        if (current != null) return current;

        KeyedCoroutineContext coroutineContext = scopeImpl.getContext();
        ContextHolder dispatcher = (ContextHolder) coroutineContext.H(ContextKeys.INSTANCE);
        ScreenContext resolved;
        if (dispatcher == null) {
            resolved = scopeImpl;
        } else {
            resolved = new AsyncPun(dispatcher, scopeImpl);
        }
        scopeImpl.owner = resolved;
        return resolved;
    }


    /** The form of a suspended caller that its dispatcher resumes; see getOrCreateOwner. */
    public static ScreenContext intercepted(FlowState state) {
        Object caller = state;
        return caller instanceof ScreenContext ? getOrCreateOwner((ScreenContext) caller) : null;
    }
}
