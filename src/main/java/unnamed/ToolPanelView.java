/*
 * Builds and drives one of two tool screens chosen by the mode byte. In colouring mode the
 * constructor restores kind, seed, palette and colour from prefs, builds the action buttons and
 * side panel, then starts a background load tagged with a fresh drawCounter generation. fillRegion
 * records undo entries, and saveState persists the fills and undo history as JSON. In metronome
 * mode the constructor configures the ToneGenerator2 engine from prefs and lays out the dial, beat
 * grid, tempo keys and settings. setBpm and syncMetronomeState push changes to the engine and
 * prefs, and onRelease stops the playback thread before calling resetPlayback. Methods cast the
 * shared fields to their own mode's types, so calling one in the other mode throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Tool panel shared by two tools: mode 1 is the metronome, any other mode the colouring book.
 * Most fields hold a different value depending on the mode.
 */
public final class ToolPanelView extends ScalableFrameLayout {

    /**
     * Resource ids of the four picture kinds; bpmOrKind indexes this array, and buildPanel builds
     * the kind spinner labels from all four.
     */
    public static final int[] KIND_NAMES = {R.string.ap_colouring_mandala, R.string.ap_colouring_flower, R.string.ap_colouring_star, R.string.ap_colouring_tiles};

    /**
     * Six palettes of ten ARGB colours each, indexed by beatsOrPalette; the constructor takes the
     * selected palette's first entry as the default colour.
     */
    public static final int[][] PALETTES = {{-1754827, -291840, -141259, -12345273, -16732991, -14776091, -10603087, -2614432, -9614271, -14606047}, {-476208, -1982745, -3814679, -4987396, -5054501, -3610935, -1596, -8014, -13124, -657931}, {-14268845, -13984369, -7687811, -1457046, -744863, -1609903, -4881523, -9610886, -13283216, -1383753}, {-16579490, -16746570, -16730920, -7282449, -3477256, -13800881, -11356280, -4725561, -1, -14997957}, {-8454144, -4776932, -37120, -19712, -10929, -11652050, -7508381, -2634552, -12703965, -1823}, {-15728597, -10872678, -6467875, -2053377, -36698, -26768, -10640, -1441936, -9382145, -1}};

    /**
     * Preset {beats, note value} pairs; their indices 0 to 3 are the first four tabs of the
     * signature strip, and signatureIndex maps the current pair back to one of them.
     */
    public static final int[][] TIME_SIGNATURES = {{2, 4}, {3, 4}, {4, 4}, {6, 8}};

    public static final int[] subdivisionValues = {2, 4, 8, 16};

    /**
     * 1 selects the metronome and any other value the colouring layout, though bindItems acts only
     * for 0.
     */
    public final byte mode;
    /**
     * Colouring: one colour per region, with 0 meaning unfilled; it stays empty until a picture is
     * loaded. Metronome: the Runnable that resetPlayback removes from this view's queue.
     */
    public Object fillCounts;
    /**
     * Colouring: a list of {region index, previous colour} undo pairs, capped at 200 by
     * fillRegion. Metronome: an eight-slot long array.
     */
    public final Object history;
    /**
     * Each mode uses its own preference file, "app_colouring" or "tool_metronome".
     */
    public final SharedPreferences prefs;
    /**
     * Metronome: beats per minute, kept between 30 and 250 by setBpm. Colouring: the picture kind,
     * an index into KIND_NAMES.
     */
    public int bpmOrKind;
    /**
     * Colouring: the seed passed with the kind to the load task and saved by saveState. Metronome:
     * set to -1.
     */
    public long seed;
    /**
     * Metronome: beats per bar. Colouring: an index into PALETTES.
     */
    public int beatsOrPalette;
    /**
     * Metronome: the note value of the signature, such as the 8 in 6/8. Colouring: the current
     * fill colour.
     */
    public int unitOrColour;
    /**
     * Metronome: the BeatGridView. Colouring: the undo button, whose enabled state fillRegion
     * updates.
     */
    public final View pulseOrUndoView;
    /**
     * ToneGenerator2 for the metronome and ColouringCanvas for colouring; fillRegion calls refresh
     * on the canvas after each fill.
     */
    public final Object engine;
    /**
     * Metronome: the MetronomeDialView. Colouring: the side panel, which buildPanel casts to
     * LinearLayout and refills.
     */
    public final View canvasView;
    /**
     * Incremented before each colouring load, so every load task gets its own generation number.
     */
    public int drawCounter;
    /**
     * Metronome: the start button. Colouring: the region paths, null until loaded; `bindItems`
     * checks for null before saving.
     */
    public Object startButton;
    /**
     * Metronome: the signature TabStrip. Colouring: the regions that taps are matched against,
     * one per path.
     */
    public Object signatureStrip;

