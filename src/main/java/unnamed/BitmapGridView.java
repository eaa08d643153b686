/*
 * The constructor restores the editor state from the "app_collage" preferences, clamping count,
 * shape and every cell's zoom and pan, then builds the header, strip and options panel.
 * rebuildPanel recreates the options from the current count and selection, so it must run again
 * whenever either changes. updateEmptyState either covers the editor while fewer than two photos
 * exist or starts an async bitmap load. bindItems routes picker results by request code into
 * background tasks, and saveState writes the same keys the constructor reads. drawCollage and
 * computeCellRect are static geometry; renderCollage calls them at export size through a
 * CollageSpec snapshot taken by captureState.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo collage editor: 2-9 photos arranged in a grid layout, with a canvas shape, spacing,
 * corner radius, per-cell zoom/pan and background color.
 */
public final class BitmapGridView extends ToolPanel {

    /**
     * Picker request codes for bindItems. CMP starts a new collage and needs at least two photos.
     * ADD appends after the current count, REPLACE writes at selectedIndex, and SINGLE saves one
     * picked image.
     */
    private static final int CMP = 3201, ADD = 3203, REPLACE = 3202, SINGLE = 3204;

    // Export height per shape (square, portrait, story) at a width of 2160.
    public static final int[] PHOTO_SIZES = {2160, 2700, 3840};
    /**
     * Background choices for the ColorPicker; the first entry is the default background when none
     * is stored.
     */
    public static final int[] PALETTE = {
        0xFFFFFFFF, 0xFFF5F0E8, 0xFF111111, 0xFF37474F, 0xFFFFCDD2, 0xFFF8BBD0, 0xFFE1BEE7,
        0xFFBBDEFB, 0xFFB2DFDB, 0xFFC8E6C9, 0xFFFFF59D, 0xFFFFCC80, 0xFFD7CCC8
    };

    public final SharedPreferences prefs;
    public final File cacheDir;
    public final CollageStrip strip;
    public final LinearLayout panel;

    /**
     * Slot i holds the photo for layout cell i and pairs with index i of zooms and offsets; nine
     * slots match the nine-photo limit used in bindItems.
     */
    public final Bitmap[] bitmaps = new Bitmap[9];
    // Per-cell zoom (1..4) and pan offsets (-1..1).
    public final float[] zooms = new float[9];
    public final float[] offsetsX = new float[9];
    public final float[] offsetsY = new float[9];

    /**
     * spacing and corners are thousandths of the canvas width. For example, a spacing of 12 on a
     * 2160 px export gives a 25.92 px gap.
     */
    public int count, layoutIndex, ratioIndex, spacing, corners, background;
    public int selectedIndex = -1; // -1 keeps the panel in the "no photo selected" state
    public LinearLayout emptyView;

    public BitmapGridView(ToolActivity ctx) {
        super(ctx);
        prefs = ctx.getSharedPreferences("app_collage", Context.MODE_PRIVATE);
        cacheDir = FileUtils.getDir(ctx, "collage");
        // Arrays start at zero, and a zoom of 0 would collapse the photo, so every slot starts at
        // 1 before stored values overwrite it.
        for (int i = 0; i < 9; i++) zooms[i] = 1f;
        // count and ratio are read through a range helper, but layout, spacing and corners are
        // taken as stored; rebuildPanel later resets a layoutIndex that is too large.
        count = HashUtils.getIntInRange(prefs, "count", 0, 9, 0);
        layoutIndex = prefs.getInt("layout", 0);
        ratioIndex = HashUtils.getIntInRange(prefs, "ratio", 0, 2, 0);
        spacing = prefs.getInt("spacing", 12);
        corners = prefs.getInt("corners", 16);
        background = prefs.getInt("bg", PALETTE[0]);
        selectedIndex = prefs.getInt("selected", -1);
        // A stored selection beyond the restored count is dropped so the panel never points at a
        // missing photo.
        if (selectedIndex >= count) selectedIndex = -1;
        try {
            // Only the first nine entries are read. A parse error keeps the entries already read
            // and leaves the rest at defaults.
            JSONArray cells = new JSONArray(prefs.getString("cells", "[]"));
            for (int i = 0; i < Math.min(9, cells.length()); i++) {
                JSONObject o = cells.getJSONObject(i);
                zooms[i] = (float) Math.max(1.0, Math.min(4.0, o.optDouble("z", 1.0)));
                offsetsX[i] = (float) Math.max(-1.0, Math.min(1.0, o.optDouble("x", 0.0)));
                offsetsY[i] = (float) Math.max(-1.0, Math.min(1.0, o.optDouble("y", 0.0)));
            }
        } catch (JSONException ignored) {}

        // Header actions: new, add, share, save.
        LinearLayout header = ToolViews.createActionBar(ctx);
        ToolViews.addAction(
            header, 6, R.string.ap_collage_new, new CollageActionListener(this, (byte) 2));
        ToolViews.addAction(
            header, 4, R.string.ap_collage_add, new CollageActionListener(this, (byte) 3));
        ToolViews.addSpacer(header);
        ToolViews.addAction(
            header, 3, R.string.ap_photokit_share, new CollageActionListener(this, (byte) 4));
        ToolViews.addAction(header, 2, R.string.ap_photokit_save, new CollageActionListener(this, (byte) 5));

        // The strip must exist before createEditor, which takes it, and the panel must exist
        // before rebuildPanel fills it.
        strip = new CollageStrip(ctx, this);
        panel = ToolViews.createEditor(this, header, strip);

        rebuildPanel();
        updateEmptyState();
    }

