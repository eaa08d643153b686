/*
 * A camera colour picker panel. It stacks a camera preview with overlays beside or above a
 * scrolling info column, and keeps a permission view on top until camera access is granted. A
 * frame's centre colour, taken from a YUV image by centreColourFromImage, is held in customColour
 * with useCustom. updateInfo then shows that colour as hex, the nearest named colour, RGB, HSL and
 * CMYK. A palette of saved colours lives in SharedPreferences as comma-separated six-digit hex,
 * read by loadPalette, written by savePalette and drawn by rebuildPalette. onReset starts the
 * camera only after the permission check, and onRelease turns the torch flag off before stopping
 * it.
 */
package unnamed;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.Image;
import android.os.Build;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

public final class ColourPickerPanel extends ScalableFrameLayout {

    /**
     * Preference key whose value looks like "FF8000,3366CC", with no '#' and no alpha digits.
     */
    private static final String KEY_PALETTE = "palette";

    public final PermissionTool permissionView;
    public final MetricsCamera cameraView;
    public final SharedPreferences prefs;
    public final LinearLayout content;
    public final TextView previewHint;
    public final View swatch;
    public final TextView hexText;
    public final TextView nearText;
    public final TextView rgbText;
    public final TextView hslText;
    public final TextView cmykText;
    public final TextView freezeButton;
    public final TextView lightButton;
    public final LinearLayout paletteRow;
    public final TextView emptyText;

    /**
     * Shown only while useCustom is true; until then every readout shows a dash and the swatch
     * uses the sheet cell colour.
     */
    public int customColour = Color.GRAY;
    public boolean useCustom;
    /**
     * Volatile, so a value written on one thread is visible to reads on any other thread.
     */
    public volatile long lastUpdate;