    public ToolPanelView(final ToolActivity toolActivity, byte mode) {
        super(toolActivity);
        this.mode = mode;
        switch (mode) {
            default: {
                // The fills stay empty until a picture loads, so in the meantime fillRegion
                // rejects every index and confirmNewDrawing finds nothing filled.
                this.fillCounts = new int[0];
                this.history = new ArrayList<>();
                final SharedPreferences sharedPreferences = toolActivity.getSharedPreferences("app_colouring", 0);
                this.prefs = sharedPreferences;
                this.bpmOrKind = PrefsUtil.getClampedInt(sharedPreferences, "kind", 0, 3, 0);
                this.seed = sharedPreferences.getLong("seed", 7L);
                this.beatsOrPalette = PrefsUtil.getClampedInt(sharedPreferences, "palette", 0, 5, 0);
                // The default colour is the first entry of the restored palette, so palette 0
                // gives -1754827.
                this.unitOrColour = sharedPreferences.getInt("colour", ToolPanelView.PALETTES[this.beatsOrPalette][0]);
                final LinearLayout linearLayout = EditorUiFactory.createRoot(toolActivity);
                // Only the undo button is kept, so fillRegion can enable it; the byte given to
                // each ColouringActionListener tells the buttons apart.
                this.pulseOrUndoView = EditorUiFactory.addButton(linearLayout, 0, R.string.ap_photokit_undo, new ColouringActionListener(this, (byte) 0));
                EditorUiFactory.addButton(linearLayout, 12, R.string.ap_colouring_new, new ColouringActionListener(this, (byte) 1));
                EditorUiFactory.addDivider(linearLayout);
                EditorUiFactory.addButton(linearLayout, 3, R.string.ap_photokit_share, new ColouringActionListener(this, (byte) 2));
                EditorUiFactory.addButton(linearLayout, 2, R.string.ap_photokit_save, new ColouringActionListener(this, (byte) 3));
                final ColouringCanvas colouringCanvas = new ColouringCanvas(toolActivity, this);
                this.engine = colouringCanvas;
                this.canvasView = EditorUiFactory.createCanvas(this, linearLayout, colouringCanvas);
                // `canvasView` must already be assigned, because `buildPanel` casts it to
                // LinearLayout and fills it.
                this.buildPanel();
                // The generation, kind and seed are copied into locals before the task is created,
                // so later field changes do not alter this request.
                final int generation = ++this.drawCounter;
                final int kind = this.bpmOrKind;
                final long seed = this.seed;
                FileUtils.runInBackground(new ColouringLoadTask(this, kind, seed, generation, false));
                break;
            }
            case 1: {
                final ToneGenerator2 engine = new ToneGenerator2();
                this.engine = engine;
                this.seed = -1L;
                // In this mode the colouring-typed fields hold a long[8] and a DispatchTask3;
                // resetPlayback later removes fillCounts as a Runnable.
                this.history = new long[8];
                this.fillCounts = new DispatchTask3(this, (byte) 11);
                final SharedPreferences prefs = toolActivity.getSharedPreferences("tool_metronome", 0);
                this.prefs = prefs;
                this.bpmOrKind = PrefsUtil.getClampedInt(prefs, "bpm", 100, 250, 30);
                this.beatsOrPalette = PrefsUtil.getClampedInt(prefs, "beats", 4, 16, 1);
                this.unitOrColour = prefs.getInt("unit", 4);
                final int bpm = this.bpmOrKind;
                engine.bpm = bpm;
                // Subdivision 1 to 4 becomes tab index 0 to 3 in the subdivision strip below, by
                // subtracting one.
                engine.subdivision = PrefsUtil.getClampedInt(prefs, "sub", 1, 4, 1);
                engine.accent = prefs.getBoolean("accent", true);
                // Runs before any view exists, which works because it touches only engine and
                // prefs, both assigned above.
                this.syncMetronomeState();
                final MetronomeDialView view = new MetronomeDialView(toolActivity, new MetronomeListener(this, (byte) 0));
                this.canvasView = view;
                view.setBpm(bpm);
                // The beat grid is stored in pulseOrUndoView and gets a full-width row 28 dp high
                // (-1 is MATCH_PARENT).
                final BeatGridView beatGridView = (BeatGridView) (this.pulseOrUndoView = new BeatGridView(toolActivity));
                final LinearLayout ll = new LinearLayout(toolActivity);
                ll.setOrientation(LinearLayout.VERTICAL);
                // Gravity 1 centres children horizontally; the 17 used for ll2 centres them both
                // ways.
                ll.setGravity(1);
                ll.addView(view);
                ll.addView(beatGridView, new LinearLayout.LayoutParams(-1, this.dpToPx(28.0F)));
                final LinearLayout ll2 = new LinearLayout(toolActivity);
                ll2.setGravity(17);
                ll2.setPadding(0, this.dpToPx(8.0F), 0, this.dpToPx(4.0F));
                // The minus and plus keys pass steps of -1 and 1 to createKeyButton.
                final TextView label = this.createKeyButton(toolActivity, "\u2212", R.string.tl_metronome_slower, -1);
                final TextView label2 = ToolViews.createLabel(toolActivity, toolActivity.getString(R.string.tl_metronome_tap), false);
                label2.setPadding(this.dpToPx(28.0F), this.dpToPx(12.0F), this.dpToPx(28.0F), this.dpToPx(12.0F));
                label2.setOnClickListener(new TapButtonListener(this, (byte) 0));
                final TextView keyButton = this.createKeyButton(toolActivity, "+", R.string.tl_metronome_faster, 1);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMarginEnd(this.dpToPx(12.0F));
                ll2.addView(label, layoutParams);
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams2.setMarginEnd(this.dpToPx(12.0F));
                ll2.addView(label2, layoutParams2);
                ll2.addView(keyButton);
                ll.addView(ll2);
                final TextView button = ViewFactory2.createButton(toolActivity, toolActivity.getString(R.string.tl_metronome_start), new TapButtonListener(this, (byte) 1));
                // Kept in startButton so that resetPlayback can restore its label.
                this.startButton = button;
                final TextView textView = button;
                textView.setMinWidth(this.dpToPx(160.0F));
                final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams3.topMargin = this.dpToPx(8.0F);
                ll.addView(textView, layoutParams3);
                final LinearLayout list = new LinearLayout(toolActivity);
                list.setOrientation(LinearLayout.VERTICAL);
                final LinearLayout ll3 = list;
                ll3.addView(ViewFactory2.createHeader(toolActivity, toolActivity.getString(R.string.tl_metronome_signature)));
                // Five tabs: the four presets formatted as beats/unit, such as "6/8", then a
                // custom tab at index 4.
                final CharSequence[] array = new CharSequence[5];
                for (int i = 0; i < 4; ++i) {
                    array[i] = ToolPanelView.TIME_SIGNATURES[i][0] + "/" + ToolPanelView.TIME_SIGNATURES[i][1];
                }
                array[4] = toolActivity.getString(R.string.tl_metronome_custom);
                // The strip opens on the tab for the restored signature; the custom label is
                // updated only after signatureStrip is assigned, because
                // updateCustomSignatureLabel reads that field.
                final TabStrip signaturePicker = new TabStrip(toolActivity, array, this.signatureIndex(), new MetronomeListener(this, (byte) 1));
                this.signatureStrip = signaturePicker;
                this.updateCustomSignatureLabel();
                final LinearLayout list2 = ll3;
                list2.addView(signaturePicker);
                list2.addView(ViewFactory2.createHeader(toolActivity, toolActivity.getString(R.string.tl_metronome_subdivision)));
                list2.addView(new TabStrip(toolActivity, new CharSequence[] { "1", "2", "3", "4" }, ((ToneGenerator2) this.engine).subdivision - 1, new MetronomeListener(this, (byte) 2)));
                final ViewGroup container = ViewFactory2.createContainer(toolActivity);
                final ToggleSwitch toggleSwitch = new ToggleSwitch(toolActivity, R.attr.switchStyle);
                toggleSwitch.setText(R.string.tl_metronome_accent);
                toggleSwitch.setTextColor(toolActivity.getColor(R.color.tg_text_primary));
                toggleSwitch.setTextSize(15.0f);
                toggleSwitch.setChecked(((ToneGenerator2) this.engine).accent);
                toggleSwitch.setPadding(0, this.dpToPx(8.0F), 0, this.dpToPx(8.0F));
                toggleSwitch.setOnCheckedChangeListener(new ToggleListener(this, (byte) 2));
                container.addView(toggleSwitch);
                final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams4.topMargin = this.dpToPx(12.0F);
                list2.addView(container, layoutParams4);
                list2.addView(ViewFactory2.createHint(toolActivity, toolActivity.getString(R.string.tl_metronome_note)));
                if (ToolViews.isLandscape(toolActivity)) {
                    // Side by side: controls on the left, settings on the right
                    final LinearLayout linearHost = LayoutFactory.createLinear(toolActivity, 0);
                    linearHost.setPadding(this.dpToPx(16.0F), this.dpToPx(4.0F), this.dpToPx(16.0F), this.dpToPx(8.0F));
                    final ScrollView scrollView = new ScrollView(toolActivity);
                    ll.setPadding(0, 0, this.dpToPx(16.0F), this.dpToPx(8.0F));
                    scrollView.addView(ll);
                    // Both columns have width 0 and weight 1, so each takes half the width and
                    // scrolls on its own.
                    linearHost.addView(scrollView, new LinearLayout.LayoutParams(0, -1, 1.0f));
                    final ScrollView scrollView2 = new ScrollView(toolActivity);
                    scrollView2.addView(list2);
                    linearHost.addView(scrollView2, new LinearLayout.LayoutParams(0, -1, 1.0f));
                    this.addView(linearHost);
                }
                else {
                    // In portrait the controls and settings stack in one scrolling column.
                    final ScrollView scrollView3 = new ScrollView(toolActivity);
                    final LinearLayout linearColumn = LayoutFactory.createLinear(toolActivity, 1);
                    linearColumn.setPadding(this.dpToPx(16.0F), this.dpToPx(8.0F), this.dpToPx(16.0F), this.dpToPx(24.0F));
                    linearColumn.addView(ll);
                    linearColumn.addView(list2);
                    scrollView3.addView(linearColumn);
                    this.addView(scrollView3);
                }
                final BeatGridView beatGridView2 = (BeatGridView) this.pulseOrUndoView;
                beatGridView2.beats = this.beatsOrPalette;
                // -1 is the same level that resetPlayback restores, so the grid starts idle while
                // showing the restored beat count.
                beatGridView2.level = -1;
                beatGridView2.invalidate();
                break;
            }
        }
    }

