/*
 * Lays out quick-setting tiles on a grid of square cells, four wide and at most four tall. The
 * items list of ControlSpec drives everything: findSpace reads it through occupied and isFree to
 * place a new control, normalize sorts it, and notifyChanged turns it into ImageView children,
 * each tagged with its spec. onMeasure and onLayout read those tags to size each child to its span
 * and to place it at its column and row times the cell size. A tap runs the action for the
 * control's id.
 */
package com.calroro.computerlauncher2.panel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ControlSpec;
import unnamed.FlashlightController;
import unnamed.IconLoadTask2;
import unnamed.MainActivityTask2;
import unnamed.PanelListener;
import unnamed.StartupTask;
import unnamed.TorchCallback;

/**
 * The control center's quick settings grid: four columns of cells, each control ({@link ControlSpec})
 * at its column and row, spanning spanX by spanY cells. {@link #items} is the layout; after it
 * changes, {@link #notifyChanged} rebuilds the tiles.
 */
public class PanelGridView extends ViewGroup {
    public static final int COLUMNS = 4;
    public static final int ROWS = 4;

    public final MainActivity activity;
    /**
     * Holds only ControlSpec objects; every method that reads it casts each element to that type.
     */
    public final ArrayList items = new ArrayList();
    public PanelListener listener;

    public PanelGridView(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /** The position of the control with this id in {@link #items}, or -1. */
    public int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            // A null id matches nothing, so the result is -1.
            if (id != null && id.equals(((ControlSpec) items.get(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    public int findControl(String id) {
        return indexOf(id);
    }

    /** The first free column and row, row by row, where spec's span fits; null when the grid is full. */
    public int[] findSpace(ControlSpec spec) {
        // Spans below 1 count as 1, here and wherever this class uses a span.
        int spanX = Math.max(1, spec.spanX);
        int spanY = Math.max(1, spec.spanY);
        boolean[][] taken = occupied();
        // The loop bounds keep the whole span inside the grid, so isFree never indexes past it;
        // for spanX 2 on four columns, columns 0 to 2 are tried in each row, and the first fit
        // found top-down and left-to-right wins.
        for (int row = 0; row + spanY <= ROWS; row++) {
            for (int column = 0; column + spanX <= COLUMNS; column++) {
                if (isFree(taken, column, row, spanX, spanY)) {
                    return new int[] {column, row};
                }
            }
        }
        // Also null when the span is larger than the grid, since the loops then never run.
        return null;
    }

    private boolean[][] occupied() {
        boolean[][] taken = new boolean[ROWS][COLUMNS];
        for (Object o : items) {
            ControlSpec spec = (ControlSpec) o;
            // Marked cells are clipped to the grid: any part of a control below row 3, right of
            // column 3 or at a negative position is not marked.
            for (int r = spec.row; r < spec.row + Math.max(1, spec.spanY) && r < ROWS; r++) {
                for (int c = spec.column; c < spec.column + Math.max(1, spec.spanX) && c < COLUMNS; c++) {
                    if (r >= 0 && c >= 0) {
                        taken[r][c] = true;
                    }
                }
            }
        }
        return taken;
    }

    private static boolean isFree(boolean[][] taken, int column, int row, int spanX, int spanY) {
        for (int r = row; r < row + spanY; r++) {
            for (int c = column; c < column + spanX; c++) {
                if (taken[r][c]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Puts the controls in reading order: by row, then by column. */
    public void normalize() {
        // Collections.sort is stable, so two controls at the same row and column keep their order
        // in the list.
        Collections.sort(items, (a, b) -> {
            ControlSpec x = (ControlSpec) a;
            ControlSpec y = (ControlSpec) b;
            return x.row != y.row ? Integer.compare(x.row, y.row) : Integer.compare(x.column, y.column);
        });
    }

    /** Rebuilds one tile for each control of {@link #items}. */
    public void notifyChanged() {
        removeAllViews();
        for (Object o : items) {
            ControlSpec spec = (ControlSpec) o;
            ImageView tile = new ImageView(getContext());
            GradientDrawable background = new GradientDrawable();
            // An alpha of 0x33 on white makes the tile background about 20% opaque.
            background.setColor(0x33FFFFFF);
            // 12dp is converted to pixels by the screen density; at density 3, for example, the
            // radius is 36 px.
            background.setCornerRadius(12.0f * getResources().getDisplayMetrics().density);
            tile.setBackground(background);
            tile.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tile.setImageResource(iconFor(spec.id));
            tile.setContentDescription(spec.id);
            // onMeasure and onLayout size and place the tile by the spec stored in this tag.
            tile.setTag(spec);
            tile.setOnClickListener(v -> run(spec.id));
            addView(tile);
        }
        requestLayout();
    }

    /** A tap on a control runs the launcher's code for its key. */
    private void run(String id) {
        // Only these three ids act on a tap; any other id falls through and nothing happens.
        switch (id) {
            case "wallpapers":
                new MainActivityTask2(activity, (byte) 1).run();
                break;
            case "flashlight":
                // The torch is followed first, so the toggle knows whether it is on.
                FlashlightController.executor.execute(new StartupTask(activity.getApplicationContext(), (byte) 4));
                FlashlightController.executor.execute(new IconLoadTask2(activity, new TorchCallback(activity, (byte) 0), (byte) 8));
                break;
            case "settings":
                activity.openSystemSettings();
                break;
        }
    }

    private static int iconFor(String id) {
        // Null and unknown ids both get the brightness icon, and volume and sound share one icon.
        if (id == null) {
            return R.drawable.intro_ac_brightness;
        }
        switch (id) {
            case "wallpapers":
                return R.drawable.intro_ac_wallpapers;
            case "flashlight":
                return R.drawable.intro_ac_flashlight;
            case "rotate":
                return R.drawable.intro_ac_rotate;
            case "volume":
            case "sound":
                return R.drawable.intro_ac_sound;
            case "hotspot":
                return R.drawable.intro_ac_hotspot;
            case "settings":
                return R.drawable.intro_ac_settings;
            case "location":
                return R.drawable.intro_ac_location;
            default:
                return R.drawable.intro_ac_brightness;
        }
    }

    private int cellSize() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division drops the remainder: 410 px minus 10 px of padding gives 400 / 4 = 100
        // px cells.
        return Math.max(0, width / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The same cell size as cellSize, but taken from the given width, because the measured
        // width is not set yet.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        int rows = 0;
        for (Object o : items) {
            ControlSpec spec = (ControlSpec) o;
            // The height in rows is the lowest bottom edge of any control: a control at row 2 with
            // spanY 2 ends at 4. With no items it stays 0, and the view is only as tall as its
            // padding.
            rows = Math.max(rows, spec.row + Math.max(1, spec.spanY));
        }
        rows = Math.min(rows, ROWS);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ControlSpec spec = (ControlSpec) child.getTag();
            // Each tile is given exactly its span in cells, so every cell is square.
            child.measure(MeasureSpec.makeMeasureSpec(cell * Math.max(1, spec.spanX), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell * Math.max(1, spec.spanY), MeasureSpec.EXACTLY));
        }
        // The width is taken whatever the measure mode is, and the height is the row count times
        // the cell width.
        setMeasuredDimension(width, rows * cell + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ControlSpec spec = (ControlSpec) child.getTag();
            // Rows use the cell width as their height, which matches the square tiles measured
            // above.
            int left = getPaddingLeft() + spec.column * cell;
            int top = getPaddingTop() + spec.row * cell;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
