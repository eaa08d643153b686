package unnamed;

import android.widget.EditText;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.List;

/**
 * A holder picked by constructor: an owner (target, payload) for deferred work, a text field
 * (feature), a game link (operationTask), a LAN scanner (controller), or a page to delete (kind 6).
 */
public final class ControllerHolder implements Runnable, TableEntry {
    public final byte kind;
    public Object target;
    public Object payload;
    public Object feature;
    public Object activityHolder;
    public OperationTask operationTask;
    public LanScanner controller;

    public ControllerHolder(Object owner, byte kind) {
        this.kind = kind;
        this.target = owner;
        this.payload = owner;
        this.activityHolder = owner;
    }

    public ControllerHolder(EditText editText) {
        this.kind = 0;
        this.feature = editText;
    }

    @Override
    public void run() {
        // Kind 11: after the desktop reloaded from an unlock of every app (MultiTaskRunnable2 28).
        if (kind == 11) {
            new MultiTaskRunnable2(this, (byte) 27).run();
        } else if (kind == 12) {
            // After the app list reloaded for an uninstalled app (MultiTaskRunnable 11).
            ((SystemEventReceiver) ((MultiTaskRunnable) payload).target).activity.runOnUiThread(new ActivityActionTask(this, (byte) 2));
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }

    /**
     * Deletes the page that the owner's prompt confirmed. Kind 6 holds the desktop menu's state
     * (CanvasState): the page shown goes with its items (as BackgroundTask5 kind 11 deletes them)
     * and the items of folders on it, the pages after it move down one (ViewItemDbTask), and the
     * pages are shown again.
     */
    public void deletePage() {
        if (!(target instanceof CanvasState)) {
            run();
            return;
        }
        MainActivity activity = (MainActivity) ((CanvasState) target).activity;
        int page = ((HomeScreenView) ((CanvasState) target).homeView).getPage();
        int count = AppPrefs.getPageCountSetting(activity);
        ExecutorFactory.execute(() -> {
            LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();
            for (ViewItem2 item : (List<ViewItem2>) store.getItemsByPageAndFolder(page, "Desktop")) {
                if ("AppFolderIcon".equals(item.type)) {
                    RoomQueryHelper.query(store.database, false, true, new ViewItemTask(item.label, page, (byte) 4));
                }
            }
            RoomQueryHelper.query(store.database, false, true, new ViewItemTask("Desktop", page, (byte) 4));
            RoomQueryHelper.query(store.database, false, true, new ViewItemTask("Widgets", page, (byte) 4));
            for (int next = page + 1; next < count; next++) {
                RoomQueryHelper.query(store.database, false, true, new ViewItemDbTask(next - 1, next, (byte) 1));
            }
            AppPrefs.setPageCount(activity, count - 1);
            activity.runOnUiThread(() -> activity.refreshGrid(false, null));
        });
    }
}
