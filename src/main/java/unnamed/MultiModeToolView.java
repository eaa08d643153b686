/*
 * Runs one of three tools in one scalable view, chosen by kind: a text-on-photo editor (kind 0,
 * and any value other than 1 or 2), a daily water tracker (1) and a phrasebook (2). The
 * constructor builds the chosen mode's widgets and stores them and its state in shared generic
 * Object fields whose real type depends on the mode. Later methods cast those fields back, so each
 * method fits only its own mode. Listener objects created with byte tags call back into the public
 * methods here, and state is kept in a SharedPreferences file per mode. onRelease and onReset
 * pause or resume the water gauge, or shut down and recreate text-to-speech.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public Object fields take a different role in each mode, listed on each field below. A
 * maintainer adding a mode must keep those roles apart, because the casts in one mode's methods
 * would throw on another mode's objects.
 */
public final class MultiModeToolView extends ScalableFrameLayout {

    /** 0 = photo text editor, 1 = water tracker, 2 = phrasebook. */
    public final byte kind;

    /**
     * Water: the TextView showing today's total against the goal. Phrasebook: the SpeechHelper
     * that owns text-to-speech and the speak buttons. Photo: the StickerEditorView that is redrawn
     * after each change.
     */
    public final Object headerView;
    /**
     * Opened from "app_water", "app_phrasebook" or "app_photo_text" according to kind, so the
     * three modes never share keys.
     */
    public final SharedPreferences prefs;
    /**
     * Water: the WaterGaugeView. Phrasebook: the root FrameLayout that buildPhrasebookUi empties
     * and refills. Photo: the File named "source" in the photo_text work directory, which
     * loadPhoto and renderPhoto read.
     */
    public final Object mainView;
    /**
     * Water: the row of preset amount buttons. Phrasebook: the column of phrase cards, set to null
     * while the UI is rebuilt so refreshPhraseList does nothing until the column exists. Photo:
     * the editing panel returned by EditorUiFactory.attachEditor.
     */
    public LinearLayout container;
    // Water: ounces instead of millilitres; other modes reuse it as a state flag.
    public boolean useOunces;
    /**
     * Water: the status TextView under the total. Phrasebook: the device language code. Photo: the
     * empty-state overlay while it is shown, otherwise null. showEmptyState and loadPhoto use the
     * null check to add or remove it only once.
     */
    public Object subtitleView;
    /**
     * Water: the undo chip. Phrasebook: the source ("from") language code. Photo: the undo toolbar
     * button that updateUndoRedo enables.
     */
    public Object primaryButton;
    /**
     * Water: the WeeklyChartView. Phrasebook: the target ("to") language code, which
     * refreshPhraseList shows as the main text and uses to speak. Photo: the redo toolbar button.
     */
    public Object secondaryButton;
    /**
     * Water: the reminder switch row. Phrasebook: the JSONArray of phrases, and null means still
     * loading. Photo: read as the photo Bitmap, and addTextLayer refuses to add a layer while it
     * is null.
     */
    public Object payload;
    /**
     * Water: the goal value TextView. Phrasebook: the selected category key, where an empty string
     * means all categories. Photo: the ArrayList of TextLayer being edited.
     */
    public Object mainData;
    /**
     * Water: the wake time TextView. Phrasebook: the search query. Photo: the undo stack of
     * serialized layer lists, oldest first.
     */
    public Object auxData;
    /**
     * Water: the sleep time TextView. Phrasebook: the JSONArray of categories, and null means not
     * yet loaded. Photo: the redo stack, cleared by every pushUndo.
     */
    public Object extraData;
    /**
     * Water: the daily goal in millilitres (default 2000). Phrasebook: a state code, where 1 shows
     * a banner once phrases are loaded and 2 swaps the empty view for an error view. Photo: the
     * index of the selected layer, or -1 for none.
     */
    public int selected;

    /**
     * The four preset buttons read from ML_AMOUNTS or OZ_AMOUNTS index by index, depending on
     * useOunces. Ounce presets are turned into millilitres before they are logged, so storage is
     * always in millilitres.
     */
    public static final int[] ML_AMOUNTS = {150, 250, 330, 500};
    public static final int[] OZ_AMOUNTS = {4, 8, 12, 16};
    /**
     * Reminder spacing in minutes. The constructor turns each value into an hours label, and any
     * stored "every" value not in this list falls back to index 2 (120).
     */
    public static final int[] REMINDER_INTERVALS = {60, 90, 120, 180};

    /**
     * Listed in the same order as the typefaceFor cases, so position i in the font selector both
     * labels and previews typefaceFor(i). Reordering one without the other would mislabel the
     * fonts.
     */
    public static final int[] FONT_LABELS = {
            R.string.ap_photo_text_font_sans, R.string.ap_photo_text_font_serif,
            R.string.ap_photo_text_font_mono, R.string.ap_photo_text_font_condensed,
            R.string.ap_photo_text_font_bold,
            R.string.ap_photo_text_font_hand
    };

    /**
     * Both the text colour picker and the outline colour picker take their choices from this one
     * list of ARGB colours.
     */
    public static final int[] COLOR_PALETTE = {
            0xFFFFFFFF, 0xFF000000, 0xFFFFEB3B, 0xFFFF9800,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF03A9F4, 0xFF009688, 0xFF4CAF50, 0xFF795548,
            0xFF9E9E9E
    };