    /** Draws the filled regions (background colour is stored after the last region) and their outlines. */
    public static void drawPicture(final Canvas canvas, final List list, final int[] array, final Paint paint, final Paint paint2) {
        // The colour array holds one entry per path plus an optional background at index
        // list.size(): with 3 paths, a 4-entry array takes array[3] as background, while a 3-entry
        // array yields 0.
        int n;
        if (array.length > list.size()) {
            n = array[list.size()];
        }
        else {
            n = 0;
        }
        // An unset background of 0 is drawn as -1, which is opaque white in ARGB.
        if (n == 0) {
            n = -1;
        }
        canvas.drawColor(n);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < list.size(); ++i) {
            int n2;
            // Missing or zero entries also fall back to white, so a fill array shorter than the
            // path list still draws.
            if (i < array.length && array[i] != 0) {
                n2 = array[i];
            }
            else {
                n2 = -1;
            }
            paint.setColor(n2);
            canvas.drawPath((Path) list.get(i), paint);
        }
        // Outlines are stroked in a second pass after all fills, so no fill covers a neighbouring
        // region's border.
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setColor(-14540254);
        paint2.setStrokeWidth(2.6f);
        for (final Path path : (List<Path>) list) {
            canvas.drawPath(path, paint2);
        }
    }

    /**
     * Stacks a 13 sp label, with its text taken from string resource n, centred above the picker.
     */
    public static LinearLayout labelledPicker(final Context context, final NumberPicker numberPicker, final int n) {
        final LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setGravity(1);
        final TextView label = ViewFactory2.createText(context, 13.0f, R.color.tg_text_secondary, false);
        label.setText(n);
        list.addView(label);
        list.addView(numberPicker);
        return list;
    }

    public static Bitmap renderBitmap(final List list, final int[] array) {
        // Since 2048 / 2.048 = 1000, drawing coordinates from 0 to 1000 cover the whole bitmap;
        // Paint flag 1 turns on anti-aliasing.
        final Bitmap bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.scale(2.048f, 2.048f);
        drawPicture(canvas, list, array, new Paint(1), new Paint(1));
        return bitmap;
    }

    @Override
    public void onRelease() {
        final int mode = this.mode;
        switch (mode) {
            default: {
                // Only mode 1 owns a playback thread; every other mode does nothing on release.
                if (mode != 1) {
                    break;
                }
                final ToneGenerator2 engine = (ToneGenerator2) this.engine;
                // Clearing running and detaching the thread before joining means a repeated
                // release finds null and skips the join.
                engine.running = false;
                final Thread thread = engine.thread;
                engine.thread = null;
                if (thread != null) {
                    try {
                        // Waits at most 300 ms, so release cannot hang on a stuck thread; an
                        // interrupt is passed on by restoring the flag.
                        thread.join(300L);
                    }
                    catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
                this.resetPlayback();
            }
        }
    }

    @Override
    public void bindItems(final int n, final List list) {
        switch (this.mode) {
            case 0: {
                // Writes the picture as PNG to the picked document
                if (n == 3801 && !list.isEmpty() && this.startButton != null) {
                    // The fills are cloned, so later taps do not change the array handed to the
                    // renderer.
                    final int[] fills = ((int[]) this.fillCounts).clone();
                    final ArrayList paths = (ArrayList) this.startButton;
                    final ToolActivity toolActivity = (ToolActivity) this.getContext();
                    final Uri uri = (Uri) list.get(0);
                    final ColouringRenderer renderer = new ColouringRenderer(paths, fills, (byte) 0);
                    final Bitmap.CompressFormat png = Bitmap.CompressFormat.PNG;
                    FileUtils.saveBitmap(toolActivity, uri, renderer, png, 100);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public void syncMetronomeState() {
        final ToneGenerator2 metronomeEngine = (ToneGenerator2) this.engine;
        final int beats = this.beatsOrPalette;
        metronomeEngine.beats = beats;
        ((ToneGenerator2) this.engine).accentBar = (this.unitOrColour == 8 && beats > 3 && beats % 3 == 0);
        // Both parts of the signature are persisted together; apply writes asynchronously.
        this.prefs.edit().putInt("beats", this.beatsOrPalette).putInt("unit", this.unitOrColour).apply();
    }

    public void confirmNewDrawing(final int n) {
        final ParamRunnable task = new ParamRunnable(this, n, (byte) 2);
        // Any non-zero entry counts as work that could be lost and brings up the dialog; if every
        // region is 0, the task runs at once without asking.
        for (final int color : (int[]) this.fillCounts) {
            if (color != 0) {
                final AlertDialogBuilder alertDialogBuilder = DialogFactory.createAlert(this.getContext());
                alertDialogBuilder.setTitle(R.string.ap_colouring_new_title);
                alertDialogBuilder.setMessage(R.string.ap_colouring_new_message);
                // The positive button is given the task, and the negative one is given this view.
                alertDialogBuilder.setPositiveButton(R.string.ap_colouring_new, new BudgetClearListener(task, (byte) 1));
                alertDialogBuilder.setNegativeButton(R.string.ap_photokit_cancel, new BudgetClearListener(this, (byte) 2));
                alertDialogBuilder.show();
                return;
            }
        }
        task.run();
    }

    public void fillRegion(final int n) {
        final ArrayList undo = (ArrayList) this.history;
        // Indices outside the fill array, including any index while the array is still empty, are
        // ignored.
        if (n < 0 || n >= ((int[]) this.fillCounts).length) {
            return;
        }
        final int color = ((int[]) this.fillCounts)[n];
        // Filling a region with the colour it already has does nothing, so no undo entry is added.
        if (color == this.unitOrColour) {
            return;
        }
        // The undo entry stores the index and the colour before the fill, for example {5, 0} when
        // region 5 was blank.
        undo.add(new int[] { n, color });
        // The oldest entries are dropped from the front to hold the history at 200.
        while (undo.size() > 200) {
            undo.remove(0);
        }
        ((int[]) this.fillCounts)[n] = this.unitOrColour;
        // State is persisted after every fill, before the undo button and canvas are updated.
        this.saveState();
        ((PathIconView) this.pulseOrUndoView).setEnabled(!undo.isEmpty());
        ((ColouringCanvas) this.engine).refresh();
    }

    public void saveState() {
        final JSONArray list = new JSONArray();
        // The fills are written as a flat JSON array, one colour per region, in region order.
        for (final int i : (int[]) this.fillCounts) {
            list.put(i);
        }
        final JSONArray list2 = new JSONArray();
        // Undo pairs are flattened in order, so entries {3,0} and {5,-1} become [3,0,5,-1] and
        // must be read back two at a time.
        for (final int[] array : (ArrayList<int[]>) this.history) {
            list2.put(array[0]).put(array[1]);
        }
        // All colouring state goes through one editor and a single apply, so these keys are
        // written together.
        this.prefs.edit().putInt("kind", this.bpmOrKind).putLong("seed", this.seed).putInt("palette", this.beatsOrPalette).putInt("colour", this.unitOrColour).putString("fills", list.toString()).putString("undo", list2.toString()).apply();
    }

    public void setBpm(int bpm) {
        // The value is clamped to 30..250 before use, so 300 becomes 250 and 10 becomes 30; the
        // field, engine, dial and prefs all receive the clamped value.
        final int max = Math.max(30, Math.min(250, bpm));
        this.bpmOrKind = max;
        ((ToneGenerator2) this.engine).bpm = max;
        ((MetronomeDialView) this.canvasView).setBpm(this.bpmOrKind);
        this.prefs.edit().putInt("bpm", this.bpmOrKind).apply();
    }

    public void buildPanel() {
        // Clearing first lets the panel be rebuilt without duplicating its rows.
        final LinearLayout ll = (LinearLayout) this.canvasView;
        ll.removeAllViews();
        final Context context = this.getContext();
        final CharSequence[] array = new CharSequence[4];
        for (int i = 0; i < 4; ++i) {
            array[i] = context.getString(ToolPanelView.KIND_NAMES[i]);
        }
        final LinearLayout linearLayout = ll;
        // The spinner opens at bpmOrKind, so the kind must be a valid index from 0 to 3.
        linearLayout.addView(EditorUiFactory.createSpinner(context, array, this.bpmOrKind, new ColourListener(this, (byte) 0)));
        linearLayout.addView(EditorUiFactory.createSectionLabel(context, R.string.ap_colouring_palette));
        final CharSequence[] array2 = new CharSequence[6];
        for (int j = 0; j < 6; ++j) {
            // Labels are numbered from 1, so palette index 0 is shown as palette 1.
            array2[j] = context.getString(R.string.ap_colouring_palette_n, j + 1);
        }
        linearLayout.addView(EditorUiFactory.createSpinner(context, array2, this.beatsOrPalette, new ColourListener(this, (byte) 1)));
        // The first picker offers the selected palette's ten colours and the second offers
        // EditorUiFactory.PALETTE; both mark the current colour.
        final ColorPicker palettePicker = new ColorPicker(context, ToolPanelView.PALETTES[this.beatsOrPalette], new ColourListener(this, (byte) 2));
        ColorPicker palettePicker2 = palettePicker;
        palettePicker.setSelected(this.unitOrColour);
        linearLayout.addView(palettePicker2);
        linearLayout.addView(EditorUiFactory.createSectionLabel(context, R.string.ap_colouring_more));
        palettePicker2 = new ColorPicker(context, EditorUiFactory.PALETTE, new ColourListener(this, (byte) 3));
        final ColorPicker colorPicker = palettePicker2;
        palettePicker2.setSelected(this.unitOrColour);
        linearLayout.addView(colorPicker);
        linearLayout.addView(ViewFactory2.createHint(context, context.getString(R.string.ap_colouring_hint)));
    }

    public void updateCustomSignatureLabel() {
        // Child 4 of the strip is the custom tab added last in the constructor.
        final TextView textView = (TextView) ((TabStrip) this.signatureStrip).container.getChildAt(4);
        // For example, beats 5 and unit 4 match no preset, so the tab shows the custom format with
        // "5/4"; a preset signature restores the plain custom label.
        if (this.signatureIndex() == 4) {
            textView.setText(this.getContext().getString(R.string.tl_metronome_custom_sig, this.beatsOrPalette + "/" + this.unitOrColour));
        }
        else {
            textView.setText(this.getContext().getString(R.string.tl_metronome_custom));
        }
    }

    public void resetPlayback() {
        // Removes any pending posts of the metronome Runnable from this view's queue.
        this.removeCallbacks((Runnable) this.fillCounts);
        ((TextView) this.startButton).setText(R.string.tl_metronome_start);
        this.setKeepScreenOn(false);
        final MetronomeDialView metronomeDialView = (MetronomeDialView) this.canvasView;
        metronomeDialView.needleAngle = 0.0f;
        metronomeDialView.invalidate();
        final BeatGridView beatGridView = (BeatGridView) this.pulseOrUndoView;
        // The grid is invalidated only when its level was not already -1.
        if (-1 != beatGridView.level) {
            beatGridView.level = -1;
            beatGridView.invalidate();
        }
    }

    /** Index of the preset matching the current signature, or 4 for a custom one. */
    public int signatureIndex() {
        // Both beats and unit must match, so 6/4 counts as custom even though 6/8 is a preset.
        for (int i = 0; i < 4; ++i) {
            if (ToolPanelView.TIME_SIGNATURES[i][0] == this.beatsOrPalette && ToolPanelView.TIME_SIGNATURES[i][1] == this.unitOrColour) {
                return i;
            }
        }
        return 4;
    }

    /**
     * n is the string resource used as the content description, and n2 is passed to both the click
     * and long-click listeners.
     */
    public TextView createKeyButton(final ToolActivity toolActivity, final String s, final int n, final int n2) {
        final TextView textView = ToolViews.createLabel(toolActivity, s, false);
        textView.setTextSize(22.0f);
        textView.setPadding(this.dpToPx(22.0F), this.dpToPx(6.0F), this.dpToPx(22.0F), this.dpToPx(6.0F));
        textView.setContentDescription(toolActivity.getString(n));
        textView.setOnClickListener(new ClickDispatcher2(this, n2, (byte) 11));
        textView.setOnLongClickListener(new FileLongClickListener(this, n2, (byte) 2));
        return textView;
    }
}