    public final void rebuildPanel() {
        // Each call discards every option view and rebuilds it from the current fields.
        panel.removeAllViews();
        Context ctx = getContext();

        // The per-photo row appears only for a valid selection. Remove is offered only above two
        // photos, so the collage never drops below the two it needs.
        if (selectedIndex >= 0 && selectedIndex < count) {
            panel.addView(ToolViews.sectionLabel(ctx, R.string.ap_collage_this_photo));
            OptionPicker row = new OptionPicker(ctx);
            row.addView(
                OptionPicker.option(ctx, ctx.getString(R.string.ap_collage_replace), false, new CollageActionListener(this, (byte) 6)));
            row.addView(OptionPicker.option(ctx, ctx.getString(R.string.ap_collage_fit), false, new CollageActionListener(this, (byte) 7)));
            if (count > 2) {
                row.addView(
                    OptionPicker.option(ctx, ctx.getString(R.string.ap_collage_remove), false, new CollageActionListener(this, (byte) 8)));
            }
            row.addView(OptionPicker.option(ctx, ctx.getString(R.string.ap_photokit_done), false, new CollageActionListener(this, (byte) 0)));
            panel.addView(row);
        }

        panel.addView(ToolViews.sectionLabel(ctx, R.string.ap_collage_layout));
        LinearLayout arrangements = new LinearLayout(ctx);
        // With zero or one photo, the two-photo layouts are shown so the picker is never empty.
        List<float[][]> sschemes = LayoutCatalog.forCount(Math.max(2, count));
        // An index the current count has no layout for is reset to the first layout; this changes
        // state, not only the display.
        if (layoutIndex >= sschemes.size()) layoutIndex = 0;
        for (int i = 0; i < sschemes.size(); i++) {
            float[][] cells = sschemes.get(i);
            boolean se = i == layoutIndex;
            View tile = new LayoutThumbView(ctx, cells, se);
            tile.setContentDescription(ctx.getString(R.string.ap_collage_layout_n, i + 1));
            tile.setOnClickListener(new ActionClickListener(this, i, arrangements, (byte) 1));
            // Each layout tile is a 56 dp square with an 8 dp gap, inside a horizontal scroller so
            // any number of layouts fits.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(56), dpToPx(56));
            lp.setMarginEnd(dpToPx(8));
            arrangements.addView(tile, lp);
        }
        HorizontalScrollView s = new HorizontalScrollView(ctx);
        s.setHorizontalScrollBarEnabled(false);
        s.addView(arrangements);
        panel.addView(s);

        panel.addView(ToolViews.sectionLabel(ctx, R.string.ap_collage_shape));
        panel.addView(ToolViews.segmented(
                        ctx,
                        ToolViews.strings(
                            ctx,
                            R.string.ap_collage_square,
                            R.string.ap_collage_portrait,
                            R.string.ap_collage_story),
                        ratioIndex,
                        new SliderListener(this, (byte) 0)));

        // At the 40 maximum, the spacing is 86.4 px on a 2160 px export; the corner maximum of 60
        // gives a 129.6 px radius.
        ToolViews.addSlider(panel, R.string.ap_collage_spacing, 0, 40, spacing, new SliderListener(this, (byte) 1));
        ToolViews.addSlider(panel, R.string.ap_collage_corners, 0, 60, corners, new SliderListener(this, (byte) 2));

        panel.addView(ToolViews.sectionLabel(ctx, R.string.ap_collage_background));
        ColorPicker colors = new ColorPicker(ctx, PALETTE, new SliderListener(this, (byte) 3));
        colors.setSelected(background);
        panel.addView(colors);
        panel.addView(ViewFactory2.hint(ctx, ctx.getString(R.string.ap_collage_hint)));
    }