    /**
     * Each case returns at its end, so only one mode's widgets are built. The default case builds
     * the photo editor for kind 0 and for any kind other than 1 or 2. intervalIndex starts at 2 so
     * that the water reminder selector shows 120 minutes when the stored interval matches no
     * preset.
     */
    public MultiModeToolView(ToolActivity activity, byte kind) {
        super(activity);
        this.kind = kind;
        int intervalIndex = 2;
        switch (kind) {
            case 1: {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_water", 0);
                prefs = sharedPreferences;
                // When no unit has been saved yet, the default is ounces only if the default
                // locale's country is "US", and millilitres otherwise.
                useOunces = sharedPreferences.getBoolean("oz", Locale.getDefault().getCountry().equals("US"));
                selected = sharedPreferences.getInt("goal", 2000);
                int wide = ToolViews.isWide(activity) ? 1 : 0;
                ViewGroup content = NumberPickerDialog.createContent(this);
                LinearLayout top = ViewFactory2.createLinearLayout(activity);
                // LinearLayout orientation 0 is horizontal and 1 is vertical. XOR with the 0/1
                // wide flag puts the gauge beside the info column on wide screens and above it
                // otherwise.
                top.setOrientation(wide ^ 1);
                top.setGravity(Gravity.CENTER);
                top.setPadding(dp(12), dp(14), dp(12), dp(12));
                WaterGaugeView gauge = new WaterGaugeView(activity);
                mainView = gauge;
                // On wide screens the gauge gets a fixed 170dp width. Otherwise -1 (MATCH_PARENT)
                // lets it span the full width above the info column.
                int gaugeWidth = wide != 0 ? dp(170) : -1;
                int gaugeHeight = dp(220);
                top.addView(gauge, new LinearLayout.LayoutParams(gaugeWidth, gaugeHeight));
                LinearLayout info = new LinearLayout(activity);
                info.setOrientation(LinearLayout.VERTICAL);
                info.setGravity(Gravity.CENTER_HORIZONTAL);
                TextView total = ViewFactory2.createTextView(activity, 22, R.color.tg_text_primary, true);
                headerView = total;
                total.setGravity(Gravity.CENTER);
                total.setPadding(0, dp(8), 0, 0);
                info.addView(total);
                TextView status = ViewFactory2.createTextView(activity, 14, R.color.tg_text_secondary, false);
                subtitleView = status;
                status.setGravity(Gravity.CENTER);
                info.addView(status);
                LinearLayout amounts = new LinearLayout(activity);
                container = amounts;
                amounts.setPadding(0, dp(10), 0, dp(4));
                info.addView(amounts, new LinearLayout.LayoutParams(-1, -2));
                TextView undoButton = NumberPickerDialog.createChipButton(activity,
                        activity.getString(R.string.ap_water_undo),
                        new WaterClickListener(this, (byte) 0));
                primaryButton = undoButton;
                // The undo and "other amount" chips share one button row. Each WaterClickListener
                // carries a distinct tag (0 and 1), and the goal row below uses tag 2.
                info.addView(NumberPickerDialog.createButtonRow(activity, undoButton,
                        NumberPickerDialog.createChipButton(activity,
                                activity.getString(R.string.ap_water_other),
                                new WaterClickListener(this, (byte) 1))));
                top.addView(info,
                        wide != 0 ? new LinearLayout.LayoutParams(0, -2, 1.0F) : new LinearLayout.LayoutParams(-1, -2));
                content.addView(top);
                content.addView(ViewFactory2.createSectionHeader(activity,
                        activity.getString(R.string.ap_water_week)));
                ViewGroup chartCard = ViewFactory2.createLinearLayout(activity);
                WeeklyChartView chart = new WeeklyChartView(this, activity);
                secondaryButton = chart;
                int chartHeight = dp(150);
                chartCard.addView(chart, new LinearLayout.LayoutParams(-1, chartHeight));
                content.addView(chartCard);
                content.addView(ViewFactory2.createSectionHeader(activity,
                        activity.getString(R.string.ap_water_settings)));
                LinearLayout settings = ViewFactory2.createLinearLayout(activity);
                mainData = NumberPickerDialog.addValueRow(settings,
                        activity.getString(R.string.ap_water_goal),
                        new WaterClickListener(this, (byte) 2));
                TextView unitLabel = ViewFactory2.createTextView(activity, 13, R.color.tg_text_secondary, false);
                unitLabel.setText(R.string.ap_water_unit);
                unitLabel.setPadding(0, dp(6), 0, 0);
                settings.addView(unitLabel);
                CharSequence[] units = {activity.getString(R.string.ap_water_ml),
                        activity.getString(R.string.ap_water_oz)};
                int unitIndex = useOunces ? 1 : 0;
                WaterOptionListener unitListener = new WaterOptionListener(this, (byte) 4);
                settings.addView(new ChoiceSelector(activity, units, unitIndex, unitListener));
                content.addView(settings);
                content.addView(ViewFactory2.createSectionHeader(activity,
                        activity.getString(R.string.ap_water_reminders)));
                LinearLayout reminders = ViewFactory2.createLinearLayout(activity);
                payload = NumberPickerDialog.addSwitchRow(reminders,
                        activity.getString(R.string.ap_water_remind),
                        sharedPreferences.getBoolean("remind", false), new ToggleListener(this, (byte) 8));
                TextView everyLabel = ViewFactory2.createTextView(activity, 13, R.color.tg_text_secondary, false);
                everyLabel.setText(R.string.ap_water_every);
                everyLabel.setPadding(0, dp(4), 0, 0);
                reminders.addView(everyLabel);
                // Builds the four interval labels from REMINDER_INTERVALS. Whole hours print as an
                // integer and the rest with one decimal, so 60, 90, 120 and 180 give "1", "1.5",
                // "2" and "3" passed to the ap_water_hours string.
                CharSequence[] intervals = new CharSequence[4];
                for (int n = 0; n < 4; n++) {
                    int minutes = REMINDER_INTERVALS[n];
                    intervals[n] = minutes % 60 == 0
                            ? getContext().getString(R.string.ap_water_hours, String.valueOf(minutes / 60))
                            : getContext().getString(R.string.ap_water_hours,
                                    String.format(Locale.getDefault(), "%.1f", minutes / 60.0F));
                }
                // Finds the stored interval's position in REMINDER_INTERVALS to preselect it. For
                // example a stored 90 selects index 1, and a stored 45 keeps the default index 2.
                int every = prefs.getInt("every", 120);
                for (int n = 0; n < 4; n++) {
                    if (REMINDER_INTERVALS[n] == every) {
                        intervalIndex = n;
                        break;
                    }
                }
                WaterOptionListener intervalListener = new WaterOptionListener(this, (byte) 5);
                reminders.addView(new ChoiceSelector(activity, intervals, intervalIndex, intervalListener));
                auxData = NumberPickerDialog.addValueRow(reminders,
                        activity.getString(R.string.ap_water_wake),
                        new TimePickListener(this, activity, (byte) 0));
                extraData = NumberPickerDialog.addValueRow(reminders,
                        activity.getString(R.string.ap_water_sleep),
                        new TimePickListener(this, activity, (byte) 1));
                content.addView(reminders);
                content.addView(ViewFactory2.createHintText(activity,
                        activity.getString(R.string.ap_water_note)));
                // Called without animation so the gauge starts at today's level and does not fill
                // up from empty on open.
                refreshWater(false);
                return;
            }
            case 2: {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_phrasebook", 0);
                prefs = sharedPreferences;
                String deviceLang = ApiClient.deviceLanguage(activity);
                subtitleView = deviceLang;
                // Both language codes pass through ApiClient.normalizeLanguage. The source
                // defaults to the device language, and the target defaults to "es" on an English
                // device and "en" otherwise.
                primaryButton = ApiClient.normalizeLanguage(sharedPreferences.getString("from", deviceLang));
                String toLang = ApiClient.normalizeLanguage(
                        sharedPreferences.getString("to", "en".equals(deviceLang) ? "es" : "en"));
                secondaryButton = toLang;
                // Keeps source and target different. If both stored codes are equal, the target
                // becomes "es" when the source is "en" and "en" otherwise. For example, stored
                // from "fr" and to "fr" end up as from "fr" and to "en".
                if (toLang.equals((String) primaryButton)) {
                    secondaryButton = "en".equals((String) primaryButton) ? "es" : "en";
                }
                mainData = sharedPreferences.getString("category", "greetings");
                auxData = sharedPreferences.getString("query", "");
                headerView = new SpeechHelper(activity);
                FrameLayout root = new FrameLayout(activity);
                mainView = root;
                addView(root);
                // Categories are requested in the device language. buildPhrasebookUi runs right
                // away, and since extraData and payload are still null it shows the loading view
                // until the callbacks fill them in.
                ApiClient.fetchJson(activity, "phrasebook/categories?lang=".concat(deviceLang),
                        new CategoryJsonCallback(this, (byte) 0));
                buildPhrasebookUi();
                return;
            }
            default: {
                ArrayList<TextLayer> layers = new ArrayList<>();
                mainData = layers;
                ArrayList<String> undoStack = new ArrayList<>();
                auxData = undoStack;
                ArrayList<String> redoStack = new ArrayList<>();
                extraData = redoStack;
                selected = -1;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_photo_text", 0);
                prefs = sharedPreferences;
                File dir = FileUtils.getWorkDir(activity, "photo_text");
                mainView = new File(dir, "source");
                // Restores the layers, then the selection. A stored index at or beyond the layer
                // count is reset to -1 so that refreshTextEditor never reads past the list.
                parseLayers(sharedPreferences.getString("layers", "[]"), layers);
                if ((selected = sharedPreferences.getInt("selected", -1)) >= layers.size()) {
                    selected = -1;
                }
                loadStack("undo", undoStack);
                loadStack("redo", redoStack);
                LinearLayout toolbar = EditorUiFactory.createToolbar(activity);
                EditorUiFactory.addToolbarButton(toolbar, 6, R.string.ap_photokit_change_photo,
                        new PhotoActionListener(this, (byte) 0));
                primaryButton = EditorUiFactory.addToolbarButton(toolbar, 0, R.string.ap_photokit_undo,
                        new PhotoActionListener(this, (byte) 8));
                secondaryButton = EditorUiFactory.addToolbarButton(toolbar, 1, R.string.ap_photokit_redo,
                        new PhotoActionListener(this, (byte) 11));
                EditorUiFactory.addToolbarSpacer(toolbar);
                EditorUiFactory.addToolbarButton(toolbar, 3, R.string.ap_photokit_share,
                        new PhotoActionListener(this, (byte) 12));
                EditorUiFactory.addToolbarButton(toolbar, 2, R.string.ap_photokit_save,
                        new PhotoActionListener(this, (byte) 13));
                StickerEditorView editor = new StickerEditorView(this, activity);
                headerView = editor;
                // container must be assigned here before refreshTextEditor runs, because that
                // method fills container with the editing panel.
                container = EditorUiFactory.attachEditor(this, toolbar, editor);
                refreshTextEditor();
                // Runs after the panel is built. It either overlays the empty state when no source
                // file exists or starts decoding the photo in the background.
                loadPhoto();
                return;
            }
        }
    }

