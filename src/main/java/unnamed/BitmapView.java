/*
 * Keeps one current WallpaperSource, shows it in the style buttons and slider, and persists it
 * with an undo list of earlier settings as text. Each change goes through setSource, which records
 * the old settings and calls refresh to update the controls, the history and the preview. redraw
 * renders a copy of the settings on a worker with a new bitmapToken, then hands the picture and
 * that token to a DispatchRunnable through FileUtils.runOnMain. bindItems writes the full-size
 * picture into a picked document.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The wallpaper maker: a wallpaper drawn from a style (gradient, bokeh, waves, low poly,
 * stripes, rings), a random seed and an amount. The picture is drawn off the main thread at the
 * preview's size, and at the screen's size to be saved, shared or set as the wallpaper. Each
 * change can be undone; the settings (WallpaperSource, as text) and their history are kept in the
 * "app_wallpaper_maker" preferences.
 */
public final class BitmapView extends ToolPanel {

    /** Request code of the "save as" document. */
    public static final int EXPORT_REQUEST = 3601;
    /**
     * Cap on undoStack: setSource drops the oldest entries once more than 30 are held, which keeps
     * the stored history string bounded.
     */
    public static final int HISTORY_LIMIT = 30;
    /** Each style's colours, which its button shows. */
    public static final int[][] STYLE_COLOURS = {
            {0xFF3D7BF7, 0xFF8E24AA, 0xFFE91E63, 0xFFFF9800},
            {0xFF0D1B2A, 0xFFFFC107, 0xFFFF5722, 0xFF00BCD4},
            {0xFF006064, 0xFF00ACC1, 0xFF4DD0E1, 0xFFB2EBF2},
            {0xFF1A237E, 0xFF3949AB, 0xFF7986CB, 0xFFC5CAE9},
            {0xFFF4511E, 0xFFFFB300, 0xFF43A047, 0xFF1E88E5},
            {0xFF263238, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B}};

    /**
     * Holds "source", the current settings as text, and "history", the undo entries joined by ';';
     * updateControls and updateHistoryButtons rewrite them each time they run.
     */
    public final SharedPreferences prefs;
    public WallpaperSource currentSource;
    /** The same settings as currentSource, as the slider and the style buttons read them. */
    public WallpaperSource source;
    /**
     * Earlier settings as text, oldest first; the constructor splits the stored history on ';', so
     * an entry containing ';' would come back as several.
     */
    public final ArrayList undoStack = new ArrayList<String>();
    /**
     * The preview that drawPreview centres in hostView; only the background is drawn while it is
     * null.
     */
    public Bitmap bitmap;
    /**
     * Raised by each redraw; every render carries the value it started with, so a render that
     * finishes after a newer one began can be recognised as stale.
     */
    public int bitmapToken;
    public boolean busy;
    public final View hostView;
    public final ArrayList<ColorWheelView> styleViews = new ArrayList<>();
    public final PathIconView undoButton;
    public final SeekBar amountBar;

