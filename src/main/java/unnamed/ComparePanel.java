package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Random;

/**
 * The spirograph: the curve a pen draws in a wheel of r teeth rolling inside a ring of R teeth,
 * d from the wheel's centre. The curve of the sliders' values is shown over the ones drawn
 * before; Draw adds it to them. Drawn curves can be undone, cleared and saved as a picture, and
 * are kept in the "tool_spirograph" preferences with the sliders.
 */
public final class ComparePanel extends ToolPanel {

    public final SharedPreferences prefs;
    /** The curves drawn, each {R, r, d, colour, width}. */
    public final ArrayList<int[]> layers = new ArrayList<>();
    /** The curve being set up: R, r, d, colour and width. */
    public final int[] current = new int[5];
    public final SpiroView canvasView;
    /** The sliders of R, r, d and the width, by the index of current they set. */
    public final SeekBar[] sliders = new SeekBar[5];
    public final int[] minimums = new int[5];
    public LinearLayout colours;

    public ComparePanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_spirograph", Context.MODE_PRIVATE);
        current[0] = prefs.getInt("R", 96);
        current[1] = prefs.getInt("r", 36);
        current[2] = prefs.getInt("d", 30);
        current[3] = prefs.getInt("colour", EditorUiFactory.PALETTE[0]);
        current[4] = prefs.getInt("width", 3);
        try {
            JSONArray saved = new JSONArray(prefs.getString("layers", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONArray layer = saved.getJSONArray(i);
                layers.add(new int[]{layer.getInt(0), layer.getInt(1), layer.getInt(2), layer.getInt(3), layer.getInt(4)});
            }
        } catch (JSONException unreadable) {
            layers.clear();
        }
        LinearLayout toolbar = EditorUiFactory.createToolbar(activity);
        EditorUiFactory.addToolbarButton(toolbar, 0, R.string.ap_photokit_undo, view -> {
            if (!layers.isEmpty()) layers.remove(layers.size() - 1);
            save();
        });
        EditorUiFactory.addToolbarButton(toolbar, 5, R.string.ap_doodle_clear, view -> {
            layers.clear();
            save();
        });
        EditorUiFactory.addToolbarSpacer(toolbar);
        EditorUiFactory.addToolbarButton(toolbar, 2, R.string.ap_photokit_save, view ->
                FileUtils.saveBitmap(activity, "Spirograph", () -> render(2048), Bitmap.CompressFormat.PNG, 100));
        canvasView = new SpiroView(activity, this);
        LinearLayout panel = EditorUiFactory.createPanel(this, toolbar, canvasView);
        addSlider(panel, R.string.tl_spiro_ring, 40, 160, 0);
        addSlider(panel, R.string.tl_spiro_wheel, 5, 150, 1);
        addSlider(panel, R.string.tl_spiro_pen, 0, 150, 2);
        addSlider(panel, R.string.ap_photokit_size, 1, 12, 4);
        panel.addView(EditorUiFactory.createSectionLabel(activity, R.string.ap_photokit_colour));
        colours = ViewFactory2.createChipRow(panel);
        for (int colour : EditorUiFactory.PALETTE) {
            TextView swatch = new TextView(activity);
            swatch.setBackground(ViewFactory2.roundedRect(dpToPx(16f), colour));
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(EditorUiFactory.contrastColour(colour));
            swatch.setOnClickListener(view -> {
                current[3] = colour;
                save();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(32f), dpToPx(32f));
            params.setMarginEnd(dpToPx(8f));
            colours.addView(swatch, params);
        }
        save();
        LinearLayout actions = DialogHelper.createRow(activity);
        actions.setPadding(0, dpToPx(8f), 0, 0);
        actions.addView(DialogHelper.textButton(activity, activity.getString(R.string.tl_spiro_random), false,
                view -> randomise()), DialogHelper.segmentParams(activity));
        actions.addView(DialogHelper.textButton(activity, activity.getString(R.string.tl_spiro_draw), true, view -> {
            layers.add(current.clone());
            save();
        }), DialogHelper.segmentParams(activity));
        panel.addView(actions);
    }

    private void addSlider(LinearLayout panel, int labelRes, int min, int max, int index) {
        minimums[index] = min;
        sliders[index] = EditorUiFactory.addSliderRow(panel, labelRes, min, max, current[index], value -> {
            current[index] = value;
            save();
        });
    }

    /** New wheel, pen and colour at random, for the next curve. */
    public final void randomise() {
        Random random = new Random();
        current[1] = 5 + random.nextInt(Math.max(1, current[0] - 5));
        current[2] = random.nextInt(current[1] + 1);
        current[3] = EditorUiFactory.PALETTE[random.nextInt(EditorUiFactory.PALETTE.length)];
        for (int i = 1; i <= 2; i++) sliders[i].setProgress(current[i] - minimums[i]);
        save();
    }

    public final void save() {
        JSONArray saved = new JSONArray();
        for (int[] layer : layers) {
            JSONArray values = new JSONArray();
            for (int value : layer) values.put(value);
            saved.put(values);
        }
        prefs.edit().putInt("R", current[0]).putInt("r", current[1]).putInt("d", current[2])
                .putInt("colour", current[3]).putInt("width", current[4]).putString("layers", saved.toString()).apply();
        canvasView.invalidate();
        // The chosen colour's swatch is ticked.
        for (int i = 0; colours != null && i < colours.getChildCount(); i++) {
            ((TextView) colours.getChildAt(i)).setText(EditorUiFactory.PALETTE[i] == current[3] ? "\u2713" : "");
        }
    }

    /** The greatest common divisor, for how many turns the curve takes to close. */
    public static int gcd(int a, int b) {
        return b == 0 ? Math.abs(a) : gcd(b, a % b);
    }

    /**
     * The hypotrochoid of ring R, wheel r and pen d, centred at (cx, cy) and scaled so that its
     * widest reach, R − r + d, is radius. It closes after r / gcd(R, r) turns round the ring.
     */
    public static Path curve(int ring, int wheel, int pen, float cx, float cy, float radius) {
        Path path = new Path();
        int turns = wheel / gcd(ring, wheel);
        double reach = Math.abs(ring - wheel) + pen;
        double scale = reach == 0 ? 0 : radius / reach;
        int steps = Math.max(360, turns * 360);
        double k = (ring - wheel) / (double) wheel;
        for (int i = 0; i <= steps; i++) {
            double t = 2 * Math.PI * turns * i / steps;
            double x = (ring - wheel) * Math.cos(t) + pen * Math.cos(k * t);
            double y = (ring - wheel) * Math.sin(t) - pen * Math.sin(k * t);
            float px = (float) (cx + x * scale);
            float py = (float) (cy + y * scale);
            if (i == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
        }
        return path;
    }

    /** Draws the curves drawn so far, and the one set up when withCurrent, in a size × size square. */
    public final void draw(Canvas canvas, float left, float top, float size, boolean withCurrent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float unit = size / 400f;
        ArrayList<int[]> all = new ArrayList<>(layers);
        if (withCurrent) all.add(current);
        for (int i = 0; i < all.size(); i++) {
            int[] layer = all.get(i);
            boolean preview = withCurrent && i == all.size() - 1;
            paint.setColor(preview ? (layer[3] & 0x00FFFFFF) | 0x88000000 : layer[3]);
            paint.setStrokeWidth(Math.max(1f, layer[4] * unit));
            canvas.drawPath(curve(layer[0], layer[1], layer[2], left + size / 2f, top + size / 2f, size * 0.46f), paint);
        }
    }

    /** The drawn curves on white, size pixels square, for saving. */
    public final Bitmap render(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas, 0, 0, size, false);
        return bitmap;
    }

    /** The work area: the curves on a white square. */
    public static final class SpiroView extends View {
        public final ComparePanel panel;
        public final Paint background = new Paint();

        public SpiroView(Context context, ComparePanel panel) {
            super(context);
            this.panel = panel;
            background.setColor(Color.WHITE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight()) - ViewFactory2.dpToPx(16f, getContext());
            if (size <= 0) return;
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            canvas.drawRect(left, top, left + size, top + size, background);
            panel.draw(canvas, left, top, size, true);
        }
    }
}