    /**
     * Builds one tappable language chip with a small label, the language name followed by a down
     * arrow, and a content description that joins both for accessibility. The from flag is passed
     * to PickerClickListener so that one method serves both chips.
     */
    public LinearLayout buildPickerRow(int labelRes, String code, boolean from) {
        Context ctx = getContext();
        LinearLayout row = ViewFactory.createRow(ctx);
        row.setGravity(Gravity.CENTER);
        int rowColor = ctx.getColor(R.color.tg_sheet_group);
        row.setBackground(ViewFactory.roundedBackground(dp(18), rowColor));
        row.setPadding(dp(10), dp(6), dp(10), dp(6));

        TextView lbl = ViewFactory2.createTextView(ctx, 12, R.color.tg_text_secondary, false);
        lbl.setText(labelRes);
        row.addView(lbl);
        TextView val = ViewFactory2.createTextView(ctx, 16, R.color.tg_text_primary, true);
        val.setText(ApiClient.languageName(ctx, code) + " ▾");
        val.setSingleLine(true);
        row.addView(val);
        row.setContentDescription(resString(new Object[0], labelRes) + ": "
                + ApiClient.languageName(ctx, code));
        row.setOnClickListener(new PickerClickListener(this, from, (byte) 2));
        return row;
    }

    /**
     * Lets the user pick the source (from) or target language among those the loaded phrases are
     * written in. Picking the other side's language swaps the two.
     */
    public void pickLanguage(boolean from) {
        Context ctx = getContext();
        // A TreeSet gives a sorted list without duplicates. It always contains the current pair
        // and adds every language key found under "text" in the loaded phrases, normalized so that
        // different spellings of one code collapse.
        java.util.TreeSet<String> codes = new java.util.TreeSet<>();
        codes.add((String) primaryButton);
        codes.add((String) secondaryButton);
        for (int i = 0; payload != null && i < ((JSONArray) payload).length(); i++) {
            JSONObject phrase = ((JSONArray) payload).optJSONObject(i);
            JSONObject text = phrase == null ? null : phrase.optJSONObject("text");
            if (text == null) continue;
            for (java.util.Iterator<String> keys = text.keys(); keys.hasNext(); ) {
                codes.add(ApiClient.normalizeLanguage(keys.next()));
            }
        }
        String[] list = codes.toArray(new String[0]);
        CharSequence[] names = new CharSequence[list.length];
        for (int i = 0; i < list.length; i++) names[i] = ApiClient.languageName(ctx, list[i]);
        DialogHelper.showChoiceDialog(ctx, resString(new Object[0], from ? R.string.ap_phrase_from : R.string.ap_phrase_to),
                names, (dialog, which) -> {
                    String picked = list[which];
                    String other = (String) (from ? secondaryButton : primaryButton);
                    // Choosing the language already on the other side swaps the pair instead of
                    // making both sides equal. For example, with from "en" and to "es", picking
                    // "es" as from gives from "es" and to "en".
                    if (picked.equals(other)) {
                        Object oldFrom = primaryButton;
                        primaryButton = secondaryButton;
                        secondaryButton = oldFrom;
                    } else if (from) {
                        primaryButton = picked;
                    } else {
                        secondaryButton = picked;
                    }
                    // The choice is saved before the rebuild so that the persisted pair matches
                    // what the new UI shows.
                    savePhrasebookState();
                    buildPhrasebookUi();
                });
    }

    /**
     * The args array goes to Context.getString as format arguments. An empty array returns the
     * plain resource text.
     */
    public String resString(Object[] args, int rid) {
        return getContext().getString(rid, args);
    }