    public ColourPickerPanel(final ToolActivity activity) {
        super(activity);
        // Private preference file that holds only the palette string in this class.
        prefs = activity.getSharedPreferences("tool_colourpicker", Context.MODE_PRIVATE);
        permissionView = new PermissionTool(activity, Manifest.permission.CAMERA,
                R.string.tl_colourpicker_why, 7105);
        // Children are stacked in add order: the texture at the bottom, then the level meter, then
        // the hint text on top.
        final FrameLayout previews = new FrameLayout(activity);
        previews.setBackgroundColor(Color.BLACK);
        final TextureView texture = new TextureView(activity);
        texture.setContentDescription(activity.getString(R.string.tl_colourpicker_preview));
        previews.addView(texture);
        previews.addView(new LevelMeterView(activity, (byte) 0), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewHint = ToolViews.createEmptyView(activity);
        previewHint.setTextColor(Color.WHITE);
        previewHint.setVisibility(GONE);
        previews.addView(previewHint, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The camera draws into the texture above, and the FrameListener built with this panel is
        // the frame callback.
        cameraView = new MetricsCamera(activity, texture, false, 4f,
                new FrameListener(this), 640, new MultiTypeHolder(this, (byte) 5));

        final LinearLayout column = LayoutFactory.column(activity, 1);
        column.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(16f));
        final LinearLayout top = GridMath.createRow(activity, Gravity.CENTER_VERTICAL);
        swatch = new View(activity);
        top.addView(swatch, new LinearLayout.LayoutParams(dpToPx(64f), dpToPx(64f)));
        final LinearLayout labels = new LinearLayout(activity);
        labels.setOrientation(LinearLayout.VERTICAL);
        labels.setPadding(dpToPx(14f), 0, 0, 0);
        hexText = ViewFactory2.createText(activity, 26f, R.color.tg_text_primary, true);
        hexText.setTextIsSelectable(true);
        nearText = ViewFactory2.createText(activity, 15f, R.color.tg_text_secondary, false);
        labels.addView(hexText);
        labels.addView(nearText);
        // The labels take all width left after the 64 dp swatch, through weight 1 with width 0.
        LayoutFactory.addWeighted(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, top, labels);
        column.addView(top);
        final LinearLayout formats = ViewFactory2.createModeRow(activity);
        rgbText = ViewFactory2.createModeLabel(formats, "RGB");
        hslText = ViewFactory2.createModeLabel(formats, "HSL");
        cmykText = ViewFactory2.createModeLabel(formats, "CMYK");
        column.addView(formats);
        final LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        freezeButton = ToolViews.createLabel(activity,
                activity.getString(R.string.tl_magnifier_freeze), false);
        freezeButton.setOnClickListener(new ColourButtonListener(this, (byte) 0));
        final TextView copyButton = ToolViews.createLabel(activity,
                activity.getString(R.string.tl_colourpicker_copy), false);
        copyButton.setOnClickListener(new ColourButtonListener(this, (byte) 1));
        final TextView saveButton = ToolViews.createLabel(activity,
                activity.getString(R.string.tl_colourpicker_save), false);
        saveButton.setOnClickListener(new ColourButtonListener(this, (byte) 2));
        lightButton = ToolViews.createLabel(activity,
                activity.getString(R.string.tl_magnifier_light), false);
        // The torch button starts hidden; nothing in this class makes it visible again.
        lightButton.setVisibility(GONE);
        lightButton.setOnClickListener(new ColourButtonListener(this, (byte) 3));
        buttons.addView(freezeButton, newCellParams());
        buttons.addView(copyButton, newCellParams());
        buttons.addView(saveButton, newCellParams());
        buttons.addView(lightButton, newCellParams());
        // The buttons sit in a horizontal scroller so that all four keep their natural width on
        // narrow screens.
        final HorizontalScrollView buttonScroll = new HorizontalScrollView(activity);
        buttonScroll.setHorizontalScrollBarEnabled(false);
        buttonScroll.addView(buttons);
        column.addView(buttonScroll);
        column.addView(ViewFactory2.createSectionTitle(activity,
                activity.getString(R.string.tl_colourpicker_palette)));
        final HorizontalScrollView paletteScroll = new HorizontalScrollView(activity);
        paletteScroll.setHorizontalScrollBarEnabled(false);
        paletteRow = new LinearLayout(activity);
        paletteScroll.addView(paletteRow);
        column.addView(paletteScroll);
        emptyText = ViewFactory2.createHint(activity,
                activity.getString(R.string.tl_colourpicker_palette_empty));
        column.addView(emptyText);
        column.addView(ViewFactory2.createHint(activity,
                activity.getString(R.string.tl_colourpicker_note)));

        final ScrollView scroller = new ScrollView(activity);
        scroller.addView(column);
        final LinearLayout body = new LinearLayout(activity);
        // In landscape the preview takes whatever width is left beside a fixed 340 dp column. In
        // portrait the heights split 1 : 1.1, so the column gets about 1.1/2.1 ≈ 52% of the
        // height.
        if (ToolViews.isLandscape(activity)) {
            body.setOrientation(LinearLayout.HORIZONTAL);
            body.addView(previews, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            body.addView(scroller, new LinearLayout.LayoutParams(dpToPx(340f), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            body.setOrientation(LinearLayout.VERTICAL);
            body.addView(previews, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            body.addView(scroller, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.1f));
        }
        content = body;
        // The permission view is added after the content so it covers it; onReset then hides
        // whichever of the two does not apply.
        addView(content);
        addView(permissionView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // useCustom is still false here, so the readouts start as dashes and the palette shows
        // what prefs already hold.
        updateInfo();
        rebuildPalette();
    }

    @Override
    public final void onReset() {
        // On each reset the permission is checked again, so access granted while the panel was
        // away shows the content on the next reset; the camera starts only on the granted path.
        final boolean granted = ReceiverCompat.checkPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(granted ? GONE : VISIBLE);
        content.setVisibility(granted ? VISIBLE : GONE);
        permissionView.refresh();
        if (!granted) {
            return;
        }
        previewHint.setVisibility(GONE);
        cameraView.start();
        updateFreezeButton();
    }

    @Override
    public final void onRelease() {
        // The torch flag is cleared and a callback built with false is set before stop, and the
        // light button is unselected, so the panel comes back with the torch off.
        cameraView.torchOn = false;
        cameraView.setCallback(new FlashModeCaptureCallback(cameraView, false, (byte) 0));
        ToolViews.styleSelectable(lightButton, false);
        cameraView.stop();
        updateFreezeButton();
    }

    public final void updateInfo() {
        final GradientDrawable swatchBackground = new GradientDrawable();
        swatchBackground.setCornerRadius(dpToPx(16f));
        // A new drawable is built on every call, so the swatch always shows the current colour or
        // the neutral cell colour.
        swatchBackground.setColor(useCustom ? customColour : getContext().getColor(R.color.tg_sheet_cell));
        swatchBackground.setStroke(dpToPx(1f), getContext().getColor(R.color.tg_sheet_divider));
        swatch.setBackground(swatchBackground);
        if (!useCustom) {
            hexText.setText("\u2013");
            nearText.setText(R.string.tl_colourpicker_aim);
            rgbText.setText("\u2013");
            hslText.setText("\u2013");
            cmykText.setText("\u2013");
            return;
        }
        final int red = Color.red(customColour);
        final int green = Color.green(customColour);
        final int blue = Color.blue(customColour);
        final Locale locale = Locale.getDefault();
        hexText.setText(toHex(customColour));
        final Context context = getContext();
        final int colour = customColour;
        // The 139 reference colours are converted once and cached in a static field that every
        // instance shares; later calls skip this loop.
        if (InputValidator.cachedComponents == null) {
            final float[][] components = new float[139][];
            for (int index = 0; index < 139; index++) {
                components[index] = InputValidator.toComponents(InputValidator.colourValues[index]);
            }
            InputValidator.cachedComponents = components;
        }
        // Nearest named colour by squared distance of the converted components
        final float[] target = InputValidator.toComponents(colour);
        float bestDistance = Float.MAX_VALUE;
        int nearest = 0;
        // Strict less-than keeps the first index on a tie, so with equal distances the earlier
        // entry in the colour table wins.
        for (int index = 0; index < InputValidator.cachedComponents.length; index++) {
            final float[] candidate = InputValidator.cachedComponents[index];
            final float d0 = candidate[0] - target[0];
            final float d1 = candidate[1] - target[1];
            final float d2 = candidate[2] - target[2];
            final float distance = d2 * d2 + (d1 * d1 + d0 * d0);
            if (distance < bestDistance) {
                nearest = index;
                bestDistance = distance;
            }
        }
        nearText.setText(context.getString(R.string.tl_colourpicker_near,
                InputValidator.colourNames[nearest]));
        rgbText.setText(String.format(locale, "%d, %d, %d", red, green, blue));
        final float[] hsl = new float[3];
        ColorUtils2.rgbToHsl(red, green, blue, hsl);
        // rgbToHsl fills hue in degrees and saturation and lightness as 0 to 1 fractions, so the
        // last two are scaled to percentages. For example, pure red shows 0°, 100%, 50%.
        hslText.setText(String.format(locale, "%.0f\u00b0, %.0f%%, %.0f%%",
                hsl[0], hsl[1] * 100f, hsl[2] * 100f));
        final double r = red / 255d;
        final double g = green / 255d;
        final double b = blue / 255d;
        // K is 1 minus the largest channel, and each of C, M, Y is (1 - channel - K) / (1 - K).
        // For example, (255, 128, 0) gives K 0%, C 0%, M ≈ 50%, Y 100%. For black K is 1, and the
        // guard returns 0 for C, M and Y instead of dividing by zero, which shows 0%, 0%, 0%,
        // 100%.
        final double keyC = 1d - Math.max(r, Math.max(g, b));
        final double c = keyC >= 1d ? 0d : (1d - r - keyC) / (1d - keyC);
        final double m = keyC >= 1d ? 0d : (1d - g - keyC) / (1d - keyC);
        final double y = keyC >= 1d ? 0d : (1d - b - keyC) / (1d - keyC);
        cmykText.setText(String.format(locale, "%.0f%%, %.0f%%, %.0f%%, %.0f%%",
                c * 100d, m * 100d, y * 100d, keyC * 100d));
    }

    public final void updateFreezeButton() {
        // Must be called after any change to cameraView.frozen; onReset and onRelease do so, and
        // the label text comes from the same flag.
        ToolViews.styleSelectable(freezeButton, cameraView.frozen);
        freezeButton.setText(cameraView.frozen
                ? R.string.tl_magnifier_unfreeze : R.string.tl_magnifier_freeze);
    }

    public final void rebuildPalette() {
        // The row is cleared and rebuilt from prefs on each call, so an edit shows up only after
        // savePalette is followed by this call.
        paletteRow.removeAllViews();
        final ArrayList<Integer> colours = loadPalette();
        emptyText.setVisibility(colours.isEmpty() ? VISIBLE : GONE);
        for (int colour : colours) {
            // Stored values carry no alpha, because six hex digits parse to at most 0xFFFFFF.
            // OR-ing with Color.BLACK makes them opaque, so 0x00FF00 becomes 0xFF00FF00. The click
            // handler gets this opaque value, while the long-click handler gets the raw stored
            // value, which is how loadPalette returned it.
            final int opaque = Color.BLACK | colour;
            final View cell = new View(getContext());
            final GradientDrawable cellBackground = new GradientDrawable();
            cellBackground.setShape(GradientDrawable.OVAL);
            cellBackground.setColor(opaque);
            cellBackground.setStroke(dpToPx(1f), getContext().getColor(R.color.tg_sheet_divider));
            cell.setBackground(cellBackground);
            cell.setContentDescription(toHex(opaque));
            cell.setOnClickListener(new ClickDispatcher2(this, opaque, (byte) 0));
            cell.setOnLongClickListener(new FileLongClickListener(this, colour, (byte) 0));
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    dpToPx(40f), dpToPx(40f));
            lp.setMargins(0, dpToPx(6f), dpToPx(10f), dpToPx(6f));
            paletteRow.addView(cell, lp);
        }
    }

    public final void copyColour(final int colour) {
        // Nothing is copied when no colour has been picked and the argument equals customColour,
        // so a copy before any pick copies nothing.
        if (!useCustom && colour == customColour) {
            return;
        }
        final ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(toHex(colour), toHex(colour)));
            // From Android 13 the system shows its own clipboard confirmation, so the toast is
            // shown only on older releases.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Toast.makeText(getContext(), getContext().getString(
                        R.string.tl_colourpicker_copied, toHex(colour)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final ArrayList<Integer> loadPalette() {
        final ArrayList<Integer> colours = new ArrayList<>();
        // An empty or missing value splits into one empty part, which fails the length check and
        // gives an empty list. Parts that are not exactly six characters long, or that are not
        // hex, are dropped: "FF8000,GGGGGG,123" yields only 0xFF8000.
        for (String part : prefs.getString(KEY_PALETTE, "").split(",")) {
            if (part.length() == 6) {
                try {
                    colours.add(Integer.parseInt(part, 16));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return colours;
    }

    public final void savePalette(final ArrayList<Integer> colours) {
        final StringBuilder builder = new StringBuilder();
        for (int colour : colours) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            // Only the low 24 bits are written, as six uppercase digits in the root locale, so the
            // output always passes the length check in loadPalette.
            builder.append(String.format(Locale.ROOT, "%06X", colour & 0xFFFFFF));
        }
        prefs.edit().putString(KEY_PALETTE, builder.toString()).apply();
    }

    public final LinearLayout.LayoutParams newCellParams() {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dpToPx(8f), dpToPx(8f), dpToPx(4f));
        return lp;
    }

    /**
     * Expects an image with three planes: full-resolution luma, then two chroma planes subsampled
     * by 2 in both directions, as the halved indexes below assume. The strides are read from each
     * plane, so padded rows and interleaved chroma both index correctly.
     */
    public static int centreColourFromImage(final Image image) {
        final ByteBuffer y = image.getPlanes()[0].getBuffer();
        final ByteBuffer u = image.getPlanes()[1].getBuffer();
        final ByteBuffer v = image.getPlanes()[2].getBuffer();
        final int yRow = image.getPlanes()[0].getRowStride();
        final int yPix = image.getPlanes()[0].getPixelStride();
        final int uRow = image.getPlanes()[1].getRowStride();
        final int uPix = image.getPlanes()[1].getPixelStride();
        final int vRow = image.getPlanes()[2].getRowStride();
        final int vPix = image.getPlanes()[2].getPixelStride();
        final int width = image.getWidth();
        final int height = image.getHeight();
        // span is the half-width of the sampled square and is at least 2. A 640×480 frame gives
        // 480/60 = 8, so a 17×17 block of 289 pixels. A 100×80 frame gives 80/60 = 1, raised to 2,
        // so a 5×5 block.
        final int span = Math.max(2, Math.min(width, height) / 60);
        double red = 0d;
        double green = 0d;
        double blue = 0d;
        int count = 0;
        for (int yy = height / 2 - span; yy <= height / 2 + span; yy++) {
            for (int xx = width / 2 - span; xx <= width / 2 + span; xx++) {
                // Bytes are masked to 0 to 255, and the chroma values are centred by subtracting
                // 128.
                final int luma = y.get(yy * yRow + xx * yPix) & 0xFF;
                final int cb = (u.get((yy / 2) * uRow + (xx / 2) * uPix) & 0xFF) - 128;
                final int cr = (v.get((yy / 2) * vRow + (xx / 2) * vPix) & 0xFF) - 128;
                // These are the full-range YCbCr-to-RGB coefficients. Each pixel is clamped to 0
                // to 255 before summing, so an extreme pixel cannot push the average out of range.
                red += Math.max(0, Math.min(255, luma + 1.402d * cr));
                green += Math.max(0, Math.min(255, luma - 0.344136d * cb - 0.714136d * cr));
                blue += Math.max(0, Math.min(255, luma + 1.772d * cb));
                count++;
            }
        }
        // count is never zero, since span of at least 2 always samples at least 25 pixels; each
        // channel average is rounded to the nearest integer.
        final int avg = (int) Math.round(red / count);
        final int avgG = (int) Math.round(green / count);
        final int avgB = (int) Math.round(blue / count);
        return Color.rgb(avg, avgG, avgB);
    }

    public static String toHex(final int colour) {
        // Alpha is dropped, so 0xFF3366CC and 0x003366CC both give "#3366CC".
        return String.format(Locale.ROOT, "#%06X", colour & 0xFFFFFF);
    }
}
