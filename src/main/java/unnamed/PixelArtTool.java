/*
 * Pixel editor panel that keeps a square grid of ARGB cells, edits it with pencil, eraser, flood
 * fill or colour pick, and stores canvas, settings and history in shared preferences as hex
 * strings. The constructor restores that state, then builds the action row, canvas view and
 * options panel. paintPixel and floodFill change cells and report whether anything changed;
 * applySnapshot moves whole-canvas copies between the undo and redo lists; savePrefs writes
 * everything back. A pixel value of 0 counts as empty: picking ignores it, export skips it, and
 * confirmReset treats an all-zero canvas as blank.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The Pixel art tool: a square grid canvas with pencil, eraser, fill and
 * colour-pick tools, four sixteen-colour palettes, optional mirroring and
 * grid lines, undo/redo history and PNG export.
 */
public final class PixelArtTool extends ToolPanel {

    public static final int[] SIZE_OPTIONS = {16, 24, 32};

    /**
     * Four preset palettes of sixteen colours each; the active palette drives
     * the swatch row.
     */
    public static final int[][] PALETTES = {
        {
            -16777216, -10528945, -4013113, -1,
            -8510125, -65459, -23808, -5081,
            -16718794, -16742575, -14865581, -14045697,
            -8161636, -34904, -13142, -5549514,
        },
        {
            -1, -138524, -339231, -1905431,
            -4267546, -2103299, -3286275, -987157,
            -3610, -1386557, -2234954, -5389960,
            -5667737, -9676724, -4671233, -13421773,
        },
        {
            -13950696, -11650255, -8758203, -5999279,
            -3102853, -862282, -12756422, -10580918,
            -6439058, -13678504, -13408886, -7947304,
            -610771, -891879, -5096888, -1,
        },
        {
            -16777216, -15066598, -13421773, -11711155,
            -10066330, -8355712, -6710887, -5000269,
            -3355444, -1644826, -1, -65281,
            -16711681, -12976364, -256, -52943,
        }
    };

    /**
     * Tool codes follow the order of the tool row in rebuildOptions; the stored value is clamped
     * to 0..3 on load.
     */
    private static final int TOOL_PENCIL = 0;
    private static final int TOOL_ERASER = 1;
    private static final int TOOL_FILL = 2;
    private static final int TOOL_PICK = 3;

    // ---- Canvas state, driven from the options panel. ----
    public int[] pixels;
    /**
     * The constructor accepts only 16, 24 or 32. pixels holds pixelSize squared values in
     * row-major order, with cell (x, y) at y * pixelSize + x.
     */
    public int pixelSize;
    public int tool;
    public int palette;
    public int colour;
    public boolean mirror;
    /**
     * Whether grid lines are drawn over the canvas.
     */
    public boolean lines;

    // ---- Undo / redo, stored as whole-canvas snapshots. ----

    public final ArrayList undoStack = new ArrayList<>();
    /**
     * Both lists hold int[] snapshots with the newest at the end, which is where applySnapshot
     * removes from.
     */
    public final ArrayList redoStack = new ArrayList<>();

    // ---- Views. ----
    public final PixelCanvasView canvasView;
    public final LinearLayout optionsView;
    public final PathIconView undoButton;
    public final PathIconView redoButton;
    public final SharedPreferences prefs;

    public PixelArtTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_pixel_art", Context.MODE_PRIVATE);

        pixelSize = prefs.getInt("size", 16);
        // Any other stored size falls back to 16, keeping the array length and the size choice row
        // consistent.
        if (pixelSize != 16 && pixelSize != 24 && pixelSize != 32) pixelSize = 16;
        String arr = prefs.getString("pixels", "");
        // A missing or malformed string decodes to an all-empty canvas of the right length.
        pixels = decodePixels(pixelSize * pixelSize, arr);

        tool = HashUtils.getClampedInt(prefs, "tool", 0, 3, TOOL_PENCIL);
        palette = HashUtils.getClampedInt(prefs, "palette", 0, PALETTES.length - 1, 0);
        // The default colour is the sixth entry of the active palette.
        colour = prefs.getInt("colour", PALETTES[palette][5]);
        mirror = prefs.getBoolean("mirror", false);
        lines = prefs.getBoolean("lines", true);

