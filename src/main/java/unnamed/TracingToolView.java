/*
 * Builds one of two tool panels, chosen by the kind byte given to the constructor. In tracing mode
 * it parses compact stroke strings into polylines resampled every 2 units and hands them to a
 * TraceCanvasView. It also keeps per-letter star scores, the chosen set and the letter position in
 * SharedPreferences. In watermark mode it restores mark options and the photo count from prefs,
 * builds an editor with a photo grid and a control panel, and renders logo or text marks through
 * the static drawWatermark and drawItem pair, either once in a 3×3 grid cell or tiled on a rotated
 * canvas. The two modes share setIndex, currentIndex, picking and prefs but give them different
 * meanings, and the constructor nulls the other mode's fields, so each mode's methods rely on kind
 * matching.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tool panel with two modes selected by {@code kind}:
 *   kind==0 → ABC tracing      (ABC/abc/123 letter sets)
 *   kind==1 → watermark stamp  (photo kit + logo/text watermark)
 */
public final class TracingToolView extends ToolPanel {

    /** Stroke paths for A–Z: segments separated by '|', "E" marks an elliptical arc. */
    public static final String[] ABC_STROKES_UPPER = {"50,0 10,100|50,0 90,100|26,62 74,62",
            "15,0 15,100|15,0 55,0 E55,25,25,25,-90,180 15,50|15,50 60,50 E60,75,27,25,-90,180 15,100",
            "E55,50,40,50,-40,-280", "15,0 15,100|15,0 40,0 E40,50,45,50,-90,180 15,100",
            "15,0 15,100|15,0 80,0|15,50 70,50|15,100 80,100", "15,0 15,100|15,0 80,0|15,50 70,50",
            "E52,50,40,50,-40,-310 92,50 62,50", "15,0 15,100|85,0 85,100|15,50 85,50",
            "50,0 50,100|25,0 75,0|25,100 75,100", "70,0 70,72 E45,72,25,28,0,180",
            "15,0 15,100|80,0 15,62|38,45 85,100", "15,0 15,100 80,100", "12,100 12,0 50,65 88,0 88,100",
            "15,100 15,0 85,100 85,0", "E50,50,40,50,-90,-360", "15,100 15,0|15,0 55,0 E55,26,27,26,-90,180 15,52",
            "E50,50,40,50,-90,-360|58,70 88,104", "15,100 15,0|15,0 55,0 E55,26,27,26,-90,180 15,52|45,52 85,100",
            "E52,26,30,26,-20,-250 E48,74,32,26,-90,250", "10,0 90,0|50,0 50,100",
            "15,0 15,62 E50,62,35,38,180,-180 85,0", "10,0 50,100 90,0", "5,0 27,100 50,30 73,100 95,0",
            "15,0 85,100|85,0 15,100", "12,0 50,50|88,0 50,50 50,100", "15,0 85,0 15,100 85,100"};
    /** Stroke paths for a–z. */
    public static final String[] ABC_STROKES_LOWER = {"E50,72,28,27,-30,-330|78,45 78,100", "20,0 20,100|20,72 E48,72,28,27,180,360",
            "E52,72,30,27,-40,-280", "E50,72,28,27,0,-360|78,0 78,100", "22,72 80,72 E51,72,29,27,0,-310",
            "E62,18,18,16,-20,-160 44,100|28,45 66,45", "E50,70,27,25,0,-360|77,45 77,118 E52,118,25,22,0,160",
            "20,0 20,100|20,70 E46,70,26,25,180,180 72,100", "50,45 50,100|50,24 50,27",
            "55,45 55,118 E35,118,20,20,0,160|55,24 55,27", "20,0 20,100|72,45 20,80|38,68 75,100", "45,0 45,100",
            "15,45 15,100|15,65 E31,65,16,20,180,180 47,100|47,65 E63,65,16,20,180,180 79,100",
            "18,45 18,100|18,68 E45,68,27,23,180,180 72,100", "E50,72,28,27,-90,-360",
            "20,45 20,140|20,72 E48,72,28,27,180,360", "E50,72,28,27,0,-360|78,45 78,140",
            "25,45 25,100|25,70 E50,70,25,22,180,140", "E52,58,22,13,-20,-250 E48,86,24,14,-90,250",
            "45,10 45,92 E57,92,12,8,180,-120|25,45 68,45", "18,45 18,75 E45,75,27,25,180,-180 72,45|72,45 72,100",
            "15,45 50,100 85,45", "8,45 29,100 50,62 71,100 92,45", "18,45 82,100|82,45 18,100",
            "15,45 50,98|85,45 35,140", "18,45 82,45 18,100 82,100"};
    /** Stroke paths for 0–9. */
    public static final String[] ABC_STROKES_DIGITS = {"E50,50,35,50,-90,-360", "28,22 55,0 55,100",
            "E50,28,30,28,-160,200 15,100 85,100", "E48,26,30,25,-150,240 E48,74,32,26,-90,240",
            "60,0 10,70 90,70|65,35 65,100", "78,0 28,0 26,46 E50,68,28,30,-140,270",
            "E55,55,38,50,-60,-150 E50,72,30,28,180,-360", "15,0 85,0 40,100",
            "E50,26,24,25,90,-360 E50,75,28,25,-90,360", "E48,30,30,30,0,-360 78,100"};

    /**
     * Seven opaque ARGB stroke colours; updateTrace picks one with (setIndex * 3 + currentIndex) %
     * 7, so set 1, letter 5 gives (3 + 5) % 7 = 1, the second entry.
     */
    public static final int[] PALETTE_COLOURS = {
        0xFFE53935, 0xFFFB8C00, 0xFF43A047, 0xFF1E88E5,
        0xFF8E24AA, 0xFF00ACC1, 0xFFD81B60,
    };