    public final void updateEmptyState() {
        // Below two photos, the cover view is created only once and filled to the parent (-1 is
        // MATCH_PARENT). The method returns without loading bitmaps.
        if (count < 2) {
            if (emptyView == null) {
                emptyView = ToolViews.emptyState(
                                getContext(),
                                15,
                                R.string.ap_collage_empty_title,
                                R.string.ap_collage_empty_hint,
                                R.string.ap_photokit_choose_photos,
                                new CollageActionListener(this, (byte) 1));
                // Opaque and clickable so touches don't reach the editor beneath.
                emptyView.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
                emptyView.setClickable(true);
                addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
            }
            return;
        }
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        // The size passed to the loader shrinks as photos grow: 1600 for two, 1200 for three or
        // four, 900 above that. For example, 5 photos give 900.
        int n = count, sz = n <= 2 ? 1600 : n <= 4 ? 1200 : 900;
        FileUtils.runAsync(new BitmapLoadTask(this, n, sz, (byte) 2));
    }

    public final File cellFile(int mid) {
        return new File(cacheDir, FileNames.numbered(mid, "p"));
    }

    @Override
    public final void bindItems(int reqID, List uris) {
        // An empty result is ignored for every request code.
        if (uris.isEmpty()) return;
        Context app = getContext().getApplicationContext();
        if (reqID == SINGLE) {
            // The state is captured before the async save starts, so edits made during the save do
            // not change what it receives.
            CollageSpec spec = captureState();
            FileUtils.saveImage(
                    (ToolActivity) getContext(),
                    (Uri) uris.get(0),
                    new ResultCallback2(spec, (byte) 0),
                    Bitmap.CompressFormat.JPEG,
                    93);
            return;
        }
        if (reqID == CMP && uris.size() < 2) {
            FileUtils.toast(app, R.string.ap_collage_need_two);
            return;
        }
        // CMP writes from slot 0, ADD after the last photo, and REPLACE at the selected slot.
        int offset = reqID == ADD ? count
                : reqID == REPLACE ? selectedIndex
                : 0;
        if (offset < 0) return; // no photo selected to replace
        // The list is capped to the free slots, and CMP may use all nine. For example, ADD with
        // count 7 and 5 picks keeps 2. The sub-list is copied before it goes to the background
        // task.
        ArrayList<Uri> src = new ArrayList<>(uris.subList(0, Math.min(uris.size(), 9 - (reqID == CMP ? 0 : offset))));
        FileUtils.runAsync(new BackgroundTask6(this, src, app, reqID, offset));
    }

    public final void saveState() {
        // All nine cells are written whatever the count, so zoom and pan survive for slots that
        // are empty now.
        JSONArray cells = new JSONArray();
        try {
            for (int i = 0; i < 9; i++) {
                cells.put(new JSONObject().put("z", zooms[i]).put("x", offsetsX[i]).put("y", offsetsY[i]));
            }
        } catch (JSONException ignored) {}
        // apply writes in the background; the keys match the ones the constructor reads.
        prefs.edit()
                .putInt("count", count)
                .putInt("layout", layoutIndex)
                .putInt("ratio", ratioIndex)
                .putInt("spacing", spacing)
                .putInt("corners", corners)
                .putInt("bg", background)
                .putInt("selected", selectedIndex)
                .putString("cells", cells.toString())
                .apply();
    }

    public final boolean canExport() {
        // Export is refused below two photos, or while any of the first count bitmaps has not
        // loaded, with a toast in each case.
        if (count < 2) {
            FileUtils.toast(getContext(), R.string.ap_collage_need_two);
            return false;
        }
        for (int i = 0; i < count; i++)
            if (bitmaps[i] == null) {
                FileUtils.toast(getContext(), R.string.ap_collage_loading);
                return false;
            }
        return true;
    }

    /**
     * Maps a cell's fractional bounds to pixels, inset by the spacing: a full gap at the canvas
     * edge, half a gap between cells.
     */
    public static void computeCellRect(float[] rects, float pw, float ph, int spacing, RectF out) {
        // The gap uses the width for both axes, so horizontal and vertical gaps match. With
        // spacing 12 and pw 2160 the gap is 25.92: a cell from x 0 to 0.5 spans 25.92 to 1067.04.
        // The 0.001 and 0.999 thresholds treat values near the edge as the edge.
        float gap = spacing / 1000f * pw;
        float x0 = rects[0], y0 = rects[1], x1 = rects[2], y1 = rects[3];
        float left = x0 * pw + (x0 > 0.001f ? gap / 2 : gap);
        float top = y0 * ph + (y0 > 0.001f ? gap / 2 : gap);
        float right = x1 * pw - (x1 < 0.999f ? gap / 2 : gap);
        float bottom = y1 * ph - (y1 < 0.999f ? gap / 2 : gap);
        out.set(left, top, right, bottom);
    }