    public BitmapView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_wallpaper_maker", Context.MODE_PRIVATE);
        // With nothing saved, the text "0,<random long>,50" is parsed instead, so a first run
        // starts from a fresh seed.
        currentSource = WallpaperSource.fromString(prefs.getString("source", "0," + new Random().nextLong() + ",50"));
        // A stored style index outside 0..5 is clamped, e.g. 9 becomes 5, so STYLE_COLOURS and
        // styleViews can be indexed with it.
        currentSource.index = Math.max(0, Math.min(STYLE_COLOURS.length - 1, currentSource.index));
        source = currentSource;
        // An empty stored history splits into one empty string, which the check skips, so no
        // history means an empty stack.
        for (String entry : prefs.getString("history", "").split(";")) {
            if (!entry.isEmpty()) undoStack.add(entry);
        }
        LinearLayout toolbar = EditorUiFactory.createToolbar(activity);
        undoButton = EditorUiFactory.addToolbarButton(toolbar, 0, R.string.ap_photokit_undo,
                new WallpaperMakerClickListener(this, (byte) 1));
        EditorUiFactory.addToolbarButton(toolbar, 9, R.string.tl_wallpaper_shuffle,
                new WallpaperMakerClickListener(this, (byte) 5));
        EditorUiFactory.addToolbarSpacer(toolbar);
        EditorUiFactory.addToolbarButton(toolbar, 2, R.string.ap_photokit_save,
                new WallpaperMakerClickListener(this, (byte) 3));
        hostView = new View(activity) {
            @Override
            public void onDraw(Canvas canvas) {
                drawPreview(this, canvas);
            }

            @Override
            public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
                // redraw returns at once while the view has zero width or height, so the size
                // change from layout is what lets the preview be drawn.
                redraw();
            }
        };
        hostView.setOnClickListener(new WallpaperMakerClickListener(this, (byte) 2));
        LinearLayout panel = EditorUiFactory.createPanel(this, toolbar, hostView);
        panel.addView(EditorUiFactory.createSectionLabel(activity, R.string.tl_wallpaper_style));
        LinearLayout styles = ViewFactory2.createChipRow(panel);
        for (int i = 0; i < STYLE_COLOURS.length; i++) {
            ColorWheelView wheel = new ColorWheelView(activity, STYLE_COLOURS[i], i == currentSource.index);
            wheel.setContentDescription(activity.getString(R.string.tl_wallpaper_style) + " " + (i + 1));
            wheel.setOnClickListener(new ActionClickListener(this, styleViews, i, (byte) 14));
            styleViews.add(wheel);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(48f), dpToPx(48f));
            params.setMarginEnd(dpToPx(8f));
            styles.addView(wheel, params);
        }
        amountBar = EditorUiFactory.addSlider(panel, R.string.tl_wallpaper_amount, 0, 100, currentSource.value,
                new GameStateHolder(this, (byte) 9));
        LinearLayout actions = DialogHelper.createRow(activity);
        actions.setPadding(0, dpToPx(8f), 0, 0);
        actions.addView(DialogHelper.textButton(activity, activity.getString(R.string.tl_wallpaper_save_file), false,
                new WallpaperMakerClickListener(this, (byte) 4)), DialogHelper.segmentParams(activity));
        actions.addView(DialogHelper.textButton(activity, activity.getString(R.string.ap_wallpaper_maker_set), true,
                new WallpaperMakerClickListener(this, (byte) 0)), DialogHelper.segmentParams(activity));
        panel.addView(actions);
        updateHistoryButtons();
    }

    /* The settings */

    /** A copy of the settings, for the caller to change and hand to setSource. */
    public final WallpaperSource getSource() {
        // A copy keeps a caller's edits invisible until setSource, whose comparison with
        // currentSource would otherwise see no change.
        return currentSource.copy();
    }

    public final WallpaperSource copySource() {
        return currentSource.copy();
    }

    /** A copy of the settings the picture is saved with. */
    public final WallpaperSource buildSource() {
        return currentSource.copy();
    }

    /** Makes the settings current; the ones before can be undone. */
    public final void setSource(WallpaperSource next) {
        // Settings are compared by their text, so an equal change adds no undo entry and starts no
        // redraw.
        if (next.toString().equals(currentSource.toString())) return;
        // The text, not the object, is pushed, so later edits to the old object cannot alter the
        // history.
        undoStack.add(currentSource.toString());
        while (undoStack.size() > HISTORY_LIMIT) undoStack.remove(0);
        currentSource = next;
        refresh();
    }

    public final void applySource(WallpaperSource next) {
        setSource(next);
    }

    /** Shows the current settings in full: buttons, history and a new picture. */
    public final void refresh() {
        updateControls();
        updateHistoryButtons();
        redraw();
    }

    /** The style buttons and the slider follow the settings, which are kept. */
    public final void updateControls() {
        source = currentSource;
        for (int i = 0; i < styleViews.size(); i++) {
            styleViews.get(i).highlighted = i == currentSource.index;
            styleViews.get(i).invalidate();
        }
        amountBar.setProgress(currentSource.value);
        prefs.edit().putString("source", currentSource.toString()).apply();
    }

    public final void updateHistoryButtons() {
        undoButton.setEnabled(!undoStack.isEmpty());
        undoButton.setAlpha(undoStack.isEmpty() ? ToolViews.disabledAlpha : 1f);
        prefs.edit().putString("history", String.join(";", (List<String>) undoStack)).apply();
    }

    /* Drawing */

    /** Draws the preview off the main thread; only the newest one is shown (bitmapToken). */
    public final void redraw() {
        source = currentSource;
        int width = hostView.getWidth();
        int height = hostView.getHeight();
        // Before layout the size is 0; onSizeChanged calls back here once it is known.
        if (width <= 0 || height <= 0) return;
        int[] screen = screenSize(getContext());
        // The preview has the screen's proportions and fits the work area.
        float scale = Math.min((float) width / screen[0], (float) height / screen[1]);
        // E.g. a 600 by 800 area and a 1080 by 2400 screen give scale min(0.556, 0.333) = 0.333,
        // so a 360 by 800 preview.
        int previewWidth = Math.max(1, Math.round(screen[0] * scale));
        int previewHeight = Math.max(1, Math.round(screen[1] * scale));
        int token = ++bitmapToken;
        // A copy, so settings changed while the render runs do not alter this picture.
        WallpaperSource settings = currentSource.copy();
        FileUtils.runAsync(() -> {
            Bitmap picture = render(settings, previewWidth, previewHeight);
            FileUtils.runOnMain(new DispatchRunnable(this, token, picture, (byte) 11));
        });
    }

    private void drawPreview(View view, Canvas canvas) {
        canvas.drawColor(getContext().getColor(R.color.tg_sheet_group));
        if (bitmap == null) return;
        float left = (view.getWidth() - bitmap.getWidth()) / 2f;
        float top = (view.getHeight() - bitmap.getHeight()) / 2f;
        canvas.drawBitmap(bitmap, left, top, null);
    }

    /** The picture at the screen's full size. */
    public final Bitmap renderBitmap(WallpaperSource settings) {
        int[] screen = screenSize(getContext());
        return render(settings, screen[0], screen[1]);
    }

    public static int[] screenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // Real metrics include the system bars, so the picture matches the full display.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        // Short side first, so a landscape 2400 by 1080 display still gives {1080, 2400} and the
        // picture is always portrait; both are at least 1 for createBitmap.
        return new int[]{Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels)),
                Math.max(1, Math.max(metrics.widthPixels, metrics.heightPixels))};
    }

    /** Draws the style with the seed and amount (0 to 100) on a new bitmap of the size. */
    public static Bitmap render(WallpaperSource settings, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // The shuffle and every style draw from this one sequence, so reordering or adding random
        // calls changes the picture each saved seed gives.
        Random random = new Random(settings.seed);
        // Cloned so the shuffle below leaves the shared STYLE_COLOURS rows unchanged; the index is
        // clamped as in the constructor.
        int[] colours = STYLE_COLOURS[Math.max(0, Math.min(STYLE_COLOURS.length - 1, settings.index))].clone();
        // The seed also picks in which order the style's colours come.
        for (int i = colours.length - 1; i > 0; i--) {
            // Fisher–Yates: swaps position i with a random one in 0..i, so the seed picks one of
            // the 24 orders of four colours.
            int j = random.nextInt(i + 1);
            int swap = colours[i];
            colours[i] = colours[j];
            colours[j] = swap;
        }
        // Clamped to 0..1, e.g. a value of 50 gives 0.5.
        float amount = Math.max(0, Math.min(100, settings.value)) / 100f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float unit = Math.min(width, height);
        switch (settings.index) {
            case 0: {
                // Direction in [0, π); the gradient's ends lie a full height away on either side
                // of the centre.
                float angle = (float) (random.nextDouble() * Math.PI);
                float dx = (float) Math.cos(angle) * height;
                float dy = (float) Math.sin(angle) * height;
                paint.setShader(new LinearGradient(width / 2f - dx, height / 2f - dy, width / 2f + dx, height / 2f + dy,
                        colours, null, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, width, height, paint);
                paint.setShader(null);
                // Soft glows, more of them with the amount.
                int glows = 1 + Math.round(amount * 6);
                // E.g. amount 0.5 gives 1 + round(3) = 4 glows, cycling through the four colours.
                for (int i = 0; i < glows; i++) {
                    float x = random.nextFloat() * width;
                    float y = random.nextFloat() * height;
                    float radius = unit * (0.3f + random.nextFloat() * 0.5f);
                    // Each glow fades from its colour at alpha 0x66 in the middle to fully
                    // transparent at the rim.
                    paint.setShader(new RadialGradient(x, y, radius, (colours[i % 4] & 0x00FFFFFF) | 0x66000000,
                            colours[i % 4] & 0x00FFFFFF, Shader.TileMode.CLAMP));
                    canvas.drawCircle(x, y, radius, paint);
                }
                paint.setShader(null);
                break;
            }
            case 1: {
                canvas.drawColor(colours[0]);
                int circles = 10 + Math.round(amount * 70);
                paint.setMaskFilter(new BlurMaskFilter(unit * 0.01f, BlurMaskFilter.Blur.NORMAL));
                for (int i = 0; i < circles; i++) {
                    // Colours 1 to 3 only, since colour 0 is the background; alpha runs from 40 to
                    // 159.
                    paint.setColor((colours[1 + random.nextInt(3)] & 0x00FFFFFF) | ((40 + random.nextInt(120)) << 24));
                    canvas.drawCircle(random.nextFloat() * width, random.nextFloat() * height,
                            unit * (0.02f + random.nextFloat() * 0.12f), paint);
                }
                paint.setMaskFilter(null);
                break;
            }
            case 2: {
                canvas.drawColor(colours[3]);
                int waves = 3 + Math.round(amount * 9);
                Path path = new Path();
                for (int i = 0; i < waves; i++) {
                    // Wave lines sit from a quarter of the height downward, e.g. 4 waves at 0.25,
                    // 0.44, 0.63 and 0.81 of it; later waves are drawn over earlier ones.
                    float base = height * (0.25f + 0.75f * i / waves);
                    float length = width * (0.5f + random.nextFloat());
                    float height2 = unit * (0.02f + random.nextFloat() * 0.08f);
                    float phase = random.nextFloat() * 6.28f;
                    path.reset();
                    path.moveTo(0, height);
                    // About 120 segments across; the step is at least 1 so a width under 120
                    // cannot give a zero step that never advances.
                    for (int x = 0; x <= width; x += Math.max(1, width / 120)) {
                        path.lineTo(x, base + (float) Math.sin(phase + x * 6.28f / length) * height2);
                    }
                    path.lineTo(width, height);
                    path.close();
                    paint.setColor(blend(colours[i % 3], colours[(i + 1) % 3], (float) i / waves));
                    canvas.drawPath(path, paint);
                }
                break;
            }
            case 3: {
                // Low poly: a jittered grid of points, each cell split into two shaded triangles.
                int columns = 3 + Math.round(amount * 9);
                // Rows follow the aspect ratio, at least 2; e.g. amount 0.5 at 360 by 800 gives 8
                // columns and round(17.8) = 18 rows.
                int rows = Math.max(2, Math.round(columns * (float) height / width));
                float[][] xs = new float[rows + 1][columns + 1];
                float[][] ys = new float[rows + 1][columns + 1];
                float cellWidth = (float) width / columns;
                float cellHeight = (float) height / rows;
                for (int r = 0; r <= rows; r++) {
                    for (int c = 0; c <= columns; c++) {
                        // Border points stay on the grid so the triangles reach the picture's
                        // edges without gaps.
                        boolean edge = r == 0 || c == 0 || r == rows || c == columns;
                        // Inner points move at most 35% of a cell either way, so two neighbours
                        // move 70% at most and never cross.
                        xs[r][c] = c * cellWidth + (edge ? 0 : (random.nextFloat() - 0.5f) * cellWidth * 0.7f);
                        ys[r][c] = r * cellHeight + (edge ? 0 : (random.nextFloat() - 0.5f) * cellHeight * 0.7f);
                    }
                }
                Path path = new Path();
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < columns; c++) {
                        for (int half = 0; half < 2; half++) {
                            path.reset();
                            path.moveTo(xs[r][c], ys[r][c]);
                            // Half 0 goes through the top-right corner and half 1 through the
                            // bottom-left; both share the diagonal to the bottom-right.
                            path.lineTo(half == 0 ? xs[r][c + 1] : xs[r + 1][c], half == 0 ? ys[r][c + 1] : ys[r + 1][c]);
                            path.lineTo(xs[r + 1][c + 1], ys[r + 1][c + 1]);
                            path.close();
                            // t runs from 0 at the top-left toward 1 at the bottom-right, blending
                            // colour 0 into colour 2, then up to 35% toward colour 1 at random.
                            float t = (r + c + half * 0.5f) / (rows + columns);
                            paint.setColor(blend(blend(colours[0], colours[2], t), colours[1], random.nextFloat() * 0.35f));
                            canvas.drawPath(path, paint);
                        }
                    }
                }
                break;
            }
            case 4: {
                canvas.drawColor(colours[0]);
                int stripes = 4 + Math.round(amount * 20);
                // Each stripe is (width + height) / count wide and the loop covers three times
                // that span, reaching past every side after the 35° turn.
                float stripeWidth = (width + height) / (float) stripes;
                canvas.save();
                canvas.rotate(random.nextBoolean() ? 35f : -35f, width / 2f, height / 2f);
                for (int i = -stripes; i < stripes * 2; i++) {
                    // Keeps the index in 0..3 for negative i, e.g. i = -1 gives (-1 + 4) % 4 = 3.
                    paint.setColor(colours[(i % 4 + 4) % 4]);
                    canvas.drawRect(new RectF(i * stripeWidth, -height, (i + 1) * stripeWidth, height * 2f), paint);
                }
                canvas.restore();
                break;
            }
            default: {
                canvas.drawColor(colours[0]);
                float cx = width * (0.2f + random.nextFloat() * 0.6f);
                float cy = height * (0.2f + random.nextFloat() * 0.6f);
                int rings = 4 + Math.round(amount * 24);
                // The largest ring's radius is the diagonal, and no corner is farther than that
                // from any centre, so the rings cover the picture.
                float step = (float) Math.hypot(width, height) / rings;
                for (int i = rings; i > 0; i--) {
                    paint.setColor(colours[i % 4]);
                    canvas.drawCircle(cx, cy, i * step, paint);
                }
                break;
            }
        }
        return picture;
    }

    /** The colour t of the way from a to b. */
    public static int blend(int a, int b, float t) {
        // t is clamped to 0..1 and the result is always opaque; e.g. black to white at 0.5 gives
        // grey 128.
        float u = Math.max(0f, Math.min(1f, t));
        return Color.argb(255, Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * u),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * u),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * u));
    }

    /** The "save as" document was picked: the picture is written into it. */
    @Override
    public void bindItems(int requestCode, List uris) {
        // Only this panel's request with at least one document is handled, and only the first
        // document is written.
        if (requestCode != EXPORT_REQUEST || uris.isEmpty()) return;
        // PNG is lossless, so the quality of 100 has no effect; buildSource fixes the settings as
        // they are when the document is picked.
        FileUtils.saveImage((ToolActivity) getContext(), (Uri) uris.get(0),
                new WallpaperSaveCallback(this, buildSource(), (byte) 1), Bitmap.CompressFormat.PNG, 100);
    }
}