    /**
     * Opaque swatches offered by the ColorPicker that buildControls adds for a text watermark.
     */
    public static final int[] TEXT_COLOURS = {
        0xFFFFFFFF, 0xFF000000, 0xFFFFEB3B, 0xFFF44336,
        0xFF2196F3, 0xFF4CAF50, 0xFF9E9E9E,
    };

    /**
     * Back callback registered with the activity's back dispatcher in tracing mode; buildUi sets
     * its enabled state from picking on every rebuild. Null in watermark mode.
     */
    public final TaskRunner2 panel;
    /**
     * Tracing mode: the FrameLayout that buildUi clears and refills. Watermark mode: the
     * PhotoKitGridView passed to createEditorLayout.
     */
    public final View container;
    /**
     * Each mode opens its own preferences file ("app_abc_tracing" or "app_watermark"), so keys
     * such as "logo" or "index0" cannot collide between them.
     */
    public final SharedPreferences prefs;
    /**
     * The constructor only tests kind == 1, so any other value builds the tracing panel.
     */
    public final byte kind;                // 0 = Tracing, 1 = Watermark

    // ── ABC Tracing fields ────────────────────────────────────────
    public final SoundPlayer storage;
    /**
     * Sample buffers built in onReset the first time it runs; they stay null until then and always
     * stay null in watermark mode.
     */
    public short[] logo, emptyView, options;
    /**
     * Tracing: the letter set (0 ABC, 1 abc, 2 123) and the letter's index within it. Watermark:
     * the number of stored photos (0–9) and the index of the one shown.
     */
    public int setIndex, currentIndex;
    /**
     * In tracing, label shows the big letter with its stars and statusLabel shows hints under the
     * controls; in watermark mode label is the text slot in the top bar.
     */
    public TextView label, statusLabel;
    /**
     * Set to null whenever buildUi runs and recreated only when the picker grid is off, so
     * updateTrace uses the null as its sign to do nothing.
     */
    public TraceCanvasView content;
    /**
     * Tracing: whether the letter picker grid replaces the canvas, restored from "picking".
     * Watermark: exportImage sets it and then refuses a second export while it is set.
     */
    public boolean picking;

    // ── Watermark fields ──────────────────────────────────────────
    public final File storageDir;
    /**
     * Nine thumbnail slots, one per stored photo index; buildControls reads the first setIndex of
     * them for the photo strip.
     */
    public Bitmap[] content2;
    /**
     * Live watermark settings edited by the controls and persisted by saveSettings.
     */
    public WatermarkOptions options2;
    /**
     * Decoded logo bitmap; canExport refuses logo mode while it is null.
     */
    public Bitmap logo2;
    /** The shown photo, decoded for the preview; null until loaded. */
    public Bitmap preview;
    /**
     * Overlay shown while there are no photos; loadPreview creates it once and removes it once
     * photos exist.
     */
    public LinearLayout emptyView2;
    /**
     * Container that buildControls clears and refills with the option controls.
     */
    public final LinearLayout panel2;

    /**
     * Every final field must be assigned exactly once, which is why each branch explicitly nulls
     * the fields owned by the other mode.
     */
    public TracingToolView(ToolActivity activity, byte kind) {
        super(activity);
        this.kind = kind;

        if (kind == 1) {
            // ── Watermark init ────────────────────────────────────
            content2 = new Bitmap[9];
            options2 = new WatermarkOptions();
            prefs = activity.getSharedPreferences("app_watermark", Context.MODE_PRIVATE);
            storageDir = FileUtils.getStorageDir(activity, "watermark");
            // The photo count is clamped to 0..9, so a stored value outside that range cannot
            // index past content2.
            setIndex = PrefsUtil.getClampedInt(prefs, "count", 0, 9, 0);
            // Clamps to the last valid photo; with a count of 0 the upper bound is Math.max(0, -1)
            // = 0, so shown becomes 0.
            currentIndex = PrefsUtil.getClampedInt(prefs, "shown", 0, Math.max(0, setIndex - 1), 0);
            // Logo mode is restored only if the logo file still exists; otherwise the panel falls
            // back to text mode.
            options2.useLogo = prefs.getBoolean("logo", false) && logoFile().isFile();
            options2.text = prefs.getString("text",
                    activity.getString(R.string.ap_watermark_default));
            options2.colour = prefs.getInt("colour", Color.WHITE);
            // Default 8 is the bottom-right cell in drawWatermark: 8 % 3 = 2 gives the right
            // column and 8 / 3 = 2 gives the bottom row. Value 9 means tiled.
            options2.position = prefs.getInt("position", 8);
            // Size is a percentage of image width and opacity a percentage of full alpha;
            // drawWatermark uses the angle only in tiled mode.
            options2.size = prefs.getInt("size", 30);
            options2.opacity = prefs.getInt("opacity", 70);
            options2.angle = prefs.getInt("angle", -30);
            storage = null; logo = null; emptyView = null; options = null; picking = false;
            panel = null;

            LinearLayout top = EditorUiFactory.createTopBar(activity);
            EditorUiFactory.addButton(top, 6, R.string.ap_photokit_choose_photos,
                    new ToolButtonClickListener(this, (byte) 0));
            label = ViewFactory2.createText(activity, 13f, R.color.tg_text_secondary, false);
            label.setPadding(dpToPx(8), 0, dpToPx(8), 0);
            label.setGravity(Gravity.CENTER_VERTICAL);
            top.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            EditorUiFactory.addButton(top, 3, R.string.ap_watermark_share_all,
                    new ToolButtonClickListener(this, (byte) 3));
            EditorUiFactory.addButton(top, 2, R.string.ap_watermark_save_all,
                    new ToolButtonClickListener(this, (byte) 5));
            // Assigns both panel2 and container in one expression; the grid view becomes the
            // editor's main area.
            panel2 = EditorUiFactory.createEditorLayout(this, top,
                    container = new PhotoKitGridView(activity, this));
            // buildControls fills panel2, so it must run after createEditorLayout. loadPreview
            // then either shows the empty overlay or starts a background decode.
            buildControls();
            loadPreview();
            // The logo is decoded in the background only when its file exists, so logo2 stays null
            // otherwise.
            if (logoFile().isFile()) FileUtils.runInBackground(new DelayedTask4(this, (byte) 25));

        } else {
            // ── ABC Tracing init ──────────────────────────────────
            content = null;
            storage = new SoundPlayer();
            prefs = activity.getSharedPreferences("app_abc_tracing", Context.MODE_PRIVATE);
            storageDir = null; emptyView2 = null; panel2 = null;
            logo2 = null; options2 = null;

            // Each set keeps its own saved position under "index" plus the set number, so
            // switching sets restores the letter last used in that set.
            setIndex = prefs.getInt("set", 0);
            currentIndex = prefs.getInt("index" + setIndex, 0);
            picking = prefs.getBoolean("picking", false);

            // The root is added as a child once; buildUi later only replaces its children.
            container = new FrameLayout(activity);
            addView(this.container);
            // The callback goes to the activity's back dispatcher; buildUi then enables it only
            // while the picker grid is shown.
            panel = new TaskRunner2(this, (byte) 0);
            ((ToolActivity) getContext()).getBackDispatcher().addCallback(
                    (ToolActivity) getContext(), panel);
            // Builds the chips and then either the picker grid or the canvas, depending on
            // picking.
            buildUi();
        }
    }

