package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.calroro.computerlauncher2.home.HomeScreenView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The grid rules a desktop page is laid out by: saved places are kept, collisions and overflow resolved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class HomeGridArrangeTest {

    private static HomeItem app(int x, int y) {
        HomeItem item = new HomeItem();
        item.type = HomeItem.TYPE_APP;
        item.gridX = x;
        item.gridY = y;
        return item;
    }

    @Test
    public void savedPlaceIsKeptAndOthersGetFreeCellsWithoutOverlap() {
        HomeGrid grid = new HomeGrid(ApplicationProvider.getApplicationContext());
        grid.measure(800, 432);
        assertEquals(9, grid.cols);
        assertEquals(4, grid.rows);
        Rect saved = new Rect();
        grid.getBounds(new FolderTarget(1, 2, 1, 1), saved);
        HomeItem kept = app(saved.left, saved.top);
        HomeItem colliding = app(saved.left, saved.top);
        HomeItem unplaced = app(-1, -1);
        ArrayList<HomeItem> items = new ArrayList<>();
        items.add(kept);
        items.add(colliding);
        items.add(unplaced);

        LayoutResult result = ActivityResolver.arrangeItems(items, grid, new boolean[grid.rows][grid.cols]);

        assertEquals(new FolderTarget(1, 2, 1, 1), kept.cell);
        assertFalse(((ArrayList) result.placed).contains(kept));
        assertTrue(colliding.cell.isValid() && unplaced.cell.isValid());
        HashSet<FolderTarget> cells = new HashSet<>();
        for (HomeItem item : items) {
            assertTrue(grid.inBounds(item.cell));
            assertTrue(cells.add(item.cell));
        }
    }

    @Test
    public void itemBeyondAFullGridGetsNoCell() {
        HomeGrid grid = new HomeGrid(ApplicationProvider.getApplicationContext());
        grid.measure(800, 432);
        ArrayList<HomeItem> items = new ArrayList<>();
        for (int i = 0; i <= grid.cellCount(); i++) {
            items.add(app(-1, -1));
        }

        ActivityResolver.arrangeItems(items, grid, new boolean[grid.rows][grid.cols]);

        assertEquals(new FolderTarget(0, 0, 1, 1), items.get(0).cell);
        assertNotEquals(items.get(0).cell, items.get(1).cell);
        assertFalse(items.get(grid.cellCount()).cell.isValid());
    }

    @Test
    public void pageArrangementHandsOutNoCellAWidgetFills() {
        HomeScreenView page = new HomeScreenView(ApplicationProvider.getApplicationContext());
        page.grid.measure(264, 196);
        assertEquals(6, page.grid.cellCount());
        HomeItem widget = app(-1, -1);
        widget.category = 1;
        widget.width = 80;
        widget.height = 88;
        HomeItem kept = app(-1, -1);
        kept.packageName = "kept";
        page.items.add(widget);
        page.items.add(kept);
        ArrayList<HomeItem> fixed = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HomeItem item = app(-1, -1);
            item.type = HomeItem.TYPE_SYSTEM;
            fixed.add(item);
            page.items.add(item);
        }
        ArrayList<String> keys = new ArrayList<>();
        keys.add(HomeScreenView.itemKey(kept));

        new DynamicCallback(new HomeLayoutHost(), page, keys, new ArrayList<String>()).arrangeHomeScreen();

        assertEquals(new FolderTarget(1, 0, 1, 1), kept.cell);
        HashSet<FolderTarget> cells = new HashSet<>();
        cells.add(page.grid.spanAt(widget.x, widget.y));
        cells.add(kept.cell);
        for (HomeItem item : fixed) {
            assertTrue(!item.cell.isValid() || cells.add(item.cell));
        }
    }
}