    /**
     * Indexes outside 1 to 5, including negative ones, fall back to the sans-serif face.
     */
    public static Typeface typefaceFor(int index) {
        switch (index) {
            case 1:  return Typeface.SERIF;
            case 2:  return Typeface.MONOSPACE;
            case 3:  return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            case 4:  return Typeface.create("sans-serif-black", Typeface.NORMAL);
            case 5:  return Typeface.create("cursive", Typeface.NORMAL);
            default: return Typeface.SANS_SERIF;
        }
    }

    // Layer coordinates are relative to a canvas 1000 units wide.
    public static void drawLayer(Canvas canvas, TextLayer layer, float canvasHeight,
                                 TextPaint paint) {
        // The rotation is applied around the layer's anchor point. The second translate then
        // centres the text layout on that point, so x and y give the centre of the text, not its
        // top-left corner.
        Layout sl = layer.buildLayout(paint);
        paint.setTextSize(layer.textSize);
        paint.setTypeface(typefaceFor(layer.fontIndex));
        canvas.save();
        canvas.translate(layer.x * 1000.0F, layer.y * canvasHeight);
        canvas.rotate(layer.rotation);
        canvas.translate(-sl.getWidth() / 2f, -sl.getHeight() / 2f);
        // The outline stroke is 12% of the text size, e.g. 10.8 units for a 90-unit layer. The
        // shadow uses the same width when outlined and a thinner 3% otherwise.
        float stroke = layer.textSize * 0.12f;
        if (layer.shadow) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(layer.outlined ? stroke : layer.textSize * 0.03f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            float off = layer.textSize * 0.05f;
            paint.setColor(0x44000000);
            // Draws the shadow twice: first at 1.6 offsets down-right, then 0.8 offsets back with
            // a darker colour. The last translate removes the remaining 0.8, so the outline and
            // fill are drawn back at the original position.
            canvas.translate(off * 1.6f, off * 1.6f);
            sl.draw(canvas);
            paint.setColor(0x55000000);
            canvas.translate(-off * 0.8f, -off * 0.8f);
            sl.draw(canvas);
            canvas.translate(-off * 0.8f, -off * 0.8f);
        }
        if (layer.outlined) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(layer.outlineColor);
            sl.draw(canvas);
        }
        // The fill is always drawn last, on top of any shadow and outline. It also leaves the
        // paint in FILL style for the next layer sharing this paint.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layer.color);
        sl.draw(canvas);
        canvas.restore();
    }

    /**
     * A JSONException from any toJson stops the loop, and the layers already added are still
     * returned. An empty list gives "[]".
     */
    public static String serializeLayers(ArrayList<TextLayer> layers) {
        JSONArray arr = new JSONArray();
        try {
            for (TextLayer t : layers) arr.put(t.toJson());
        } catch (JSONException ignore) {
        }
        return arr.toString();
    }

    /**
     * The output list is cleared first. A null string counts as an empty array, and malformed JSON
     * leaves out only the layers that could not be parsed before the failure.
     */
    public static void parseLayers(String json, ArrayList<TextLayer> out) {
        out.clear();
        if (json == null) json = "[]";
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                out.add(TextLayer.fromJson(arr.getJSONObject(i)));
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * Each day's total is stored under "d" followed by that day's dayKey. A missing key means
     * nothing was logged that day, so the result is 0.
     */
    public int todayTotal() {
        String key = "d" + NumberPickerDialog.dayKey(LocalDate.now());
        return prefs.getInt(key, 0);
    }

    /**
     * Input is always in millilitres. For ounces it divides by 29.5735 and rounds, so 250 ml shows
     * as 8 oz and 2000 ml as 68 oz.
     */
    public String formatAmount(int ml) {
        if (useOunces) {
            int oz = (int) Math.round(ml / 29.5735);
            return getContext().getString(R.string.ap_water_amount_oz,
                    String.format(Locale.getDefault(), "%,d", oz));
        }
        return getContext().getString(R.string.ap_water_amount_ml,
                String.format(Locale.getDefault(), "%,d", ml));
    }

    /**
     * The "log" preference holds one day only, as "dayKey:amount,amount,...". A log from an
     * earlier day, or a bare prefix with no amounts, returns an empty array. This means undo only
     * ever sees today's entries.
     */
    public String[] todayLog() {
        int key = NumberPickerDialog.dayKey(LocalDate.now());
        String log = prefs.getString("log", "");
        String prefix = key + ":";
        if (!log.startsWith(prefix) || log.length() == prefix.length()) {
            return new String[0];
        }
        return log.substring(prefix.length()).split(",");
    }

    /**
     * Only the photo mode reacts, and an empty result list is ignored. Request code 3302
     * compresses the first URI to a JPEG at quality 95 with a ShareCallback that carries the
     * current layers as JSON. Any other code copies the picked URIs in the background to a
     * temporary ".new" path beside the source file.
     */
    @Override
    public void bindItems(int requestCode, List uris) {
        switch (kind) {
            case 0:
                if (!uris.isEmpty()) {
                    if (requestCode == 3302) {
                        String json = serializeLayers((ArrayList<TextLayer>) mainData);
                        FileUtils.compressUriToFile((ToolActivity) getContext(), (Uri) uris.get(0),
                                new ShareCallback(this, json, (byte) 0),
                                Bitmap.CompressFormat.JPEG, 95);
                    } else {
                        Context app = getContext().getApplicationContext();
                        String outPath = FileNames.tempPath((File) mainView, new StringBuilder(), ".new");
                        File out = new File(outPath);
                        FileUtils.runInBackground(
                                new BackgroundTask(this, app, uris, out, (byte) 18));
                    }
                }
                break;
        }
    }

    /**
     * position 0 adds a centred caption, 1 a top caption and 2 (or any other value) a bottom
     * caption. The undo snapshot is pushed before the list changes, and the new layer becomes the
     * selection.
     */
    public void addTextLayer(int position) {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) mainData;
        if (payload == null) {
            FileUtils.showToast(getContext(), R.string.ap_photokit_nothing_yet);
            return;
        }
        pushUndo();
        TextLayer layer = new TextLayer();
        layer.text = getContext().getString(
                position == 0 ? R.string.ap_photo_text_default
                        : position == 1 ? R.string.ap_photo_text_top_default
                        : R.string.ap_photo_text_bottom_default);
        if (position == 0) {
            // Centred captions are staggered so that new ones do not sit exactly on top of each
            // other. With 3 layers already present, y = 0.5 + 3 × 0.06 = 0.68, and the fifth
            // caption wraps back to 0.5.
            layer.y = 0.5f + (layers.size() % 4) * 0.06f;
        } else {
            layer.fontIndex = 4;
            layer.textSize = 90f;
            // The canvas height in layer units is found by scaling the photo so its width is 1000.
            // For a 1000×1500 photo this gives 1500, so a top caption sits at y = 90 / 1500 = 0.06
            // and a bottom caption at 0.94. The min and max with 0.5 stop a very wide photo from
            // pushing either caption past the middle.
            float canvasHeight = ((Bitmap) payload).getHeight() * 1000.0F / ((Bitmap) payload).getWidth();
            layer.y = position == 1
                    ? Math.min(0.5f, 90f / canvasHeight)
                    : Math.max(0.5f, 1.0f - 90f / canvasHeight);
        }
        layers.add(layer);
        selected = layers.size() - 1;
        saveState();
        refreshTextEditor();
    }

    /**
     * Enables undo and redo only while their stacks hold snapshots. Every method that changes a
     * stack or the layers ends by calling this, directly or through saveState or
     * refreshTextEditor.
     */
    public void updateUndoRedo() {
        ((PathIconView) primaryButton).setEnabled(!((ArrayList<String>) auxData).isEmpty());
        ((PathIconView) secondaryButton).setEnabled(!((ArrayList<String>) extraData).isEmpty());
    }

    /**
     * Every mode calls the superclass first. In phrasebook mode the useOunces field is then set to
     * true as a state flag.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (kind) {
            case 2:
                super.onDetachedFromWindow();
                useOunces = true;
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }

    /**
     * Rebuilds the whole phrasebook screen from the current fields. The speak-button lists in
     * SpeechHelper are cleared first because the old buttons are discarded. Clearing container
     * keeps refreshPhraseList from writing into a detached column before the new one exists.
     */
    public void buildPhrasebookUi() {
        Context ctx = getContext();
        SpeechHelper speech = (SpeechHelper) headerView;
        speech.views.clear();
        speech.languages.clear();

        FrameLayout root = (FrameLayout) mainView;
        root.removeAllViews();
        container = null;
        ContentLayout cl = ClipboardHelper.wrapContent(root);

        if (payload != null && selected == 1) {
            cl.addView(ClipboardHelper.createBanner(ctx));
        }

        LinearLayout langRow = ViewFactory.createRow(ctx);
        langRow.setPadding(0, dp(8), 0, dp(4));
        langRow.addView(buildPickerRow(R.string.ap_phrase_from, (String) primaryButton, true),
                new LinearLayout.LayoutParams(0, dp(64), 1));
        TextView swap = ViewFactory.createIconButton(ctx, "⇄",
                new SelectionListener2(this, (byte) 0));
        swap.setTextSize(22);
        swap.setContentDescription(resString(new Object[0], R.string.ap_phrase_swap));
        LinearLayout.LayoutParams swapParams = new LinearLayout.LayoutParams(dp(56), dp(56));
        swapParams.setMargins(dp(8), 0, dp(8), 0);
        langRow.addView(swap, swapParams);
        langRow.addView(buildPickerRow(R.string.ap_phrase_to, (String) secondaryButton, false),
                new LinearLayout.LayoutParams(0, dp(64), 1));
        cl.addView(langRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewGroup chipsCard = ViewFactory.createListGroup(cl);
        // The "All" chip is shown as selected exactly when the category key is empty. Each
        // category chip is selected when its "key" equals the current category.
        chipsCard.addView(ClipboardHelper.createChip(ctx,
                        resString(new Object[0], R.string.ap_content_all),
                        ((String) mainData).isEmpty(),
                        new SelectionListener2(this, (byte) 1)),
                ViewFactory.createListParams(ctx));
        for (int i = 0; extraData != null && i < ((JSONArray) extraData).length(); i++) {
            JSONObject cat = ((JSONArray) extraData).optJSONObject(i);
            if (cat == null) continue;
            String key = cat.optString("key");
            chipsCard.addView(ClipboardHelper.createChip(ctx,
                            ApiClient.localizedText("name", cat),
                            key.equals((String) mainData),
                            new ItemClickListener2(this, key, (byte) 0)),
                    ViewFactory.createListParams(ctx));
        }

        // Returns early with a loading view while either categories or phrases are missing. An
        // empty phrase array gets the error view when selected is 2 and the empty view otherwise,
        // and both views get the same TaskRunner3 action.
        if (extraData == null || payload == null) {
            cl.addView(ClipboardHelper.createLoadingView(ctx));
            return;
        }
        if (((JSONArray) payload).length() == 0) {
            cl.addView(selected == 2
                    ? ClipboardHelper.createErrorView(ctx,
                    new TaskRunner3(this, (byte) 20))
                    : ClipboardHelper.createEmptyView(ctx,
                    new TaskRunner3(this, (byte) 20)));
            return;
        }

        LinearLayout searchBar = ColorPalette.createSearchBar(ctx,
                resString(new Object[0], R.string.ap_phrase_search), (String) auxData,
                new CategoryJsonCallback(this, (byte) 1));
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchParams.setMargins(0, dp(6), 0, dp(4));
        cl.addView(searchBar, searchParams);

        // The search bar and the phrase column are added only when phrases exist.
        // refreshPhraseList can then fill the column and be called again on its own when the query
        // changes.
        container = ViewFactory.createColumn(ctx);
        cl.addView(container);
        refreshPhraseList();
    }

    /**
     * Clears the phrases and rebuilds the screen first so the loading view appears at once. The
     * request path is "phrasebook" for all categories, or "phrasebook?category=" plus the encoded
     * key, e.g. "phrasebook?category=food". The callback is given the category that was requested.
     */
    public void loadCategories() {
        payload = null;
        buildPhrasebookUi();
        String category = (String) mainData;
        String path = "phrasebook"
                + (category.isEmpty() ? "" : "?category=" + ApiClient.encode(category));
        ApiClient.requestJson(getContext(), path, false,
                new TaggedCallback(this, category, (byte) 1));
    }

    /**
     * Appends to the given list without clearing it, so it must start empty. Malformed stored JSON
     * keeps whatever entries were read before the failure.
     */
    public void loadStack(String pref, ArrayList<String> stack) {
        try {
            JSONArray arr = new JSONArray(prefs.getString(pref, "[]"));
            for (int i = 0; i < arr.length(); i++) stack.add(arr.getString(i));
        } catch (JSONException ignore) {
        }
    }

    /**
     * Snapshots the current layers as JSON before an edit and keeps at most 30 snapshots, dropping
     * the oldest. Any new edit clears the redo stack, so a redo can never be applied on top of a
     * different history.
     */
    public void pushUndo() {
        ArrayList<String> undo = (ArrayList<String>) auxData;
        undo.add(serializeLayers((ArrayList<TextLayer>) mainData));
        while (undo.size() > 30) undo.remove(0);
        ((ArrayList<String>) extraData).clear();
        updateUndoRedo();
    }

    /**
     * Moves the current state onto the second list and restores the newest snapshot from the first
     * list. Passing the redo list first therefore performs a redo. An empty source list does
     * nothing, and a selection the restored list no longer covers is cleared.
     */
    public void undo(ArrayList<String> undo, ArrayList<String> redo) {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) mainData;
        if (undo.isEmpty()) return;
        redo.add(serializeLayers(layers));
        parseLayers(undo.remove(undo.size() - 1), layers);
        if (selected >= layers.size()) selected = -1;
        useOunces = false;
        saveState();
        refreshTextEditor();
    }

    /**
     * With no source file, only the empty state is shown. Otherwise any overlay is removed and
     * decoding starts in the background, bounded by the larger screen side capped at 2048. For
     * example, a 1080×2400 screen gives 2048 and a 720×1280 screen gives 1280.
     */
    public void loadPhoto() {
        if (!((File) mainView).isFile()) {
            showEmptyState();
            return;
        }
        if (subtitleView != null) {
            removeView((LinearLayout) subtitleView);
            subtitleView = null;
        }
        int max = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels));
        FileUtils.runInBackground(new BaseWatcher(this, max, (byte) 16));
    }

    /**
     * Writes layers, selection and both stacks together so that a restart restores a consistent
     * history. apply() saves asynchronously, then the undo and redo buttons and the editor view
     * are refreshed.
     */
    public void saveState() {
        prefs.edit()
                .putString("layers", serializeLayers((ArrayList<TextLayer>) mainData))
                .putInt("selected", selected)
                .putString("undo", new JSONArray((ArrayList<String>) auxData).toString())
                .putString("redo", new JSONArray((ArrayList<String>) extraData).toString())
                .apply();
        updateUndoRedo();
        ((StickerEditorView) headerView).invalidate();
    }

    /**
     * The panel is rebuilt and the selection saved only when the index changes. The editor is
     * redrawn in every case so that the selection highlight stays current. -1 deselects.
     */
    public void selectLayer(int index) {
        if (index != selected) {
            selected = index;
            useOunces = false;
            prefs.edit().putInt("selected", selected).apply();
            refreshTextEditor();
        }
        ((StickerEditorView) headerView).invalidate();
    }

    /**
     * Rebuilds the editing panel from nothing on each call, so every control reflects the selected
     * layer's current values. With no valid selection, only the add buttons and a hint are shown:
     * the hint asks the user to add text when there are no layers and to pick one otherwise.
     */
    public void refreshTextEditor() {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) mainData;
        LinearLayout panel = container;
        panel.removeAllViews();
        Context ctx = getContext();

        OptionPicker actions = new OptionPicker(ctx);
        actions.setPadding(0, dp(4), 0, dp(4));
        actions.addView(ViewFactory2.createTextButton(ctx,
                ctx.getString(R.string.ap_photo_text_add), new PhotoActionListener(this, (byte) 1)));
        actions.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photo_text_top), false,
                new PhotoActionListener(this, (byte) 3)));
        actions.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photo_text_bottom), false,
                new PhotoActionListener(this, (byte) 4)));
        panel.addView(actions);

        if (selected < 0 || selected >= layers.size()) {
            panel.addView(ViewFactory2.createHintText(ctx,
                    ctx.getString(layers.isEmpty() ? R.string.ap_photo_text_hint_empty
                            : R.string.ap_photo_text_hint_select)));
            updateUndoRedo();
            return;
        }
        TextLayer layer = layers.get(selected);

        EditText edit = new EditText(ctx);
        edit.setText(layer.text);
        edit.setHint(R.string.ap_photo_text_type);
        edit.setTextColor(ctx.getColor(R.color.tg_text_primary));
        edit.setHintTextColor(ctx.getColor(R.color.tg_text_secondary));
        edit.setMinLines(1);
        edit.setMaxLines(4);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setSelection(edit.getText().length());
        edit.addTextChangedListener(new InputWatcher(this, (byte) 10));
        panel.addView(edit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        panel.addView(EditorUiFactory.createSectionLabel(ctx, R.string.ap_photo_text_font));
        String[] fonts = new String[FONT_LABELS.length];
        for (int i = 0; i < FONT_LABELS.length; i++) fonts[i] = ctx.getString(FONT_LABELS[i]);
        ViewGroup fontRow = EditorUiFactory.createSegmentedControl(ctx,
                fonts, layer.fontIndex, new StyleChangeListener(this, (byte) 0));
        // Sets each font option in that option's own typeface, relying on the selector's children
        // being in FONT_LABELS order.
        for (int i = 0; i < fontRow.getChildCount(); i++) {
            ((TextView) fontRow.getChildAt(i)).setTypeface(typefaceFor(i));
        }
        panel.addView(fontRow);

        panel.addView(EditorUiFactory.createSectionLabel(ctx,
                R.string.ap_photokit_colour));
        ColorPicker colorPicker = new ColorPicker(ctx, COLOR_PALETTE,
                new StyleChangeListener(this, (byte) 1));
        colorPicker.setColor(layer.color);
        panel.addView(colorPicker);

        // The size slider runs from 16 to 400 in layer units, starting from the layer's rounded
        // text size.
        EditorUiFactory.addSliderRow(panel, R.string.ap_photokit_size, 16, 400,
                Math.round(layer.textSize), new AdLoadCallback(this, (byte) 0));

        OptionPicker effects = new OptionPicker(ctx);
        effects.setPadding(0, dp(4), 0, dp(4));
        effects.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photo_text_outline), layer.outlined,
                new PhotoActionListener(this, (byte) 5)));
        effects.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photo_text_shadow), layer.shadow,
                new PhotoActionListener(this, (byte) 6)));
        effects.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photo_text_straighten), false,
                new PhotoActionListener(this, (byte) 7)));
        panel.addView(effects);
        // The outline colour picker appears only for outlined layers. Toggling the outline must
        // therefore rebuild the panel for the picker to show or hide.
        if (layer.outlined) {
            panel.addView(EditorUiFactory.createSectionLabel(ctx,
                    R.string.ap_photo_text_outline_colour));
            ColorPicker outlinePicker = new ColorPicker(ctx, COLOR_PALETTE,
                    new StyleChangeListener(this, (byte) 2));
            outlinePicker.setColor(layer.outlineColor);
            panel.addView(outlinePicker);
        }

        OptionPicker removal = new OptionPicker(ctx);
        removal.setPadding(0, dp(8), 0, dp(4));
        removal.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photo_text_delete_layer), false,
                new PhotoActionListener(this, (byte) 9)));
        removal.addView(OptionPicker.createOption(ctx,
                ctx.getString(R.string.ap_photokit_done), false,
                new PhotoActionListener(this, (byte) 2)));
        panel.addView(removal);
        panel.addView(ViewFactory2.createHintText(ctx,
                ctx.getString(R.string.ap_photo_text_hint_gesture)));
        updateUndoRedo();
    }

    /**
     * Adds the full-screen overlay only if none is present, so repeated calls do not stack
     * overlays. Making it clickable lets it take touches instead of passing them to the editor
     * beneath.
     */
    public void showEmptyState() {
        if (subtitleView == null) {
            View emptyView = EditorUiFactory.createEmptyState(getContext(), Gravity.CENTER,
                    R.string.ap_photo_text_empty_title, R.string.ap_photo_text_empty_hint,
                    R.string.ap_photokit_choose_photo, new PhotoActionListener(this, (byte) 10));
            subtitleView = emptyView;
            emptyView.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
            ((LinearLayout) subtitleView).setClickable(true);
            addView((LinearLayout) subtitleView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Syncs scheduled reminders with the saved settings. With reminders off, every reminder tagged
     * "water:" is cancelled. With reminders on, the schedule starts from the stored wake value
     * plus 60 (default 480 becomes 540) and runs up to the sleep value at the stored interval.
     */
    public void loadData() {
        Context app = getContext().getApplicationContext();
        SharedPreferences prefs = this.prefs;
        if (!prefs.getBoolean("remind", false)) {
            AppReminders.cancelRemindersWithPrefix(
                    app, "water:");
        } else {
            NumberPickerDialog.scheduleTrackerReminder(
                    app, "water:",
                    prefs.getInt("wake", 480) + 60,
                    prefs.getInt("sleep", 1320),
                    prefs.getInt("every", 120),
                    app.getString(R.string.ap_water_remind_title),
                    app.getString(R.string.ap_water_remind_text),
                    Tool.WATER);
        }
    }

    /**
     * Rebuilds the phrase cards for the current query. The target language text is the main line,
     * with an optional romanization and the source language text below. Phrases with no target
     * text are skipped. A non-empty query must appear, after ColorPalette.normalize, in at least
     * one of the three texts.
     */
    public void refreshPhraseList() {
        SpeechHelper speech = (SpeechHelper) headerView;
        if (container == null || payload == null) return;
        Context ctx = getContext();
        speech.views.clear();
        speech.languages.clear();
        container.removeAllViews();
        String query = ColorPalette.normalize(((String) auxData).trim());
        int shown = 0;
        for (int i = 0; i < ((JSONArray) payload).length(); i++) {
            JSONObject phrase = ((JSONArray) payload).optJSONObject(i);
            JSONObject text = phrase == null ? null : phrase.optJSONObject("text");
            if (text == null) continue;
            String meaning = ApiClient.localizedText((String) secondaryButton, text);
            String translation = ApiClient.localizedText((String) primaryButton, text);
            if (meaning.isEmpty()) continue;
            String roman = ApiClient.localizedText((String) secondaryButton,
                    phrase.optJSONObject("roman"));
            if (!query.isEmpty()
                    && !ColorPalette.normalize(meaning).contains(query)
                    && !ColorPalette.normalize(translation).contains(query)
                    && !ColorPalette.normalize(roman).contains(query)) {
                continue;
            }

            LinearLayout card = ViewFactory2.createLinearLayout(ctx);
            card.setPadding(dp(18), dp(12), dp(8), dp(12));

            LinearLayout body = ViewFactory.createRow(ctx);
            LinearLayout top = ViewFactory.createColumn(ctx);
            TextView native_ = ViewFactory2.createTextView(ctx, 19,
                    R.color.tg_text_primary, true);
            native_.setText(meaning);
            native_.setTextIsSelectable(true);
            top.addView(native_);
            if (!roman.isEmpty()) {
                TextView r = ViewFactory2.createTextView(ctx, 14,
                        R.color.tg_accent, false);
                r.setText(roman);
                top.addView(r);
            }
            if (!translation.isEmpty()) {
                TextView trans = ViewFactory2.createTextView(ctx, 15,
                        R.color.tg_text_secondary, false);
                trans.setText(translation);
                trans.setPadding(0, dp(4), 0, 0);
                top.addView(trans);
            }
            body.addView(top, ViewFactory.createWeightParams(1));
            View speak = ColorPalette.createActionButton(ctx, 9,
                    R.color.tg_accent, resString(new Object[0], R.string.ap_content_speak),
                    new ItemClickListener2(this, meaning, (byte) 1));
            String speakLang = (String) secondaryButton;
            // The views and languages lists grow in step, so index i of one always matches index i
            // of the other. This lets SpeechHelper show or hide each speak button later for its
            // own language.
            speech.views.add(speak);
            speech.languages.add(speakLang);
            // The speak button is only shown when TTS supports the phrase language.
            speak.setVisibility(speech.isLanguageSupported(speakLang) ? View.VISIBLE : View.GONE);
            body.addView(speak);
            body.addView(ColorPalette.createActionButton(ctx, 20,
                    R.color.tg_text_secondary,
                    resString(new Object[0], R.string.ap_content_copy),
                    new ActionClickListener4(ctx, meaning, (byte) 0)));
            card.addView(body);
            container.addView(card);
            shown++;
        }
        // When nothing passes the filter, or no phrase has target text, a "none found" message
        // with a hint takes the place of an empty list.
        if (shown == 0) {
            container.addView(ColorPalette.createMessageView(ctx, 1,
                    ctx.getColor(R.color.tg_accent), resString(new Object[0], R.string.ap_phrase_none_found),
                    resString(new Object[0], R.string.ap_phrase_none_found_hint)));
        }
    }

    /**
     * Renders the layers onto a mutable full-size copy of the source and returns null if decoding
     * or copying fails. The original is recycled when a copy is made. For a 2000×3000 photo the
     * canvas scale is 2, so the 1000-unit layout width fills the image and the layer height unit
     * is 1500.
     */
    public Bitmap renderPhoto(String json) {
        Bitmap base = FileUtils.decodeBitmap((File) mainView, 4096);
        if (base == null) return null;
        Bitmap out = base.isMutable() ? base : base.copy(Bitmap.Config.ARGB_8888, true);
        if (out != base) base.recycle();
        if (out == null) return null;
        ArrayList<TextLayer> layers = new ArrayList<>();
        parseLayers(json, layers);
        Canvas canvas = new Canvas(out);
        float scale = out.getWidth() / 1000.0F;
        canvas.scale(scale, scale);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float unit = out.getHeight() / scale;
        for (TextLayer layer : layers) {
            drawLayer(canvas, layer, unit, paint);
        }
        return out;
    }

    /**
     * Zero or negative amounts are ignored. The new log is today's prefix plus at most the last 29
     * earlier entries and the new amount, 30 in all. For example, with 35 earlier entries it
     * starts copying at index 6.
     */
    public void addWater(int ml) {
        if (ml <= 0) return;
        int today = NumberPickerDialog.dayKey(LocalDate.now());
        String[] old = todayLog();
        StringBuilder log = new StringBuilder().append(today).append(':');
        // Keep at most the last 30 entries of today's log.
        for (int i = Math.max(0, old.length - 29); i < old.length; i++) {
            log.append(old[i]).append(',');
        }
        log.append(ml);
        prefs.edit()
                .putInt(FileNames.prefKey(today, "d"), todayTotal() + ml)
                .putString("log", log.toString())
                .apply();
        refreshWater(true);
        // Haptic feedback fires only on the add that crosses the goal. With a 2000 goal, going
        // from 1900 to 2150 triggers it, but a later add from 2150 does not. CONFIRM needs API 30,
        // and older devices get LONG_PRESS.
        if (todayTotal() >= selected && todayTotal() - ml < selected) {
            ((WaterGaugeView) mainView).performHapticFeedback(Build.VERSION.SDK_INT >= 30
                    ? HapticFeedbackConstants.CONFIRM
                    : HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * Pushes today's total, the goal and the history into every water widget. For example, 1500 of
     * 2000 gives 75% and shows 500 remaining. At or over the goal it shows the done text with the
     * percentage. A goal of 0 gives 0% and an empty gauge, with no division by zero.
     */
    public void refreshWater(boolean animate) {
        ViewGroup amounts = container;
        TextView undoButton = (TextView) primaryButton;
        Context ctx = getContext();
        int total = todayTotal();
        ((TextView) headerView).setText(ctx.getString(R.string.ap_water_of,
                formatAmount(total), formatAmount(selected)));
        int percent = selected > 0 ? Math.round(total * 100.0F / selected) : 0;
        ((TextView) subtitleView).setText(total >= selected
                ? ctx.getString(R.string.ap_water_done, percent)
                : ctx.getString(R.string.ap_water_percent, percent, formatAmount(selected - total)));

        WaterGaugeView gauge = (WaterGaugeView) mainView;
        float level = selected > 0 ? Math.min(1.0F, (float) total / selected) : 0.0F;
        // The running animation is cancelled before a new target is set. When animating, it starts
        // from the gauge's current progress, so quick repeated adds continue smoothly instead of
        // jumping.
        ValueAnimator animator = gauge.progressAnimator;
        animator.cancel();
        gauge.targetProgress = level;
        if (animate) {
            gauge.startProgress = gauge.progress;
            animator.start();
        } else {
            gauge.progress = level;
        }
        gauge.invalidate();

        // Undo is available only while today's log has entries, and a disabled button is dimmed to
        // 40% alpha.
        undoButton.setEnabled(todayLog().length > 0);
        undoButton.setAlpha(undoButton.isEnabled() ? 1.0f : 0.4f);

        amounts.removeAllViews();
        int[] presets = useOunces ? OZ_AMOUNTS : ML_AMOUNTS;
        for (int preset : presets) {
            // Ounce presets are stored as rounded millilitres. For example, 8 oz logs 237 ml,
            // while the button label keeps the ounce value.
            int ml = useOunces ? (int) Math.round(preset * 29.5735) : preset;
            TextView button = NumberPickerDialog.createChipButton(ctx,
                    "+" + getContext().getString(useOunces ? R.string.ap_water_amount_oz
                            : R.string.ap_water_amount_ml, String.valueOf(preset)),
                    new AmountClickListener(this, ml, (byte) 2));
            button.setPadding(dp(4), 0, dp(4), 0);
            button.setMaxLines(1);
            button.setTextSize(14.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams.setMarginStart(dp(3));
            layoutParams.setMarginEnd(dp(3));
            amounts.addView(button, layoutParams);
        }

        ((TextView) mainData).setText(formatAmount(selected));
        SharedPreferences preferences = prefs;
        ((TextView) auxData).setText(NumberPickerDialog.formatMinutes(ctx, preferences.getInt("wake", 480)));
        ((TextView) extraData).setText(NumberPickerDialog.formatMinutes(ctx, preferences.getInt("sleep", 1320)));

        // week[6] is today and week[0] is six days ago. The labels loop fills the same order, so
        // each bar gets its weekday name. The chart goal is at least 1 so the chart never divides
        // by zero.
        int[] week = new int[7];
        LocalDate localDate = LocalDate.now();
        for (int d = 0; d < 7; d++) {
            week[6 - d] = preferences.getInt("d" + NumberPickerDialog.dayKey(localDate.minusDays(d)), 0);
        }
        WeeklyChartView chart = (WeeklyChartView) secondaryButton;
        chart.values = week;
        chart.goal = Math.max(1, selected);
        LocalDate now = LocalDate.now();
        for (int d = 0; d < 7; d++) {
            chart.labels[d] = now.minusDays(6 - d).getDayOfWeek()
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault());
        }
        chart.invalidate();
    }

    /**
     * Saves the language pair, category and query together. The constructor reads all four back,
     * so the phrasebook reopens in the same state.
     */
    public void savePhrasebookState() {
        this.prefs.edit().putString("from", (String) primaryButton).putString("to", (String) secondaryButton).putString("category", (String) mainData).putString("query", (String) auxData).apply();
    }

    /**
     * Water mode stops the gauge animation loop. Phrasebook mode stops and shuts down
     * text-to-speech, drops the engine and marks it not ready, so refreshButtons can update the
     * speak buttons.
     */
    @Override
    public void onRelease() {
        switch (this.kind) {
            case 1: {
                ((WaterGaugeView) this.mainView).running = false;
                break;
            }
            case 2: {
                SpeechHelper speech = (SpeechHelper) this.headerView;
                TextToSpeech tts = speech.tts;
                if (tts != null) {
                    tts.stop();
                    speech.tts.shutdown();
                    speech.tts = null;
                }
                speech.ready = false;
                speech.refreshButtons();
                break;
            }
        }
    }

    /**
     * Water mode restarts the gauge loop and redraws without animation, since the day or the prefs
     * may have changed while released. Phrasebook mode creates a new engine only if none exists,
     * with SpeechHelper as its init listener, and marks it not ready until that listener is told
     * the engine has started.
     */
    @Override
    public void onReset() {
        switch (this.kind) {
            case 1: {
                WaterGaugeView gauge = (WaterGaugeView) this.mainView;
                gauge.running = true;
                gauge.postInvalidateOnAnimation();
                this.refreshWater(false);
                break;
            }
            case 2: {
                SpeechHelper speech = (SpeechHelper) this.headerView;
                if (speech.tts == null) {
                    speech.ready = false;
                    speech.tts = new TextToSpeech(speech.context, speech);
                }
                break;
            }
        }
    }

    /**
     * Converts a dp value to whole pixels through dpToPx.
     */
    public final int dp(float value) {
        return dpToPx(value);
    }
}