    @Override public void onRelease() {
        // Only tracing mode owns a SoundPlayer; in watermark mode storage is null.
        if (kind == 0) storage.release();
    }

    @Override public void onReset() {
        if (kind == 0) {
            // The sounds are synthesised at the player's sampleRate, which is read after
            // prepare(). Because logo stays non-null afterwards, they are built only on the first
            // reset.
            storage.prepare();
            if (logo == null) {
                final int sampleRate = storage.sampleRate;
                logo = SoundPlayer.notes(sampleRate, new double[]{880, 1318}, 0.08, 0.45);
                emptyView = SoundPlayer.sweep(sampleRate, 330, 260, 0.22, 0.10, 0.35);
                options = SoundPlayer.notes(sampleRate, new double[]{523, 659, 784, 1047, 1319}, 0.09, 0.50);
            }
        }
    }

    /**
     * Handles results only in watermark mode and only when at least one item came back. 3401 loads
     * photos, 3402 a logo, and 3403 and 3404 export to the first returned Uri with the flag set to
     * true and false respectively.
     */
    @Override public void bindItems(int requestCode, List results) {
        if (kind == 1 && !results.isEmpty()) {
            final Context ctx = getContext().getApplicationContext();
            if (requestCode == 3401) {
                // Copies at most nine entries into a new list, because subList is only a view of
                // results and the background task needs its own list.
                final ArrayList<Uri> uris = new ArrayList<>(results.subList(0, Math.min(9, results.size())));
                FileUtils.runInBackground(new TaskRunner(this, uris, ctx, (byte) 3));
            } else if (requestCode == 3402) {
                // The picked logo is written to "logo.new" rather than directly over the "logo"
                // file.
                final File destination = new File(storageDir, "logo.new");
                FileUtils.runInBackground(new BackgroundTask(this, ctx, results, destination, (byte) 27));
            } else if (requestCode == 3403) {
                exportImage(true, (Uri) results.get(0));
            } else if (requestCode == 3404) {
                exportImage(false, (Uri) results.get(0));
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    // Watermark draw engine (static utility)
    // ══════════════════════════════════════════════════════════════

    /** Draws the watermark (logo or text) onto a canvas of the given image size. */
    public static void drawWatermark(Canvas canvas, int imageWidth, int imageHeight,
            WatermarkOptions watermark, Bitmap logoBitmap,
            Paint textPaint, Paint logoPaint, RectF destination) {
        // A logo is used only if it is both enabled and decoded; otherwise blank text means
        // nothing is drawn at all.
        final boolean useLogo = watermark.useLogo && logoBitmap != null;
        if (!useLogo && watermark.text.trim().isEmpty()) return;

        // ── 1. Compute mark size & alpha ──────────────────────────
        float markWidth = watermark.size * imageWidth / 100f;
        float markHeight;
        // Maps opacity 0–100 to paint alpha 0–255, so 100 gives 255.
        int alpha = Math.round(watermark.opacity * 2.55f);

        if (useLogo) {
            // Keeps the logo's aspect ratio: a 600 px mark from a 400×200 logo is 300 px tall.
            markHeight = markWidth * logoBitmap.getHeight() / logoBitmap.getWidth();
        } else {
            // Measures the text at size 100 and then scales the size so the text spans markWidth,
            // capped at 40 % of the image height. Text measuring 500 at size 100 with markWidth
            // 600 gets size 120. Math.max(1f, …) avoids dividing by zero for text with zero width.
            textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            textPaint.setTextSize(100f);
            textPaint.setTextSize(Math.min(
                    markWidth * 100f / Math.max(1f, textPaint.measureText(watermark.text)),
                    imageHeight * 0.4f));
            // Measures again because the height cap may have made the text narrower than the
            // requested width.
            markWidth = textPaint.measureText(watermark.text);
            final Paint.FontMetrics metrics = textPaint.getFontMetrics();
            markHeight = metrics.descent - metrics.ascent;
        }

        // ── 2. Tiled repeat mode ──────────────────────────────────
        if (watermark.position == 9) {
            canvas.save();
            // Rotates about the image centre. The loops cover a square whose side is the image
            // diagonal, so the rotated rows still reach every corner.
            canvas.rotate(watermark.angle,
                    imageWidth / 2f, imageHeight / 2f);
            final float diagonal = (float) Math.hypot(imageWidth, imageHeight);
            // Each step is the mark size plus a spacing term: horizontally 1.5 mark widths plus 4
            // % of the width, vertically 3 mark heights plus 3 % of the height.
            final float gapX = imageWidth * 0.04f + 1.5f * markWidth,
                        gapY = imageHeight * 0.03f + 3f * markHeight;
            int row = 0;
            for (float y = imageHeight / 2f - diagonal / 2f;
                 y < imageHeight / 2f + diagonal / 2f; y += gapY, row++) {
                // Odd rows start half a step further left, which staggers the tiles into a brick
                // pattern.
                for (float x = imageWidth / 2f - diagonal / 2f
                        - (row % 2 == 0 ? 0f : gapX / 2f);
                     x < imageWidth / 2f + diagonal / 2f; x += gapX)
                    drawItem(canvas, x, y, markWidth, markHeight,
                            watermark, useLogo ? logoBitmap : null, alpha,
                            textPaint, logoPaint, destination);
            }
            // Undoes the rotation so later drawing on the same canvas is unaffected.
            canvas.restore();
            return;
        }

        // ── 3. Single-position mode (3×3 grid) ────────────────────
        final float edge = Math.min(imageWidth, imageHeight) * 0.035f;
        // Column is position % 3 and row is position / 3: position 5 gives the right column and
        // the middle row. Left and top use the margin, the centre is placed evenly, and right and
        // bottom subtract both the margin and the mark size.
        final float cellX = watermark.position % 3 == 0 ? edge
                : watermark.position % 3 == 1 ? (imageWidth - markWidth) / 2f
                : imageWidth - edge - markWidth;
        final float cellY = watermark.position / 3 == 0 ? edge
                : watermark.position / 3 == 1 ? (imageHeight - markHeight) / 2f
                : imageHeight - edge - markHeight;
        drawItem(canvas, cellX, cellY, markWidth, markHeight,
                watermark, useLogo ? logoBitmap : null, alpha,
                textPaint, logoPaint, destination);
    }

    /** Total length of a polyline given as x,y pairs. */
    public static float pathLength(float[] points) {
        // Adds the distance between each consecutive x,y pair, so an array holding a single point
        // (or none) gives 0.
        float length = 0f;
        for (int i = 2; i < points.length; i += 2)
            length += (float) Math.hypot(points[i] - points[i - 2], points[i + 1] - points[i - 1]);
        return length;
    }

    /**
     * Draw a single watermark item; text gets an offset shadow at 35 % alpha
     */
    public static void drawItem(Canvas canvas, float x, float y,
            float width, float height,
            WatermarkOptions watermark, Bitmap logoBitmap, int alpha,
            Paint textPaint, Paint logoPaint, RectF rect) {
        // The logo is stretched into the width by height rect computed by the caller, and no
        // shadow is drawn for it.
        if (logoBitmap != null) {
            rect.set(x, y, x + width, y + height);
            logoPaint.setAlpha(alpha);
            canvas.drawBitmap(logoBitmap, null, rect, logoPaint);
            return;
        }
        // Text watermark
        float baseY = y - textPaint.getFontMetrics().ascent;
        // The shadow is black unless contrastColour returns white for the mark colour, in which
        // case it is white.
        textPaint.setColor(EditorUiFactory.contrastColour(watermark.colour) != Color.WHITE
                ? Color.BLACK : Color.WHITE);
        // The shadow uses 35 % of the mark alpha: 179 becomes 179 × 35 / 100 = 62.
        textPaint.setAlpha(alpha * 35 / 100);
        // The shadow offset is 4 % of the text size, at least 1 px: size 120 gives 4.8 px.
        float shadow = Math.max(1f, textPaint.getTextSize() * 0.04f);
        canvas.drawText(watermark.text, x + shadow, baseY + shadow, textPaint);
        // setColor also replaces the paint's alpha, so setAlpha has to come after it.
        textPaint.setColor(watermark.colour);
        textPaint.setAlpha(alpha);
        canvas.drawText(watermark.text, x, baseY, textPaint);
    }

    // ══════════════════════════════════════════════════════════════
    // ── ABC Tracing methods (kind==0) ─────────────────────────────
    // ══════════════════════════════════════════════════════════════

    public void buildUi() {
        // Rebuilds the whole tracing UI from scratch each time it is called. content is cleared
        // first so updateTrace does nothing while the picker grid is shown.
        final Context ctx = getContext();
        panel.setEnabled(picking);
        FrameLayout root = (FrameLayout) container;
        root.removeAllViews();
        content = null;
        LinearLayout wrap = ViewFactory.vertical(ctx);
        wrap.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(12));
        root.addView(wrap);

        ViewGroup bar = ViewFactory.createChipBar(wrap);
        // One chip per letter set, selected when it matches setIndex, plus a final chip whose
        // selected state follows picking.
        String[] groups = {"ABC","abc","123"};
        for (int i = 0; i < groups.length; i++)
            bar.addView(ViewFactory.createChip(ctx, groups[i],
                    setIndex == i, new IndexClickListener(this, i, (byte) 0)),
                    ViewFactory.chipParams(ctx));
        bar.addView(ViewFactory.createChip(ctx, ctx.getString(R.string.ap_abc_all),
                picking, new ControlClickListener(this, (byte) 0)),
                ViewFactory.chipParams(ctx));
        if (picking) {
            final Context context = getContext();
            ScrollView scrollPane = new ScrollView(context);
            android.widget.LinearLayout list = ViewFactory.vertical(context);
            list.setPadding(0, dpToPx(4), 0, dpToPx(16));
            scrollPane.addView(list);
            wrap.addView(scrollPane, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            // The three tables hold 26, 26 and 10 entries, matching A–Z, a–z and 0–9, which the
            // glyph text below derives from the index.
            final String[] strokes = setIndex == 0 ? ABC_STROKES_UPPER : setIndex == 1 ? ABC_STROKES_LOWER
                    : ABC_STROKES_DIGITS;
            // At least four columns, with about 76 dp per cell after 24 dp of padding: 400 dp
            // gives 376 / 76 = 4, and 600 dp gives 576 / 76 = 7.
            final int columns = Math.max(4,
                    (getResources().getConfiguration().screenWidthDp - 24) / 76);
            LinearLayout rowLayout = null;
            for (int i = 0; i < strokes.length; i++) {
                // A new row starts at every multiple of columns, so rowLayout is always set before
                // the first cell is added.
                if (i % columns == 0) {
                    rowLayout = ViewFactory.horizontal(context);
                    list.addView(rowLayout);
                }
                android.widget.LinearLayout cell = ViewFactory.vertical(context);
                cell.setGravity(Gravity.CENTER);
                cell.setMinimumHeight(dpToPx(72));
                // The current letter gets the accent background and the on-accent text colours
                // below.
                cell.setBackground(ViewFactory.roundRect(dpToPx(18),
                        context.getColor(i == currentIndex
                                ? R.color.tg_accent : R.color.tg_sheet_group)));
                TextView glyph = ViewFactory2.createText(context, 26f,
                        i == currentIndex ? R.color.tg_on_accent
                                : R.color.tg_text_primary, true);
                glyph.setText(String.valueOf(setIndex == 0
                        ? (char) ('A' + i)
                        : setIndex == 1 ? (char) ('a' + i)
                                : (char) ('0' + i)));
                glyph.setGravity(Gravity.CENTER);
                cell.addView(glyph);
                TextView starsText = ViewFactory2.createText(context, 12f,
                        i == currentIndex ? R.color.tg_on_accent
                                : R.color.tg_text_secondary, false);
                int earned = loadStars(setIndex, i);
                // Shows as many stars as were earned (2 gives "★★"), or a dot when none are
                // stored.
                starsText.setText(earned == 0 ? "·" : "★★★".substring(0, earned));
                // Earned stars turn amber except on the highlighted cell, which keeps its
                // on-accent colour.
                starsText.setTextColor(earned > 0 && i != currentIndex
                        ? 0xFFFFB300 : starsText.getCurrentTextColor());
                starsText.setGravity(Gravity.CENTER);
                cell.addView(starsText);
                cell.setOnClickListener(new IndexClickListener(this, i, (byte) 1));
                ViewGroup.MarginLayoutParams param = ViewFactory.weightParams(1f);
                param.setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                rowLayout.addView(cell, param);
            }
            // Pads the last row with empty weighted views so its cells keep the same width: 26
            // letters in 4 columns leave 26 % 4 = 2, so two fillers are added.
            if (rowLayout != null && strokes.length % columns != 0)
                for (int i = strokes.length % columns; i < columns; i++) {
                    ViewGroup.MarginLayoutParams filler = ViewFactory.weightParams(1f);
                    filler.setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                    rowLayout.addView(new View(context), filler);
                }
            // In picker mode no canvas or arrow controls are built.
            return;
        }
        // Landscape puts the controls in a column beside the canvas; portrait stacks a button row
        // above it.
        boolean landscape = ViewFactory.isLandscape(ctx);
        android.widget.LinearLayout controlsRow = landscape
                ? ViewFactory.horizontal(ctx) : ViewFactory.vertical(ctx);
        LayoutFactory.addWeighted(-1, 0, 1f, wrap, controlsRow);

        android.widget.LinearLayout actionsRow = landscape
                ? ViewFactory.vertical(ctx) : ViewFactory.horizontal(ctx);
        actionsRow.setGravity(Gravity.CENTER);
        TextView prev = ViewFactory.createButton(ctx, "◀",
                new ControlClickListener(this, (byte) 1));
        prev.setTextSize(20f);
        prev.setContentDescription(ctx.getString(R.string.ap_abc_previous));
        label = ViewFactory2.createText(ctx, 30f, R.color.tg_text_primary, true);
        label.setGravity(Gravity.CENTER);
        label.setMinWidth(dpToPx(110));
        TextView next = ViewFactory.createButton(ctx, "▶",
                new ControlClickListener(this, (byte) 2));
        next.setTextSize(20f);
        next.setContentDescription(ctx.getString(R.string.ap_abc_next));
        TextView replay = ViewFactory.createButton(ctx, "↺",
                new ControlClickListener(this, (byte) 3));
        replay.setContentDescription(ctx.getString(R.string.ap_abc_again));
        replay.setTextSize(24f);
        statusLabel = ViewFactory2.createText(ctx, 14f, R.color.tg_text_secondary, false);
        statusLabel.setGravity(Gravity.CENTER);

        if (landscape) {
            actionsRow.addView(label);
            LinearLayout arrowRow = ViewFactory.horizontal(ctx);
            arrowRow.setGravity(Gravity.CENTER);
            arrowRow.addView(prev, ViewFactory.marginParams(ctx,
                    dpToPx(56), dpToPx(56), 4, 8, 4, 8));
            arrowRow.addView(replay, ViewFactory.marginParams(ctx,
                    dpToPx(56), dpToPx(56), 4, 8, 4, 8));
            arrowRow.addView(next, ViewFactory.marginParams(ctx,
                    dpToPx(56), dpToPx(56), 4, 8, 4, 8));
            actionsRow.addView(arrowRow);
            actionsRow.addView(statusLabel, ViewFactory.marginParams(ctx,
                    dpToPx(200), -2, 0, 8, 0, 0));
            controlsRow.addView(actionsRow,
                    new LinearLayout.LayoutParams(-2, -1));
        } else {
            actionsRow.addView(prev, new LinearLayout.LayoutParams(
                    dpToPx(56), dpToPx(56)));
            actionsRow.addView(label, ViewFactory.weightParams(1f));
            actionsRow.addView(replay, ViewFactory.marginParams(ctx,
                    dpToPx(56), dpToPx(56), 0, 0, 8, 0));
            actionsRow.addView(next, new LinearLayout.LayoutParams(
                    dpToPx(56), dpToPx(56)));
            controlsRow.addView(actionsRow);
            controlsRow.addView(statusLabel);
        }
        // The canvas is built after the controls so it is the last child, taking the remaining
        // space with weight 1 along the row or column.
        content = new TraceCanvasView(this, ctx);
        LinearLayout.LayoutParams canvasParams = landscape
                ? new LinearLayout.LayoutParams(0, -1, 1f)
                : new LinearLayout.LayoutParams(-1, 0, 1f);
        if (landscape) canvasParams.setMarginStart(dpToPx(12));
        else canvasParams.topMargin = dpToPx(8);
        controlsRow.addView(content, canvasParams);
        // Loads the current letter's strokes into the new canvas.
        updateTrace();
    }

    public void updateTrace() {
        // Does nothing while the picker grid is shown, because no canvas exists then.
        if (content == null) return;
        showStars(loadStars(setIndex, currentIndex));
        statusLabel.setText(R.string.ap_abc_start_green);
        TraceCanvasView canvasView = content;
        final String[] strokes = setIndex == 0 ? ABC_STROKES_UPPER : setIndex == 1
                ? ABC_STROKES_LOWER : ABC_STROKES_DIGITS;
        String letterStrokes = strokes[currentIndex];
        boolean lowercase = setIndex == 1;
        // Derives the stroke colour from set and index, so each letter keeps the same colour every
        // time it is shown.
        int colour = PALETTE_COLOURS[(setIndex * 3 + currentIndex) % 7];

        ArrayList<float[]> paths = new ArrayList<>();
        // '|' separates strokes. Within a stroke, space-separated tokens are either "x,y" points
        // or "E" arcs, and all of them are joined into one polyline per stroke.
        for (String stroke : letterStrokes.split("\\|")) {
            ArrayList<Float> points = new ArrayList<>();
            for (String token : stroke.trim().split(" ")) {
                if (token.isEmpty()) continue;
                if (token.charAt(0) == 'E') {
                    // Elliptical arc: centre x, centre y, radius x, radius y, start angle, sweep angle
                    String[] parts = token.substring(1).split(",");
                    float centreX = Float.parseFloat(parts[0]);
                    float centreY = Float.parseFloat(parts[1]);
                    float radiusX = Float.parseFloat(parts[2]);
                    float radiusY = Float.parseFloat(parts[3]);
                    float startAngle = Float.parseFloat(parts[4]);
                    float sweepAngle = Float.parseFloat(parts[5]);
                    // About one point per 6° of sweep, at least 8 steps: a 180° sweep gives 30
                    // steps (31 points) and a 40° sweep gives 8.
                    int steps = Math.max(8, (int) (Math.abs(sweepAngle) / 6f));
                    for (int i = 0; i <= steps; i++) {
                        // Steps from startAngle through startAngle + sweepAngle, so a negative
                        // sweep runs the other way round the ellipse.
                        double angle = Math.toRadians(i * sweepAngle / steps + startAngle);
                        points.add((float) (Math.cos(angle) * radiusX + centreX));
                        points.add((float) (Math.sin(angle) * radiusY + centreY));
                    }
                } else {
                    String[] parts = token.split(",");
                    points.add(Float.parseFloat(parts[0]));
                    points.add(Float.parseFloat(parts[1]));
                }
            }

            // Resample the polyline into points 2 units apart
            ArrayList<Float> sampled = new ArrayList<>();
            // The first point is always kept, so each path starts exactly at its stroke's start.
            sampled.add(points.get(0));
            sampled.add(points.get(1));
            // carry is how far past the last sample the previous segment ended. A 5-unit segment
            // samples at 2 and 4 and leaves carry 1, so the next segment starts sampling at 2 − 1
            // = 1 and the 2-unit spacing continues across corners.
            float carry = 0f;
            for (int i = 2; i + 1 < points.size(); i += 2) {
                float startX = points.get(i - 2);
                float startY = points.get(i - 1);
                float endX = points.get(i);
                float endY = points.get(i + 1);
                float deltaX = endX - startX;
                float deltaY = endY - startY;
                // A zero-length segment adds no samples and leaves carry unchanged, because the
                // first distance is already greater than 0.
                float segment = (float) Math.hypot(deltaX, deltaY);
                float distance;
                for (distance = 2f - carry; distance <= segment; distance += 2f) {
                    float fraction = distance / segment;
                    sampled.add(deltaX * fraction + startX);
                    sampled.add(fraction * deltaY + startY);
                }
                carry = segment - (distance - 2f);
            }
            // Appends lastX and lastY, taken from the raw points, when they lie more than 0.5
            // units from the same-placed values in sampled. This way a stroke whose length is not
            // a multiple of 2 still reaches its true end.
            Float lastX = (Float) LayoutFactory.fromEnd(2, points);
            Float lastY = (Float) LayoutFactory.fromEnd(1, points);
            if (Math.hypot(lastX - (Float) LayoutFactory.fromEnd(2, sampled),
                    lastY - (Float) LayoutFactory.fromEnd(1, sampled)) > 0.5) {
                sampled.add(lastX);
                sampled.add(lastY);
            }
            float[] path = new float[sampled.size()];
            for (int i = 0; i < path.length; i++) path[i] = sampled.get(i);
            paths.add(path);
        }
        // The paths, case flag and colour are set before restart so the canvas starts with the new
        // letter.
        canvasView.paths = paths;
        canvasView.lowercase = lowercase;
        canvasView.strokeColour = colour;
        canvasView.restart();
    }

    public void showStars(int earned) {
        // The letter is derived from the index in the same way as the picker glyphs.
        char letter = setIndex == 0
                ? (char) ('A' + currentIndex)
                : setIndex == 1 ? (char) ('a' + currentIndex)
                        : (char) ('0' + currentIndex);
        String text = String.valueOf(letter);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (earned > 0) {
            // Spans start after the space: "A" with two stars becomes "A ★★", and the span covers
            // positions 2–4.
            int start = builder.length() + 1;
            builder.append(' ').append("★★★".substring(0, earned));
            // The stars are amber and drawn at 70 % of the letter size.
            builder.setSpan(new ForegroundColorSpan(0xFFFFB300), start,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.7f), start, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label.setText(builder);
    }

    public int loadStars(int group, int index) {
        String key = GridMath.key(group, index, "star_", "_");
        // Returns 0 when no score has been stored for that letter.
        return prefs.getInt(key, 0);
    }

    public void moveIndex(int delta) {
        final String[] active = setIndex == 0
                ? ABC_STROKES_UPPER : setIndex == 1 ? ABC_STROKES_LOWER : ABC_STROKES_DIGITS;
        int length = active.length;
        // Wraps in both directions: index 0 with delta −1 in a 26-letter set gives 25. Adding
        // length keeps the sum non-negative for any delta down to −length.
        currentIndex = (currentIndex + delta + length) % length;
        // Saves under the per-set key before redrawing, so the position survives a rebuild or
        // restart.
        prefs.edit().putInt("index" + setIndex, currentIndex).apply();
        updateTrace();
    }

    // ══════════════════════════════════════════════════════════════
    // ── Watermark methods (kind==1) ───────────────────────────────
    // ══════════════════════════════════════════════════════════════

    public File photoFile(int index) {
        // Photo files are named from their index, so index i always maps to the same file.
        return new File(storageDir, FileNames.name(index, "p"));
    }

    /**
     * Fixed path of the active logo; bindItems writes a picked logo to "logo.new" in the same
     * folder.
     */
    public File logoFile() { return new File(storageDir, "logo"); }

    public void loadPreview() {
        // With no photos it shows the empty overlay, created only once. Making it clickable stops
        // touches from reaching the editor underneath.
        if (setIndex == 0) {
            if (emptyView2 == null) {
                emptyView2 = EditorUiFactory.createEmptyView(getContext(), 11,
                        R.string.ap_watermark_empty_title,
                        R.string.ap_watermark_empty_hint,
                        R.string.ap_photokit_choose_photos,
                        new ToolButtonClickListener(this, (byte) 4));
                emptyView2.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
                emptyView2.setClickable(true);
                addView(emptyView2, new FrameLayout.LayoutParams(-1, -1));
            }
            return;
        }
        if (emptyView2 != null) {
            removeView(emptyView2);
            emptyView2 = null;
        }
        // The decode budget is the longer screen side, capped at 2048: a 1080×2400 screen gives
        // 2048. The task also receives the photo count and a 64 dp size.
        int shown = currentIndex;
        int budget = Math.min(2048, Math.max(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels));
        int size = dpToPx(64);
        FileUtils.runInBackground(
                new PreviewTask(this, shown, budget, setIndex, size, (byte) 1));
    }

    /**
     * Checks run in this order and each failure except the busy one shows a toast: no photos, an
     * export already running, logo mode without a decoded logo, then blank text in text mode.
     */
    public boolean canExport() {
        if (setIndex == 0) {
            FileUtils.toast(getContext(), R.string.ap_photokit_nothing_yet);
            return false;
        }
        if (picking) return false;
        if (options2.useLogo && logo2 == null) {
            FileUtils.toast(getContext(), R.string.ap_watermark_no_logo);
            return false;
        }
        if (!options2.useLogo && options2.text.trim().isEmpty()) {
            FileUtils.toast(getContext(), R.string.ap_watermark_no_text);
            return false;
        }
        return true;
    }

    public Bitmap applyWatermark(int shown, WatermarkOptions watermark, Bitmap logoBitmap) {
        Bitmap source;
        try {
            // Decodes with 4096 as the size argument. Out of memory during decode or copy returns
            // null instead of throwing.
            source = FileUtils.decodeBitmap(photoFile(shown), 4096);
            if (source == null) return null;
            if (!source.isMutable()) {
                // Drawing needs a mutable bitmap, so an immutable decode is copied as ARGB_8888
                // and the original is recycled to free its memory.
                Bitmap mutable = source.copy(Bitmap.Config.ARGB_8888, true);
                source.recycle();
                source = mutable;
            }
            if (source == null) return null;
        } catch (OutOfMemoryError oom) {
            return null;
        }
        Canvas canvas = new Canvas(source);
        // Flag 1 is ANTI_ALIAS_FLAG and 3 adds FILTER_BITMAP_FLAG, so scaled logos are smoothed.
        // Fresh paints and rect are used for each image.
        drawWatermark(canvas, source.getWidth(), source.getHeight(),
                watermark, logoBitmap, new Paint(1),
                new Paint(3), new RectF());
        return source;
    }

    public void buildControls() {
        // Rebuilds the whole control panel each time from options2 and the photo state.
        WatermarkOptions options = options2;
        android.widget.LinearLayout panel = this.panel2;
        panel.removeAllViews();
        final Context ctx = getContext();

        // The photo strip appears only when there is more than one photo. Each tile carries its
        // index and the tile matching currentIndex is marked selected.
        if (setIndex > 1) {
            panel.addView(EditorUiFactory.createHeader(ctx, R.string.ap_watermark_photos));
            android.widget.LinearLayout strip = new LinearLayout(ctx);
            for (int i = 0; i < setIndex; i++) {
                Bitmap thumb = content2[i];
                boolean selected = i == currentIndex;
                PhotoThumbView tile = new PhotoThumbView(ctx, thumb, selected);
                tile.setContentDescription(ctx.getString(R.string.ap_watermark_photo_n, i + 1));
                tile.setOnClickListener(new AmountClickListener(this, i, (byte) 3));
                LinearLayout.LayoutParams tileParam = new LinearLayout.LayoutParams(
                        dpToPx(56), dpToPx(56));
                tileParam.setMarginEnd(dpToPx(8));
                strip.addView(tile, tileParam);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(ctx);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(strip);
            panel.addView(scroll);
        }

        panel.addView(EditorUiFactory.createHeader(ctx, R.string.ap_watermark_mark));
        // Index 0 is text and 1 is logo, matching options.useLogo.
        panel.addView(EditorUiFactory.createSegmented(ctx, EditorUiFactory.getStrings(ctx, R.string.ap_watermark_text,
                R.string.ap_watermark_logo), options.useLogo ? 1 : 0,
                new OptionChangeListener(this, (byte) 0)));

        // Logo mode offers only a change-logo button and a hint; text mode offers a text field and
        // a colour picker.
        if (options.useLogo) {
            android.widget.LinearLayout logoRow = new LinearLayout(ctx);
            logoRow.addView(OptionPicker.createToggle(ctx,
                    ctx.getString(R.string.ap_watermark_change_logo), false,
                    new ToolButtonClickListener(this, (byte) 1)));
            panel.addView(logoRow);
            panel.addView(ViewFactory2.createNote(ctx,
                    ctx.getString(R.string.ap_watermark_logo_hint)));
        } else {
            EditText textInput = new EditText(ctx);
            textInput.setSingleLine(true);
            textInput.setText(options.text);
            textInput.setHint(R.string.ap_watermark_text_hint);
            textInput.setTextColor(ctx.getColor(R.color.tg_text_primary));
            textInput.setHintTextColor(ctx.getColor(R.color.tg_text_secondary));
            // Edits go through InputWatcher rather than being read back from the field later.
            textInput.addTextChangedListener(new InputWatcher(this, (byte) 16));
            panel.addView(textInput, new LinearLayout.LayoutParams(-1, -2));

            ColorPicker colours = new ColorPicker(ctx, TEXT_COLOURS,
                    new OptionChangeListener(this, (byte) 1));
            colours.selectColour(options.colour);
            panel.addView(colours);
        }

        panel.addView(EditorUiFactory.createHeader(ctx, R.string.ap_watermark_position));
        android.widget.LinearLayout positionRow = new LinearLayout(ctx);
        positionRow.setGravity(Gravity.CENTER_VERTICAL);
        PositionGridView grid = new PositionGridView(this, ctx);
        positionRow.addView(grid, new LinearLayout.LayoutParams(dpToPx(132), dpToPx(132)));
        // The tiled toggle is on exactly when position is 9.
        TextView tiledToggle = OptionPicker.createToggle(ctx,
                ctx.getString(R.string.ap_watermark_tiled),
                options.position == 9,
                new ToolButtonClickListener(this, (byte) 2));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginStart(dpToPx(16));
        positionRow.addView(tiledToggle, lp);
        panel.addView(positionRow);

        // Slider ranges: size 5–80 % of width, opacity 10–100 %, and angle −60° to 60°. The angle
        // slider is shown only in tiled mode, the only mode drawWatermark rotates.
        EditorUiFactory.addSlider(panel, R.string.ap_photokit_size, 5, 80, options.size,
                new OptionChangeListener(this, (byte) 2));
        EditorUiFactory.addSlider(panel, R.string.ap_watermark_opacity, 10, 100, options.opacity,
                new OptionChangeListener(this, (byte) 3));
        if (options.position == 9)
            EditorUiFactory.addSlider(panel, R.string.ap_watermark_angle, -60, 60, options.angle,
                    new OptionChangeListener(this, (byte) 4));
        panel.addView(ViewFactory2.createNote(ctx, ctx.getString(R.string.ap_watermark_note)));
    }

    public void saveSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        final SharedPreferences.Editor editor2 = editor;
        WatermarkOptions options = options2;
        // apply() writes asynchronously, so saving does not block the UI thread.
        editor2.putBoolean("logo", options.useLogo)
                .putString("text", options.text)
                .putInt("colour", options.colour)
                .putInt("position", options.position)
                .putInt("size", options.size)
                .putInt("opacity", options.opacity)
                .putInt("angle", options.angle)
                .apply();
    }

    public void exportImage(boolean fromCamera, Uri uri) {
        // picking acts as a busy flag here: a second export is ignored while it is set.
        if (picking) return;
        picking = true;
        // The options are copied and the logo reference captured now, so edits made while the
        // background task runs do not change this export.
        WatermarkOptions options = options2.copy(); // copy settings before background thread
        Bitmap logoCopy = logo2;
        // In watermark mode setIndex holds the stored photo count; it is passed to ExportTask as
        // shown.
        int shown = setIndex;
        final Context ctx = getContext().getApplicationContext();
        // The file name is produced with a ".jpg" extension, and that extension is stripped to
        // leave a prefix for the task.
        final String prefix = FileUtils.newFileName("Watermark", "jpg").replace(".jpg", "");
        FileUtils.runInBackground(new ExportTask(this, fromCamera, uri, shown, options, logoCopy,
                ctx, prefix));
    }
}
