/*
 * Builds a rounded, gradient-backed mosaic of desktop tiles in a FrameLayout and keeps an on/off
 * choice for desktop tiles. populateTiles places copies of the given items on a 4x4 cell grid,
 * either in a fixed mixed-size pattern or as sixteen single cells, and leaves final sizing to a
 * task run after the panel's next layout. setTilesEnabled restyles the two choice views, saves the
 * choice and pushes it to each home screen.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DesktopTilePanel {
    /**
     * Each row is {row, column, column span, row span}; the eight entries cover all sixteen cells
     * of the 4x4 grid exactly once.
     */
    public static final int[][] DEFAULT_LAYOUTS = {new int[]{0, 0, 2, 2}, new int[]{0, 2, 1, 1}, new int[]{0, 3, 1, 1}, new int[]{1, 2, 2, 1}, new int[]{2, 0, 1, 2}, new int[]{2, 1, 1, 1}, new int[]{2, 2, 2, 2}, new int[]{3, 1, 1, 1}};
    public View disabledView;
    public View enabledView;
    public boolean enabled;
    public final MainActivity activity;
    public final float density;
    public final List<?> tiles;
    public final ActivityCallbacks settings;

    public DesktopTilePanel(MainActivity activity, List<?> tiles, ActivityCallbacks settings) {
        this.activity = activity;
        this.tiles = tiles;
        this.settings = settings;

        density = activity.getResources().getDisplayMetrics().density;
    }

    public final void setTilesEnabled(boolean enabled) {
        // Unchanged values return early; enabledView and disabledView must be assigned before the
        // first call that changes the state.
        if (this.enabled == enabled) {
            return;
        }

        this.enabled = enabled;

        enabledView.setBackground(createTileBackground(enabled));
        disabledView.setBackground(createTileBackground(!this.enabled));

        MainActivity mainActivity = settings.activity;
        // The choice is persisted under isDesktopTileEnabled and mirrored on the activity held by
        // settings, whose value the screens below receive.
        SharedPrefs.of(mainActivity.appContext.getApplicationContext()).edit().putBoolean("isDesktopTileEnabled", enabled).apply();
        mainActivity.isDesktopTileEnabled = enabled;

        HomeState homeState = mainActivity.homeState;
        if (homeState != null) {
            for (HomeScreenView homeScreenView : (Collection<HomeScreenView>) homeState.screens.values()) {
                homeScreenView.setTileEnabled(mainActivity.isDesktopTileEnabled);
            }
        }
    }

    public final void populateTiles(FrameLayout panel, HomeGrid homeParams, ArrayList desktopItems, boolean DEFAULT_LAYOUT) {
        MainActivity activity = this.activity;
        float density = this.density;

        final int padding = Math.round(8 * density);

        final int[] imageResources = new int[]{-3773477, -8757313, -13742950};
        GradientDrawable gradientBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, imageResources);
        gradientBackground.setCornerRadius(12 * density);
        panel.setBackground(gradientBackground);

        panel.setPadding(padding, padding, padding, padding);

        int iconSize = homeParams.iconSize;
        int margin = PrefsUtil.scaledSpacing(density, 4f, homeParams.spacing);

        // Worked sizes: iconSize 48 and margin 8 give cellSize 56 and gridSize 56 * 4 - 8 = 216,
        // since the last column has no trailing margin.
        int cellSize = iconSize + margin;
        int gridSize = cellSize * 4 - margin;

        FrameLayout mosaic = new FrameLayout(activity);
        mosaic.setPivotX(0);
        mosaic.setPivotY(0);

        FrameLayout clip = new FrameLayout(activity);
        clip.setClipChildren(true);
        clip.addView(mosaic, new FrameLayout.LayoutParams(gridSize, gridSize));

        // The clip starts at 0x0; the task queued below receives the panel, grid size, mosaic and
        // clip after the panel's next layout.
        panel.addView(clip, new FrameLayout.LayoutParams(0, 0));

        int viewportSize = gridSize;

        ViewObserver.onNextLayout(panel, new BackgroundTask6(panel, gridSize, mosaic, clip, viewportSize, (byte) 1));

        // Without the default pattern, sixteen 1x1 cells are generated in row-major order, e.g. i
        // = 6 gives {1, 2, 1, 1}.
        int[][] LAYOUTS = DEFAULT_LAYOUT ? DEFAULT_LAYOUTS : new int[16][];
        if (!DEFAULT_LAYOUT) {
            for (int i = 0; i < 16; i++) {
                LAYOUTS[i] = new int[]{i / 4, i % 4, 1, 1};
            }
        }

        for (int i = 0; i < LAYOUTS.length; i++) {
            int[] layout = LAYOUTS[i];

            // Items repeat cyclically when there are fewer than the tiles; an empty list throws
            // ArithmeticException from the modulo.
            Object desktopItem = desktopItems.get(i % desktopItems.size());

            HomeItem tile = new HomeItem();
            tile.displayType = 1;
            tile.title = ((HomeItem) desktopItem).title;
            tile.packageName = ((HomeItem) desktopItem).packageName;
            tile.className = ((HomeItem) desktopItem).className;
            tile.iconUri = ((HomeItem) desktopItem).iconUri;

            FolderTarget home = new FolderTarget(layout[0], layout[1], layout[2], layout[3]);

            tile.cell = home;

            DesktopItemView item = new DesktopItemView(activity);
            item.setStateListAnimator(null);

            // A span of n cells is n icons plus n - 1 gaps: with 48 and 8, a 2x2 tile is 104
            // square.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize * layout[2] + margin * (layout[2] - 1), iconSize * layout[3] + margin * (layout[3] - 1));
            params.leftMargin = cellSize * layout[1];
            params.topMargin = cellSize * layout[0];

            mosaic.addView(item, params);

            item.bindItem(tile, homeParams, DEFAULT_LAYOUT);

            item.setClickable(false);
            item.setLongClickable(false);
            item.setFocusable(false);
        }
    }

    public final GradientDrawable createTileBackground(boolean enabled) {
        GradientDrawable background = PrefsUtil.newDrawable(0);

        float density = this.density;
        background.setCornerRadius(12 * density);

        int color = activity.getColor(R.color.tile_color);
        // Enabled fills with the tile color's RGB at alpha 0x14; disabled leaves the fill
        // transparent.
        background.setColor(enabled ? 0x14000000 | (color & 0xffffff) : 0);

        // The 2dp border uses the full tile color when enabled and translucent black when
        // disabled.
        background.setStroke(Math.round(2 * density), enabled ? color : 0x1F000000);

        return background;
    }
}
