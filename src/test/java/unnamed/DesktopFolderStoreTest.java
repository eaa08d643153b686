package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A desktop folder's stored record kept through a rename, a new preset icon and a collapse to its last app. */
@RunWith(RobolectricTestRunner.class)
public class DesktopFolderStoreTest {

    private static ViewItem2 stored(LauncherDataStore store, String label, String type, String parentFolder, int page) {
        ViewItem2 row = new ViewItem2();
        row.label = label;
        row.type = type;
        row.parentFolder = parentFolder;
        row.pageNo = page;
        return (ViewItem2) store.getItemsById(store.insertItem(row)).get(0);
    }

    @Test
    public void folderWhoseNameIsTakenOnThePageIsRenamedWithItsApps() {
        LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();
        stored(store, "Work", "AppFolderIcon", "Desktop", 0);
        ViewItem2 folder = stored(store, "Work", "AppFolderIcon", "Desktop", 1);
        ViewItem2 app = stored(store, "Mail", "AppIcon", "Work", 1);

        assertEquals("Work 2", ActivityResolver.ensureUniqueFolder(store, folder.id, "Work", 1, 0));

        assertEquals("Work 2", ((ViewItem2) store.getItemsById(folder.id).get(0)).label);
        ViewItem2 movedApp = (ViewItem2) store.getItemsById(app.id).get(0);
        assertEquals("Work 2", movedApp.parentFolder);
        assertEquals(0, movedApp.pageNo);
    }

    @Test
    public void presetIconPickedForAFolderIsStoredOnIt() {
        LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();
        ViewItem2 folder = stored(store, "Games", "AppFolderIcon", "Desktop", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();

        new TaskRunnable6(home, DesktopItemUtils.toViewItem(folder), 2, (byte) 23).run();

        ViewItem2 row = (ViewItem2) store.getItemsById(folder.id).get(0);
        assertEquals(2, row.folderIconIndex);
        assertEquals("download_folder", row.resIdName);
    }

    @Test
    public void folderLeftWithOneAppGivesItsPlaceToThatApp() {
        LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();
        ViewItem2 folder = stored(store, "Music", "AppFolderIcon", "Desktop", 0);
        ViewItem2 app = stored(store, "Player", "AppIcon", "Music", 0);

        new DispatchRunnable3(app, folder, store, (byte) 23).run();

        assertTrue(store.getItemsById(folder.id).isEmpty());
        ViewItem2 row = (ViewItem2) store.getItemsById(app.id).get(0);
        assertEquals("Desktop", row.parentFolder);
        assertEquals("AppIcon", row.type);
    }
}
