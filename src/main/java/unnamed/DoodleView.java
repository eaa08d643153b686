/*
 * A drawing editor that restores its brush settings from shared preferences and its stroke list
 * from a JSON file, then builds a toolbar, a DoodleCanvasView and a settings panel around them.
 * Toolbar and panel actions reach this view through callbacks that carry a byte code naming the
 * action. The strokes and redoStrokes lists are the shared drawing state, and updateUndoRedo
 * enables the undo and redo buttons from whether each list is empty. bindItems handles picked
 * documents: request 3702 exports a PNG, and any other request imports an image in the background.
 * renderStrokes draws a JSON stroke list over the background photo or colour.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class DoodleView extends ScalableFrameLayout {
    /** The plain backgrounds: white, paper, light grey, black, navy, mint and pink. */
    public static final int[] BACKGROUND_COLOURS = {0xFFFFFFFF, 0xFFFFF8E1, 0xFFECEFF1, 0xFF000000,
            0xFF0D1B2A, 0xFFE8F5E9, 0xFFFCE4EC};
    /** The background photo, decoded for the screen; null without one. */
    public Bitmap canvasBitmap;
    /**
     * Strokes in drawing order, loaded from strokesFile and serialised by strokesToJson; the undo
     * button is enabled only while this is non-empty.
     */
    public final ArrayList strokes;
    /**
     * Strokes that can be redone; the redo button is enabled only while this is non-empty.
     */
    public final ArrayList redoStrokes;
    public final SharedPreferences prefs;
    public final File strokesFile;
    /**
     * Whether this file exists decides between photo and plain-colour background in
     * rebuildControls, renderStrokes and the constructor.
     */
    public final File backgroundFile;
    /**
     * Index into the five brush choices built in rebuildControls: pen, marker, neon, spray and
     * eraser.
     */
    public int brushStyle;
    /**
     * Set by the 1 to 60 slider; it defaults to 10.
     */
    public int brushSize;
    public int colour;
    public int backgroundColour;
    /**
     * Height divided by width of the drawing when there is no photo, for example 2048 wide at the
     * default 1.3333334 gives 2731 high.
     */
    public float aspect;
    public final PathIconView undoButton;
    public final PathIconView redoButton;
    public final DoodleCanvasView canvasView;
    public final LinearLayout panel;

    public DoodleView(ToolActivity toolActivity) {
        super(toolActivity);
        strokes = new ArrayList();
        redoStrokes = new ArrayList();
        SharedPreferences sharedPreferences = toolActivity.getSharedPreferences("app_doodle", 0);
        prefs = sharedPreferences;
        File dir = FileUtils.getDataDir(toolActivity, "doodle");
        strokesFile = new File(dir, "strokes.json");
        backgroundFile = new File(dir, "background");
        brushStyle = PrefsUtil.getIntInRange(sharedPreferences, "brush", 0, 4, 0);
        brushSize = sharedPreferences.getInt("size", 10);
        colour = sharedPreferences.getInt("colour", -14776091);
        // The background colour defaults to the first plain background, white.
        backgroundColour = sharedPreferences.getInt("", BACKGROUND_COLOURS[0]);
        aspect = sharedPreferences.getFloat("aspect", 1.3333334f);
        strokes.clear();
        // Any read or parse failure clears the partly loaded list, so the drawing starts empty
        // instead of cut short.
        if (strokesFile.isFile()) {
            try {
                JSONArray array = new JSONArray(new String(Files.readAllBytes(strokesFile.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    strokes.add(Stroke.fromJson(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException ignored) {
                strokes.clear();
            }
        }
        LinearLayout toolbar = EditorUiFactory.createToolbar(toolActivity);
        // Each button passes HandshakeCallback a different byte code, which tells this view which
        // action was pressed.
        undoButton = EditorUiFactory.addToolbarButton(toolbar, 0, R.string.ap_photokit_undo, new HandshakeCallback(this, (byte) 0));
        redoButton = EditorUiFactory.addToolbarButton(toolbar, 1, R.string.ap_photokit_redo, new HandshakeCallback(this, (byte) 4));
        EditorUiFactory.addToolbarButton(toolbar, 5, R.string.ap_doodle_clear, new HandshakeCallback(this, (byte) 5));
        EditorUiFactory.addToolbarSpacer(toolbar);
        EditorUiFactory.addToolbarButton(toolbar, 3, R.string.ap_photokit_share, new HandshakeCallback(this, (byte) 6));
        EditorUiFactory.addToolbarButton(toolbar, 2, R.string.ap_photokit_save, new HandshakeCallback(this, (byte) 7));
        DoodleCanvasView canvas = new DoodleCanvasView(toolActivity, this);
        canvasView = canvas;
        panel = EditorUiFactory.createPanel(this, toolbar, canvas);
        // This must run after panel is assigned, because rebuildControls clears panel and fills it
        // again.
        rebuildControls();
        updateUndoRedo();
        // The photo is decoded asynchronously, so the canvas first shows without it.
        if (backgroundFile.isFile()) {
            loadBackground();
        }
    }

    /**
     * Serialises each stroke through toJson; a JSONException ends the loop and returns the strokes
     * done so far, and an empty list gives "[]".
     */
    public static String strokesToJson(ArrayList list) {
        JSONArray array = new JSONArray();
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                array.put(((Stroke) it.next()).toJson());
            }
        } catch (JSONException ignored) {
        }
        return array.toString();
    }

    @Override
    public final void bindItems(int i, List list) {
        // An empty result, such as a cancelled pick, is ignored.
        if (list.isEmpty()) {
            return;
        }
        // Request 3702: write the rendered drawing to the chosen document
        if (i == 3702) {
            // The JSON is taken now, so edits made while the export runs do not change the
            // exported drawing; the PNG is written at quality 100.
            String json = strokesToJson(strokes);
            FileUtils.exportBitmap((ToolActivity) getContext(), (Uri) list.get(0), new ExportCallback(this, json, (byte) 0), Bitmap.CompressFormat.PNG, 100);
            return;
        }
        // Otherwise the picked image is handed over with a ".new" sibling of the background file
        Context applicationContext = getContext().getApplicationContext();
        // The picked image goes to a ".new" file beside backgroundFile and is copied off the UI
        // thread.
        File file = new File(FileNames.withSuffix(backgroundFile, new StringBuilder(), ".new"));
        FileUtils.runInBackground(new ImportTask(this, applicationContext, list, file, (byte) 5));
    }

    public final void loadBackground() {
        // The target size is the longer screen side, capped at 2048: a 1080x2400 screen gives
        // 2048, and a 720x1280 screen gives 1280.
        int min = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
        FileUtils.runInBackground(new BackgroundLoadTask(this, min, (byte) 5));
    }

    /**
     * Returns null on malformed JSON. Otherwise it returns a bitmap whose width comes from the
     * photo, or is 2048, and whose height follows the photo's ratio or aspect.
     */
    public final Bitmap renderStrokes(String str) {
        ArrayList strokeList = new ArrayList();
        try {
            JSONArray array = new JSONArray(str);
            for (int i = 0; i < array.length(); i++) {
                strokeList.add(Stroke.fromJson(array.getJSONObject(i)));
            }
            File file = backgroundFile;
            Bitmap source = file.isFile() ? FileUtils.decodeBitmap(file, 4096) : null;
            int width = source != null ? source.getWidth() : 2048;
            // Math.max keeps the height at least 1, and FileUtils.fitSize gives the final size.
            int[] size = FileUtils.fitSize(width, Math.max(1, Math.round(width * (source != null ? (float) source.getHeight() / source.getWidth() : aspect))));
            // The decoded photo is drawn on directly only if it is mutable and already at the
            // fitted width; otherwise a new bitmap is made.
            Bitmap result = (source == null || source.getWidth() != size[0] || !source.isMutable()) ? Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888) : source;
            Canvas canvas = new Canvas(result);
            if (source == null) {
                canvas.drawColor(backgroundColour);
            } else if (result != source) {
                // Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the scaled photo; the source
                // is recycled once it has been copied.
                canvas.drawBitmap(source, null, new RectF(0.0f, 0.0f, size[0], size[1]), new Paint(2));
                source.recycle();
            }
            // Strokes are painted on a transparent layer that is then drawn over the background,
            // so stroke drawing never touches the background pixels.
            Bitmap strokeLayer = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            Canvas strokeCanvas = new Canvas(strokeLayer);
            StrokePainter painter = new StrokePainter();
            // Stroke coordinates use a space 1000 units wide, so a 2048-pixel bitmap scales them
            // by 2.048.
            float scale = size[0] / 1000.0f;
            Iterator it = strokeList.iterator();
            while (it.hasNext()) {
                painter.draw(strokeCanvas, (Stroke) it.next(), scale);
            }
            canvas.drawBitmap(strokeLayer, 0.0f, 0.0f, null);
            strokeLayer.recycle();
            return result;
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * The JSON is built on the calling thread, and FileWriteTask writes it in the background.
     */
    public final void saveStrokes() {
        String json = strokesToJson(strokes);
        FileUtils.runInBackground(new FileWriteTask(strokesFile, json, (byte) 0));
    }

    /**
     * Rebuilds the whole panel; call it again whenever backgroundFile appears or is removed, so
     * the matching background controls show.
     */
    public final void rebuildControls() {
        LinearLayout linearLayout = panel;
        linearLayout.removeAllViews();
        Context context = getContext();
        linearLayout.addView(EditorUiFactory.createChoiceRow(context, EditorUiFactory.getStrings(context, R.string.ap_doodle_pen, R.string.ap_doodle_marker, R.string.ap_doodle_neon, R.string.ap_doodle_spray, R.string.ap_doodle_eraser), brushStyle, new PaintSettingsListener(this, (byte) 0)));
        EditorUiFactory.addSlider(linearLayout, R.string.ap_photokit_size, 1, 60, brushSize, new GameStateHolder(this, (byte) 8));
        linearLayout.addView(EditorUiFactory.createHeader(context, R.string.ap_photokit_colour));
        ColorPicker colourPicker = new ColorPicker(context, EditorUiFactory.PALETTE, new PaintSettingsListener(this, (byte) 1));
        colourPicker.selectColour(colour);
        linearLayout.addView(colourPicker);
        linearLayout.addView(EditorUiFactory.createHeader(context, R.string.ap_doodle_background));
        // With a photo, only the change and remove buttons appear; the early return skips the
        // colour picker.
        if (backgroundFile.isFile()) {
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.addView(OptionPicker.create(context, context.getString(R.string.ap_photokit_change_photo), false, new HandshakeCallback(this, (byte) 1)));
            View view = new View(context);
            // An 8 dp wide, 1 px high spacer between the two buttons.
            linearLayout2.addView(view, new LinearLayout.LayoutParams(dp(8.0f), 1));
            linearLayout2.addView(OptionPicker.create(context, context.getString(R.string.ap_doodle_remove_photo), false, new HandshakeCallback(this, (byte) 2)));
            linearLayout.addView(linearLayout2);
            return;
        }
        ColorPicker backgroundPicker = new ColorPicker(context, BACKGROUND_COLOURS, new PaintSettingsListener(this, (byte) 2));
        backgroundPicker.selectColour(backgroundColour);
        linearLayout.addView(backgroundPicker);
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setPadding(0, dp(4.0f), 0, 0);
        linearLayout3.addView(OptionPicker.create(context, context.getString(R.string.ap_doodle_on_photo), false, new HandshakeCallback(this, (byte) 3)));
        linearLayout.addView(linearLayout3);
    }

    public final int dp(float value) {
        return dpToPx(value);
    }

    /**
     * Call this after any change to strokes or redoStrokes.
     */
    public final void updateUndoRedo() {
        undoButton.setEnabled(!strokes.isEmpty());
        redoButton.setEnabled(!redoStrokes.isEmpty());
    }
}
