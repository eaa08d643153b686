/*
 * Builds an image-resize panel. Users pick up to nine photos, choose a resize rule (percentage,
 * longest side or preset frame) plus an output format and quality, and see estimated output sizes.
 * Settings persist in the app_image_resize preferences. Source images are kept as positional files
 * in a work directory, with their display names stored as a JSON array. The constructor restores
 * both, then builds the toolbar, option controls and image list. Thumbnail loading, size
 * measurement and saving run as FileUtils.runAsync tasks that are given this panel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public final class ImageResizePanel extends ScalableFrameLayout {
    /**
     * Caps the image count: bindItems truncates picks to it, loadSavedImages stops at it, and it
     * sizes the thumbnail array.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Longest output side allowed in every mode; computeTargetSize lowers the scale so neither
     * dimension exceeds it.
     */
    private static final int MAX_SIDE = 4096;
    /**
     * Longest-side choices for mode 1; a sideLength that is not in this list leaves no choice
     * selected.
     */
    public static final int[] SIDE_LIMITS = {640, 800, 1080, 1280, 1600, 1920, 2560, 3840};
    /**
     * Width-height pairs for mode 2, matched by index to PRESET_LABEL_IDS. computeTargetSize swaps
     * each pair to follow the image's orientation.
     */
    public static final int[][] PRESET_SIZES = {
            {1024, 1024}, {1600, 1600}, {1280, 720}, {1920, 1080}, {2560, 1440}, {3840, 2160}
    };
    public static final int[] PRESET_LABEL_IDS = {
            R.string.ap_image_resize_p_email, R.string.ap_image_resize_p_web,
            R.string.ap_image_resize_p_hd, R.string.ap_image_resize_p_fullhd,
            R.string.ap_image_resize_p_qhd, R.string.ap_image_resize_p_4k
    };

    public final SharedPreferences prefs;
    public final File cacheDir;
    /**
     * 0 means percent, 1 means longest side, and any other value means preset. It is read on every
     * size computation and decides which controls buildOptions shows.
     */
    public int resizeMode;
    public int scalePercent;
    public int sideLength;
    public int presetIndex;
    public int formatIndex;
    public int quality;

    /**
     * imageNames, imageSizes and imageFileSizes are parallel lists: entry i of each describes the
     * file sourceFile(i).
     */
    public final ArrayList<String> imageNames = new ArrayList<>();
    public final ArrayList<int[]> imageSizes = new ArrayList<>();
    public final ArrayList<Long> imageFileSizes = new ArrayList<>();
    public final Bitmap[] thumbnails = new Bitmap[MAX_IMAGES];
    /**
     * The "after" text views of the current rows, in image order; updateSizeLabels writes the
     * target size and estimate into them.
     */
    public final ArrayList<TextView> resultViews = new ArrayList<>();
    public final TextView totalLabel;
    public final LinearLayout listContainer;
    public final LinearLayout controlsContainer;
    public LinearLayout emptyView;

    /**
     * Number of valid entries in the parallel lists; every loop over images is bounded by it.
     */
    public int imageCount;
    /**
     * Estimated output bytes per pixel. A negative value means not measured yet: rows then show a
     * measuring text and the total stays empty.
     */
    public double compressionRatio = -1;
    /**
     * Incremented for each measurement job and handed to that job.
     */
    public int jobSerial;
    /**
     * Set when a save starts; while it is true, saveImages returns at once and updateSizeLabels
     * leaves the total label untouched.
     */
    public boolean processing;

    public ImageResizePanel(ToolActivity host) {
        super(host);
        prefs = host.getSharedPreferences("app_image_resize", Context.MODE_PRIVATE);
        cacheDir = FileUtils.workDir(host, "image_resize");
        resizeMode = prefs.getInt("mode", 1);
        scalePercent = prefs.getInt("percent", 50);
        sideLength = prefs.getInt("side", 1920);
        // Unlike the other settings, preset and format are read through PrefsUtil.getClampedInt,
        // with bounds taken from PRESET_SIZES and the three formats.
        presetIndex = PrefsUtil.getClampedInt(prefs, "preset", 3, PRESET_SIZES.length - 1, 0);
        formatIndex = PrefsUtil.getClampedInt(prefs, "format", 0, 2, 0);
        quality = prefs.getInt("quality", 85);
        // Images are restored before any view is built, so buildImageList and updateContent see
        // the saved count.
        loadSavedImages();

        LinearLayout toolbar = EditorUiFactory.createToolbar(host);
        EditorUiFactory.addToolbarButton(toolbar, 6, R.string.ap_photokit_choose_photos,
                new ButtonClickListener4(this, (byte) 1));
        totalLabel = ViewFactory2.createTextView(host, 13, R.color.tg_text_secondary, false);
        totalLabel.setGravity(Gravity.CENTER_VERTICAL);
        totalLabel.setPadding(dpToPx(8), 0, dpToPx(8), 0);
        toolbar.addView(totalLabel, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        EditorUiFactory.addToolbarButton(toolbar, 3, R.string.ap_photokit_share,
                new ButtonClickListener4(this, (byte) 2));
        EditorUiFactory.addToolbarButton(toolbar, 2, R.string.ap_photokit_save,
                new ButtonClickListener4(this, (byte) 3));

        ScrollView scrollView = new ScrollView(host);
        listContainer = new LinearLayout(host);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(12));
        scrollView.addView(listContainer);
        // buildLayout creates the container that buildOptions fills, so it must run before
        // buildOptions.
        controlsContainer = EditorUiFactory.buildLayout(this, toolbar, scrollView);
        buildOptions();
        buildImageList();
        updateContent();
    }

    @Override
    public final void bindItems(int requestCode, List uris) {
        // An empty result list changes nothing.
        if (uris.isEmpty()) return;
        // Results of the two save requests; any other code delivers picked photos.
        if (requestCode == 3502) { saveImages(true, (Uri) uris.get(0)); return; }
        if (requestCode == 3503) { saveImages(false, (Uri) uris.get(0)); return; }
        Context context = getContext().getApplicationContext();
        // Keeps at most nine picks; for example, 12 URIs give the sublist 0 to 9. The sublist is
        // copied into a new ArrayList, so the task gets a list independent of the caller's.
        ArrayList<Uri> selection = new ArrayList<Uri>(uris.subList(0, Math.min(MAX_IMAGES, uris.size())));
        FileUtils.runAsync(new TaskRunnable(this, selection, context, (byte) 0));
    }

    public final void saveImages(boolean usePicker, Uri tree) {
        // The flag is set before the task is queued, so a second save request is ignored until
        // something clears it.
        if (processing) return;
        processing = true;
        Context context = getContext().getApplicationContext();
        int count = imageCount;
        ArrayList<int[]> sizes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Target sizes and file names are computed here from the current settings. The background
        // task therefore works from a snapshot, even if settings change while it runs.
        for (int i = 0; i < count; i++) {
            sizes.add(computeTargetSize(i));
            names.add(outputName(i));
        }
        Bitmap.CompressFormat format = outputFormat();
        int output = quality;
        FileUtils.runAsync(new BitmapSaveTask(this, usePicker, tree, count, context, sizes, format, names, output));
    }

    /**
     * Maps formatIndex 1 to PNG and 2 to the WebP format from FileUtils; 0 and any other value
     * give JPEG.
     */
    public final Bitmap.CompressFormat outputFormat() {
        if (formatIndex == 1) return Bitmap.CompressFormat.PNG;
        if (formatIndex == 2) return FileUtils.webpFormat();
        return Bitmap.CompressFormat.JPEG;
    }

    public final void updateContent() {
        boolean noImages = imageCount == 0;
        // With no images, a full-size, clickable empty-state overlay is added once, and nothing is
        // loaded or measured.
        if (noImages) {
            if (emptyView == null) {
                emptyView = EditorUiFactory.createEmptyState(getContext(), 6,
                        R.string.ap_image_resize_empty_title, R.string.ap_image_resize_empty_hint,
                        R.string.ap_photokit_choose_photos, new ButtonClickListener4(this, (byte) 0));
                emptyView.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
                emptyView.setClickable(true);
                addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
            }
            return;
        } else if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        int count = imageCount;
        int dp64 = dpToPx(64);
        // Thumbnails are requested at 64 dp in the background, then a new size measurement starts.
        FileUtils.runAsync(new BitmapLoadTask(this, count, dp64, (byte) 6));
        startResizeJob();
    }

    public final void startResizeJob() {
        if (imageCount == 0) return;
        // Each job gets a new serial. The ratio is reset so the rows show the measuring text until
        // a new ratio is set.
        int serial = ++jobSerial;
        compressionRatio = -1;
        updateSizeLabels();
        // The job gets only image 0's target size, while updateSizeLabels applies the single
        // compressionRatio to every image.
        int[] size = computeTargetSize(0);
        Bitmap.CompressFormat format = outputFormat();
        int output = quality;
        FileUtils.runAsync(new BackgroundTask6(this, serial, size, format, output, (byte) 4));
    }

    /**
     * Writes every setting with apply(), then restarts measurement, since any setting can change
     * the sizes or the ratio.
     */
    public final void savePreferences() {
        prefs.edit().putInt("mode", resizeMode).putInt("percent", scalePercent)
                .putInt("side", sideLength).putInt("preset", presetIndex)
                .putInt("format", formatIndex).putInt("quality", quality).apply();
        startResizeJob();
    }

    public final void buildOptions() {
        LinearLayout content = controlsContainer;
        // Rebuilt from scratch each time, so after a mode or format change only the controls for
        // the new values remain.
        content.removeAllViews();
        Context context = getContext();
        content.addView(EditorUiFactory.createSectionLabel(context, R.string.ap_image_resize_by));
        content.addView(EditorUiFactory.createOptionPicker(context, EditorUiFactory.stringArray(context, R.string.ap_image_resize_percent, R.string.ap_image_resize_side,
                        R.string.ap_image_resize_preset), resizeMode,
                new OptionChangeListener(this, (byte) 0)));
        if (resizeMode == 0) {
            EditorUiFactory.addSlider(content, R.string.ap_image_resize_scale, 5, 100, scalePercent, new GameStateHolder(this, (byte) 11));
        } else if (resizeMode == 1) {
            CharSequence[] items = new CharSequence[SIDE_LIMITS.length];
            // Stays -1 when sideLength is a custom value such as 1500, so the picker starts with
            // no choice selected.
            int active = -1;
            for (int i = 0; i < items.length; i++) {
                items[i] = String.format(Locale.getDefault(), "%d px", SIDE_LIMITS[i]);
                if (SIDE_LIMITS[i] == sideLength) active = i;
            }
            // The field is created before the picker so the picker's action can receive it; the
            // field's watcher then receives the picker.
            EditText custom = new EditText(context);
            OptionPicker modePicker = EditorUiFactory.createOptionPicker(context, items, active, new BoundAction(this, custom, (byte) 20));
            content.addView(modePicker);
            custom.setInputType(InputType.TYPE_CLASS_NUMBER);
            custom.setHint(R.string.ap_image_resize_custom);
            custom.setText(String.valueOf(sideLength));
            custom.setTextColor(context.getColor(R.color.tg_text_primary));
            custom.setHintTextColor(context.getColor(R.color.tg_text_secondary));
            custom.addTextChangedListener(new InputWatcher2(this, modePicker, (byte) 4));
            content.addView(EditorUiFactory.createSectionLabel(context, R.string.ap_image_resize_custom));
            content.addView(custom, new LinearLayout.LayoutParams(-1, -2));
        } else {
            CharSequence[] items = new CharSequence[PRESET_SIZES.length];
            for (int i = 0; i < items.length; i++) {
                // Each label string is formatted with the preset's width and height.
                items[i] = context.getString(PRESET_LABEL_IDS[i], PRESET_SIZES[i][0], PRESET_SIZES[i][1]);
            }
            content.addView(EditorUiFactory.createOptionPicker(context, items, presetIndex, new OptionChangeListener(this, (byte) 1)));
        }
        content.addView(EditorUiFactory.createSectionLabel(context, R.string.ap_image_resize_format));
        content.addView(EditorUiFactory.createOptionPicker(context, new CharSequence[]{"JPEG", "PNG", "WEBP"}, formatIndex,
                new OptionChangeListener(this, (byte) 2)));
        // PNG shows a note instead of the quality slider; JPEG and WebP get a slider from 10 to
        // 100.
        if (formatIndex != 1) {
            EditorUiFactory.addSlider(content, R.string.ap_image_resize_quality, 10, 100, quality, new Wrapper(this));
        } else {
            content.addView(ViewFactory2.createHint(context,
                    context.getString(R.string.ap_image_resize_png_note)));
        }
        content.addView(ViewFactory2.createHint(context,
                context.getString(R.string.ap_image_resize_never_larger)));
    }

    public final void buildImageList() {
        LinearLayout list = listContainer;
        list.removeAllViews();
        // resultViews is cleared together with the rows, so its indexes keep matching image
        // indexes.
        resultViews.clear();
        Context context = getContext();
        if (imageCount == 0) return;
        list.addView(ViewFactory2.createHeader(context, context.getResources().getQuantityString(
                R.plurals.ap_image_resize_count, imageCount, imageCount)));
        for (int index = 0; index < imageCount; index++) {
            LinearLayout row = ViewFactory2.createCard(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ThumbnailView thumb = new ThumbnailView(context, thumbnails[index]);
            row.addView(thumb, new LinearLayout.LayoutParams(dpToPx(56), dpToPx(56)));

            LinearLayout lines = new LinearLayout(context);
            lines.setOrientation(LinearLayout.VERTICAL);
            lines.setPadding(dpToPx(12), dpToPx(4), 0, dpToPx(4));
            TextView name = ViewFactory2.createTextView(context, 15, R.color.tg_text_primary, true);
            name.setText(imageNames.get(index));
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            lines.addView(name);
            TextView before = ViewFactory2.createTextView(context, 13, R.color.tg_text_secondary, false);
            int[] size = imageSizes.get(index);
            before.setText(context.getString(R.string.ap_image_resize_before,
                    size[0], size[1], Formatter.formatFileSize(context, imageFileSizes.get(index))));
            lines.addView(before);
            TextView after = ViewFactory2.createTextView(context, 13, R.color.tg_accent, true);
            lines.addView(after);
            // Only the "after" line is recorded; its text is filled by updateSizeLabels at the end
            // of this method.
            resultViews.add(after);

            LayoutFactory.addWeighted(0, -2, 1, row, lines);
            list.addView(row);
        }
        list.addView(ViewFactory2.createHint(context,
                context.getString(R.string.ap_image_resize_privacy)));
        updateSizeLabels();
    }

    /**
     * Computes the output size of image index under the current mode. Dimensions below 1 are
     * raised to 1 so the divisions below stay finite. Examples for a 4000x3000 image: mode 0 at
     * 50% gives a scale of 0.5, about 2000x1500; mode 1 at 1920 gives 1920/4000 = 0.48, about
     * 1920x1440. Mode 2 with 1280x720 on a portrait 3000x4000 image targets 720x1280 and takes
     * min(0.24, 0.32) = 0.24, about 720x960.
     */
    public final int[] computeTargetSize(int index) {
        int[] dims = imageSizes.get(index);
        int width = Math.max(1, dims[0]);
        int height = Math.max(1, dims[1]);
        float scale;
        if (resizeMode == 0) {
            scale = scalePercent / 100f;
        } else if (resizeMode == 1) {
            scale = sideLength / (float) Math.max(width, height);
        } else {
            int[] target = PRESET_SIZES[presetIndex];
            int targetWidth = width >= height ? Math.max(target[0], target[1]) : Math.min(target[0], target[1]);
            int targetHeight = width >= height ? Math.min(target[0], target[1]) : Math.max(target[0], target[1]);
            scale = Math.min(targetWidth / (float) width, targetHeight / (float) height);
        }
        // The scale never exceeds 1, so images are never enlarged, and it never exceeds MAX_SIDE
        // over the longest side. For example, 100% on 6000x4000 gives min(1, 4096/6000 ≈ 0.683). A
        // side choice of 1920 on an 800x600 image gives 2.4, which is capped to 1.
        float safeScale = Math.min(Math.min(scale, 1f), (float) MAX_SIDE / Math.max(width, height));
        return new int[]{PrefsUtil.scaleDimension(width, safeScale, 1), PrefsUtil.scaleDimension(height, safeScale, 1)};
    }

    public final void updateSizeLabels() {
        Context context = getContext();
        long total = 0;
        // Bounded by both counts, because the rows and imageCount can differ when the count
        // changes before the list is rebuilt.
        for (int i = 0; i < resultViews.size() && i < imageCount; i++) {
            int[] size = computeTargetSize(i);
            String bytes;
            if (compressionRatio < 0) {
                bytes = context.getString(R.string.ap_image_resize_measuring);
            } else {
                // Estimate = ratio × width × height. For example, a ratio of 0.15 at 1920x1440
                // gives 2,764,800 × 0.15 = 414,720 bytes, which is added to the total.
                long estimate = Math.round(compressionRatio * size[0] * size[1]);
                total += estimate;
                bytes = "≈ " + Formatter.formatFileSize(context, estimate);
            }
            resultViews.get(i).setText(context.getString(R.string.ap_image_resize_after,
                    size[0], size[1], bytes));
        }
        // The total is shown only when a ratio exists and there are images; otherwise the label is
        // cleared.
        if (!processing) {
            String total2 = (compressionRatio < 0 || imageCount == 0) ? "" : context.getString(R.string.ap_image_resize_total,
                    "≈ " + Formatter.formatFileSize(context, total));
            totalLabel.setText(total2);
        }
    }

    public final String outputName(int index) {
        int[] size = computeTargetSize(index);
        Bitmap.CompressFormat format = outputFormat();
        // For example, the name "photo" at 1920x1440 as JPEG gives "photo 1920x1440.jpg"; any
        // format other than PNG or JPEG gets "webp".
        return imageNames.get(index) + " " + size[0] + "x" + size[1] + "."
                + (format == Bitmap.CompressFormat.PNG ? "png"
                : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp");
    }

    public final File sourceFile(int index) {
        // Files are positional: slot i holds image i, so the saved names array must stay in the
        // same order as these files.
        return new File(cacheDir, FileNames.indexed(index, "p"));
    }

    public final void loadSavedImages() {
        imageCount = 0;
        imageNames.clear();
        imageSizes.clear();
        imageFileSizes.clear();
        try {
            JSONArray names = new JSONArray(prefs.getString("names", "[]"));
            // Reads at most nine names, even if the saved array is longer.
            for (int i = 0; i < Math.min(MAX_IMAGES, names.length()); i++) {
                File file = sourceFile(i);
                // Stops at the first missing file, so the lists stay contiguous and any names
                // after that point are dropped.
                if (!file.isFile()) break;
                imageNames.add(names.getString(i));
                imageSizes.add(FileUtils.readImageSize(file));
                imageFileSizes.add(file.length());
                imageCount++;
            }
        } catch (JSONException ignored) {
            // Unreadable saved names keep the images loaded so far.
        }
    }

    /**
     * Decodes image index with its longest side bounded by the target's, then draws it into a
     * bitmap of exactly the target size. The decoded bitmap is returned as is only when it already
     * matches and the format is not JPEG. JPEG output is always redrawn onto white. Returns null
     * if decoding fails.
     */
    public final Bitmap decodeResized(int index, int[] target, Bitmap.CompressFormat format) {
        int maxDecode = Math.max(target[0], target[1]);
        Bitmap decoded = FileUtils.decodeScaled(sourceFile(index), maxDecode);
        if (decoded == null) return null;
        try {
            if (decoded.getWidth() == target[0] && decoded.getHeight() == target[1]
                    && format != Bitmap.CompressFormat.JPEG) return decoded;
            Bitmap out = Bitmap.createBitmap(target[0], target[1], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            if (format == Bitmap.CompressFormat.JPEG) canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(decoded, null, new RectF(0, 0, target[0], target[1]),
                    new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // The source bitmap is recycled once drawn; only the returned bitmap stays usable.
            decoded.recycle();
            return out;
        } catch (OutOfMemoryError e) {
            decoded.recycle();
            return null;
        }
    }
}