        // History loads after pixelSize is settled because each snapshot is decoded at pixelSize
        // squared; a snapshot of another length becomes an empty canvas.
        loadHistory("undo", undoStack);
        loadHistory("redo", redoStack);

        LinearLayout actions = ToolViews.createActionRow(activity);
        undoButton = ToolViews.addActionButton(actions, 0, R.string.ap_photokit_undo,
                new PixelArtAction(this, (byte)0));
        redoButton = ToolViews.addActionButton(actions, 1, R.string.ap_photokit_redo,
                new PixelArtAction(this, (byte)3));
        ToolViews.addActionButton(actions, 5, R.string.ap_pixel_art_clear,
                new PixelArtAction(this, (byte)4));
        ToolViews.addSpacer(actions);
        ToolViews.addActionButton(actions, 3, R.string.ap_photokit_share,
                new PixelArtAction(this, (byte)5));
        ToolViews.addActionButton(actions, 2, R.string.ap_photokit_save,
                new PixelArtAction(this, (byte)6));

        // canvasView must exist before the options panel is built around it, and rebuildOptions
        // and updateButtons need optionsView and both buttons already assigned.
        canvasView = new PixelCanvasView(activity, this);
        optionsView = ToolViews.createOptionsPanel(this, actions, canvasView);
        rebuildOptions();
        updateButtons();
    }

    public final boolean paintPixel(int x, int y) {
        if (x < 0 || y < 0 || x >= pixelSize || y >= pixelSize) return false;
        boolean changed = false;
        if (tool == TOOL_PICK) {
            int picked = pixels[y * pixelSize + x];
            // Picking an empty cell does nothing; picking a coloured one adopts its colour and
            // switches to the pencil. Both paths return false because no cell changed.
            if (picked != 0) {
                colour = picked;
                tool = TOOL_PENCIL;
                savePrefs();
                rebuildOptions();
                return false;
            }
            return false;
        }
        if (tool == TOOL_FILL) {
            changed = floodFill(x, y, colour);
            if (mirror) {
                // The mirror column reflects x across the centre: with pixelSize 16, x = 3 gives
                // 12. If the first fill already repainted that cell, the second returns false.
                int mx = pixelSize - 1 - x;
                changed |= floodFill(mx, y, colour);
            }
            return changed;
        }
        // The eraser writes 0, the empty value.
        int newColour = (tool == TOOL_ERASER) ? 0 : colour;
        int idx = y * pixelSize + x;
        if (pixels[idx] != newColour) {
            pixels[idx] = newColour;
            changed = true;
        }
        if (mirror) {
            int mx = pixelSize - 1 - x;
            int mirrorIdx = y * pixelSize + mx;
            boolean mirrorChanged = pixels[mirrorIdx] != newColour;
            pixels[mirrorIdx] = newColour;
            changed |= mirrorChanged;
        }
        return changed;
    }

    // Asks for confirmation before a non-empty canvas is cleared or resized.
    public final void confirmReset(int size) {
        ResetCanvasTask reset = new ResetCanvasTask(this, size, (byte) 17);
        // Only a non-empty canvas gets the dialog. Its title and confirm label say clear when size
        // equals pixelSize and resize otherwise.
        for (int pixel : pixels) {
            if (pixel != 0) {
                AppAlertDialogBuilder dialog = DialogFactory.create(getContext());
                dialog.X(size == pixelSize ? R.string.ap_pixel_art_clear_title
                        : R.string.ap_pixel_art_resize_title);
                dialog.Q(R.string.ap_pixel_art_clear_message);
                dialog.V(size == pixelSize ? R.string.ap_pixel_art_clear
                        : R.string.ap_pixel_art_start, new PixelArtResetDialogListener(reset, (byte) 7));
                dialog.R(R.string.ap_photokit_cancel, new PixelArtResetDialogListener(this, (byte) 8));
                dialog.I();
                return;
            }
        }
        reset.run();
    }

    public final boolean floodFill(int sx, int sy, int newColour) {
        int target = pixels[pixelSize * sy + sx];
        // Without this check, painted cells would still equal target and would be queued again
        // forever.
        if (target == newColour) return false;
        ArrayDeque<Integer> stack = new ArrayDeque<>();
        stack.add(sy * pixelSize + sx);
        while (!stack.isEmpty()) {
            // poll takes from the head while add appends, so cells are visited breadth-first. A
            // cell may be queued more than once, and the colour check skips it once painted. With
            // pixelSize 16, cell 35 is x 3, y 2.
            int cell = stack.poll();
            if (pixels[cell] != target) continue;
            pixels[cell] = newColour;
            int x = cell % pixelSize;
            int y = cell / pixelSize;
            // Only the four side neighbours are queued, and the edge tests stop a row's end from
            // wrapping into the next row.
            if (x > 0) stack.add(cell - 1);
            if (x < pixelSize - 1) stack.add(cell + 1);
            if (y > 0) stack.add(cell - pixelSize);
            if (y < pixelSize - 1) stack.add(cell + pixelSize);
        }
        return true;
    }

    // ---- Serialisation ----

    public final void savePrefs() {
        StringBuilder undoStr = new StringBuilder();
        // Only the newest ten snapshots of each list are written, so older ones are gone after the
        // next load. Commas join them safely, since hex output has none.
        int undoStart = Math.max(0, undoStack.size() - 10);
        for (int i = undoStart; i < undoStack.size(); i++) {
            if (undoStr.length() != 0) undoStr.append(",");
            undoStr.append(encodePixels((int[]) undoStack.get(i)));
        }
        StringBuilder redoStr = new StringBuilder();
        int redoStart = Math.max(0, redoStack.size() - 10);
        for (int i = redoStart; i < redoStack.size(); i++) {
            if (redoStr.length() != 0) redoStr.append(",");
            redoStr.append(encodePixels((int[]) redoStack.get(i)));
        }
        prefs.edit()
                .putInt("size", pixelSize)
                .putString("pixels", encodePixels(pixels))
                .putInt("tool", tool)
                .putInt("palette", palette)
                .putInt("colour", colour)
                .putBoolean("mirror", mirror)
                .putBoolean("lines", lines)
                .putString("undo", undoStr.toString())
                .putString("redo", redoStr.toString())
                .apply();
    }

    public final void loadHistory(String key, ArrayList target) {
        String arr = prefs.getString(key, "");
        // An empty string would split into one empty part and add a blank snapshot, so the method
        // returns early.
        if (arr.isEmpty()) return;
        String[] parts = arr.split(",");
        for (String part : parts) {
            target.add(decodePixels(pixelSize * pixelSize, part));
        }
    }

    public static int[] decodePixels(int count, String hex) {
        int[] out = new int[count];
        // Each pixel takes exactly eight hex digits, so a 16×16 canvas needs 2048 characters; any
        // other length yields all zeros.
        if (hex == null || hex.length() != count * 8) return out;
        for (int i = 0; i < count; i++) {
            try {
                String sub = hex.substring(i * 8, i * 8 + 8);
                // Parsing as a long and then narrowing lets values with the top bit set
                // round-trip: "ffffffff" becomes 4294967295, then -1.
                out[i] = (int) Long.parseLong(sub, 16);
            } catch (NumberFormatException ignored) {
                // One bad digit discards the whole canvas, not just one pixel.
                return new int[count];
            }
        }
        return out;
    }

    public static String encodePixels(int[] arr) {
        StringBuilder sb = new StringBuilder(arr.length * 8);
        for (int v : arr) {
            // Negative values already give eight digits; shorter ones are left-padded, so 255
            // becomes "000000ff".
            String sub = Integer.toHexString(v);
            for (int i = sub.length(); i < 8; i++) sb.append('0');
            sb.append(sub);
        }
        return sb.toString();
    }

    // ---- Canvas export. ----

    public static Bitmap renderBitmap(int[] pixels, int size) {
        // Cells become square blocks sized to fit about 1024 pixels: size 16 gives 64-pixel cells
        // and a 1024 image, size 24 gives 42 and 1008, and size 32 gives 32 and 1024.
        int cell = Math.max(1, 1024 / size);
        int dim = size * cell;
        Bitmap bitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int colour = pixels[y * size + x];
                // Empty cells are not drawn, so they stay transparent in the new ARGB bitmap.
                if (colour == 0) continue;
                paint.setColor(colour);
                canvas.drawRect(
                        x * cell, y * cell,
                        (x + 1) * cell, (y + 1) * cell,
                        paint);
            }
        }
        return bitmap;
    }

    @Override public final void bindItems(int request, List uris) {
        // Only the first URI is used. The cloned pixels and captured size keep later edits out of
        // the image being written.
        if (request == 0x0F3D && !uris.isEmpty()) {
            int[] snapshot = pixels.clone();
            int size = pixelSize;
            Uri uri = (Uri) uris.get(0);
            FileUtils.writeBitmap((ToolActivity) getContext(), uri,
                    new ExportCallback(snapshot, size, (byte)0),
                    Bitmap.CompressFormat.PNG, 100);
        }
    }

    // ---- Options panel rebuild. The whole panel is recreated so the
    // current selection is always shown. ----

    public final void rebuildOptions() {
        // Every row is recreated on each call, so the panel shows the current tool, toggles,
        // colour, palette and size.
        optionsView.removeAllViews();
        Context context = getContext();
        // Tool row.
        optionsView.addView(ToolViews.createChoiceRow(context,
                ToolViews.getStrings(context,
                        R.string.ap_pixel_art_pencil,
                        R.string.ap_pixel_art_eraser,
                        R.string.ap_pixel_art_fill,
                        R.string.ap_pixel_art_pick),
                tool, new OptionChangeListener(this, (byte)0)));

        // Mirror and Lines toggles share a single row.
        OptionPicker toggleRow = new OptionPicker(context);
        toggleRow.setPadding(0, dpToPx(4f), 0, dpToPx(4f));
        toggleRow.addView(OptionPicker.createToggle(context, context.getString(R.string.ap_pixel_art_mirror), mirror, new PixelArtAction(this, (byte)1)));
        toggleRow.addView(OptionPicker.createToggle(context, context.getString(R.string.ap_pixel_art_lines), lines, new PixelArtAction(this, (byte)2)));
        optionsView.addView(toggleRow);

        optionsView.addView(ToolViews.createHeader(context, R.string.ap_photokit_colour));
        ColorPicker colorPicker = new ColorPicker(context, PALETTES[palette], new OptionChangeListener(this, (byte)1));
        colorPicker.setSelectedColour(colour);
        optionsView.addView(colorPicker);

        CharSequence[] sixteen = new CharSequence[4];
        for (int i = 0; i < 4; i++) {
            sixteen[i] = context.getString(R.string.ap_colouring_palette_n, i + 1);
        }
        optionsView.addView(ToolViews.createChoiceRow(context, sixteen,
                palette, new OptionChangeListener(this, (byte)2)));

        optionsView.addView(ToolViews.createHeader(context, R.string.ap_pixel_art_grid));
        // Any size other than 16 or 24 selects the third choice.
        int sizeIndex = pixelSize == 16 ? 0 : (pixelSize == 24 ? 1 : 2);
        optionsView.addView(ToolViews.createChoiceRow(context,
                new CharSequence[] {"16 \u00d7 16", "24 \u00d7 24", "32 \u00d7 32"},
                sizeIndex, new OptionChangeListener(this, (byte)3)));

        optionsView.addView(ViewFactory2.createHint(context,
                context.getString(R.string.ap_pixel_art_hint)));
    }

    public final void applySnapshot(ArrayList from, ArrayList to) {
        // With nothing to restore this does nothing. Otherwise the current canvas is pushed onto
        // to and the newest snapshot from from replaces it, so passing the lists in either order
        // gives undo or redo.
        if (from.isEmpty()) return;
        to.add(pixels.clone());
        pixels = (int[]) from.remove(from.size() - 1);
        savePrefs();
        updateButtons();
        canvasView.invalidate();
    }

    /**
     * Each button is enabled only while its list has a snapshot to restore.
     */
    public final void updateButtons() {
        undoButton.setEnabled(!undoStack.isEmpty());
        redoButton.setEnabled(!redoStack.isEmpty());
    }
}