    /**
     * Draws the whole collage into the given {@link Canvas}: each cell is clipped to a rounded
     * rect and its photo is scaled to cover the cell, then zoomed and panned. The caller supplies
     * the scratch objects and paints.
     */
    public static void drawCollage(
            Canvas canvas, float destW, float destH,
            float[][] layout, Bitmap[] source, float[] zoom, float[] offX, float[] offY,
            int spacing, int corners, int bg, int selected,
            Paint bitmapPaint,
            Path clipPath, RectF cellRect, Matrix matrix, Paint selectionStroke) {
        canvas.drawColor(bg);
        float cr = corners / 1000f * destW; // corner radius in px, relative to the canvas width
        for (int i = 0; i < layout.length; i++) {
            computeCellRect(layout[i], destW, destH, spacing, cellRect);
            // Cells the gap has shrunk to one pixel or less are skipped.
            if (cellRect.width() <= 1f || cellRect.height() <= 1f) continue;
            // save and restore keep each cell's rounded clip from reaching the next cell and the
            // selection stroke.
            canvas.save();
            clipPath.reset();
            clipPath.addRoundRect(cellRect, cr, cr, Path.Direction.CW);
            canvas.clipPath(clipPath);
            // A source array shorter than the layout leaves the extra cells as placeholders.
            Bitmap bmp = i < source.length ? source[i] : null;
            if (bmp != null && !bmp.isRecycled()) {
                // The larger ratio makes the photo cover the whole cell before zoom. For example,
                // a 1000x500 cell and a 2000x2000 photo give scale 0.5, so 500 px of height is
                // left over; offY 0 shifts it by 250 to centre it, -1 aligns the top and +1 the
                // bottom.
                float scale =
                        Math.max(cellRect.width() / bmp.getWidth(), cellRect.height() / bmp.getHeight()) * zoom[i];
                float ox = (bmp.getWidth() * scale - cellRect.width()) * (1 + offX[i]) / 2;
                float oy = (bmp.getHeight() * scale - cellRect.height()) * (1 + offY[i]) / 2;
                matrix.setScale(scale, scale);
                matrix.postTranslate(cellRect.left - ox, cellRect.top - oy);
                canvas.drawBitmap(bmp, matrix, bitmapPaint);
            } else {
                canvas.drawColor(0x22888888); // empty-slot placeholder, low-alpha
            }
            canvas.restore();
            // The stroke is drawn after restore, so it is not clipped, and a selected value of -1
            // or a null stroke draws none.
            if (i == selected && selectionStroke != null) {
                canvas.drawRoundRect(cellRect, cr, cr, selectionStroke);
            }
        }
    }

    public final CollageSpec captureState() {
        CollageSpec spec = new CollageSpec();
        List<float[][]> layouts = LayoutCatalog.forCount(count);
        // The layout index is clamped to the last layout for this count.
        spec.cells = layouts.get(Math.min(layoutIndex, LayoutCatalog.forCount(count).size() - 1));
        // Cloning makes the arrays independent of later edits, but array clone is shallow, so the
        // Bitmap objects are still shared.
        spec.bitmaps = bitmaps.clone();
        spec.zooms = zooms.clone();
        spec.offsetsX = offsetsX.clone();
        spec.offsetsY = offsetsY.clone();
        spec.ratioIndex = ratioIndex;
        spec.spacing = spacing;
        spec.corners = corners;
        spec.background = background;
        return spec;
    }

    /** Renders the collage 2160 px wide, with the height given by the chosen shape. */
    public static Bitmap renderCollage(CollageSpec spec) {
        // The expression gives the shape's entry itself: portrait makes a 2160x2700 image.
        int height = Math.round(PHOTO_SIZES[spec.ratioIndex] * 2160 / 2160.0F);
        Bitmap out = Bitmap.createBitmap(2160, height, Bitmap.Config.ARGB_8888);
        // Filtering and anti-aliasing smooth the scaled photos and the rounded clips.
        Paint filter = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Selection -1 and a null stroke keep the highlight out of the export.
        drawCollage(
            new Canvas(out), 2160f, height, spec.cells, spec.bitmaps, spec.zooms, spec.offsetsX, spec.offsetsY,
            spec.spacing, spec.corners, spec.background, -1, filter, new Path(), new RectF(),
            new Matrix(), null);
        return out;
    }
}
