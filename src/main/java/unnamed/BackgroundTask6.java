/*
 * Runs one of several jobs, chosen by taskType and carried in two int slots and three object slots
 * that each constructor fills in its own order. run() casts the slots back to the types its branch
 * expects. The branches copy shared images into a cache for a collage, fit a card's scale to its
 * parent, place and save a launcher item, move a folder's last item out under the conditions
 * below, measure the compressed size of a resized image, or load a puzzle grid. The image-size and
 * puzzle branches first compare a request number with the target's current one, so results for a
 * superseded request are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundTask6 implements Runnable {
    /**
     * Selects the branch in run(). The constructors fix 0, 2, 3 or 5, and the six-argument
     * constructor takes its type from the caller. Any value other than 0 to 4 runs the puzzle
     * branch.
     */
    public final byte taskType;
    /**
     * The meaning of intArg, intArg2 and the three object slots depends on taskType. run() reads
     * each slot as the type its branch casts to, so a constructor's argument order must match that
     * branch.
     */
    public final int intArg;
    public final int intArg2;
    public final Object objArg;
    public final Object objArg2;
    public final Object objArg3;


    public BackgroundTask6(BitmapGridView collageView, ArrayList<Uri> imageUris, Context context, int displayWidth, int displayHeight) {
        this.taskType = 0;
        this.objArg = collageView;
        this.objArg2 = imageUris;
        this.objArg3 = context;
        this.intArg = displayWidth;
        this.intArg2 = displayHeight;
    }

    /**
     * Types 1 and 4 can only be built through this constructor, since no other sets them. Both
     * branches read the same slots, but each casts them to different types.
     */
    public BackgroundTask6(FrameLayout fitButton, int cardWidth, Object widthInput, Object heightInput, int imageHeight, byte taskType) {
        this.taskType = taskType;
        this.objArg = fitButton;
        this.intArg = cardWidth;
        this.objArg2 = widthInput;
        this.objArg3 = heightInput;
        this.intArg2 = imageHeight;
    }

    public BackgroundTask6(int page, String folderId, int originalPage, Activity activity, HomeScreenView homeScreenView) {
        this.taskType = 3;
        this.intArg = page;
        this.objArg = folderId;
        this.intArg2 = originalPage;
        this.objArg2 = activity;
        this.objArg3 = homeScreenView;
    }

    public BackgroundTask6(int slotId, ViewItem2 nextItem, LauncherDataStore launcherDataStore, int nextPosition, HomeItem targetPage) {
        this.taskType = 2;
        this.intArg = slotId;
        this.objArg = nextItem;
        this.objArg2 = launcherDataStore;
        this.intArg2 = nextPosition;
        this.objArg3 = targetPage;
    }

    public BackgroundTask6(PuzzleGridView layoutMetadata, int gridSize, int maxCellsPerRow, boolean[] crossAxisFlags, byte[] gridData) {
        this.taskType = 5;
        this.objArg = layoutMetadata;
        this.intArg = gridSize;
        this.intArg2 = maxCellsPerRow;
        this.objArg2 = crossAxisFlags;
        this.objArg3 = gridData;
    }

    public final void run() {
        double sizeRatio = -1.0;
        int index = 0;
        int folderCollapsed;
        byte type = taskType;
        switch (type) {
            case 4:
                ImageResizePanel imageResizePanel = (ImageResizePanel) objArg;
                int requestId = intArg;
                int[] targetDimensions = (int[]) objArg2;
                Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat) objArg3;
                int compressionQuality = intArg2;
                // Only the panel's current job is measured. A request whose serial no longer
                // matches jobSerial ends without posting anything.
                if (requestId == imageResizePanel.jobSerial) {
                    int decodeOption = 0;
                    Bitmap scaledBitmap = imageResizePanel.decodeResized(decodeOption, targetDimensions, compressFormat);
                    if (scaledBitmap != null) {
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        scaledBitmap.compress(compressFormat, compressionQuality, os);
                        // Bytes per pixel of the target size; the long multiply keeps width times
                        // height from overflowing int. Example: 250,000 bytes for a 1000×500
                        // target gives 0.5. If decoding returned null, the -1.0 set at the top is
                        // posted instead.
                        sizeRatio = ((double) os.size()) / (((long) targetDimensions[0]) * ((long) targetDimensions[1]));
                        // The bitmap is only needed for its compressed size, so it is recycled
                        // once measured.
                        scaledBitmap.recycle();
                    }
                    // The ratio goes back on the main thread together with requestId.
                    FileUtils.runOnMainThread(new DeferredValueSetter(imageResizePanel, requestId, sizeRatio));
                }
                return;
            default:
                PuzzleGridView layoutMetadata = (PuzzleGridView) objArg;
                int gridSize = intArg;
                int maxCellsPerRow = intArg2;
                boolean[] crossAxisFlags = (boolean[]) objArg2;
                byte[] gridData = (byte[]) objArg3;
                // The grid is only replaced when the request id carried here is still the view's
                // current one; otherwise the loaded data is ignored.
                if (gridSize == layoutMetadata.requestId) {
                    layoutMetadata.size = maxCellsPerRow;
                    layoutMetadata.solution = crossAxisFlags;
                    layoutMetadata.cellStates = gridData;
                    // Example: maxCellsPerRow 5 gives 25 cells in one flat array. gridData must
                    // hold at least size*size entries, because each is read below.
                    int totalCells = maxCellsPerRow * maxCellsPerRow;
                    layoutMetadata.crossedCells = new boolean[totalCells];
                    layoutMetadata.filledCells = new boolean[totalCells];
                    int cell;
                    for (cell = 0; cell < layoutMetadata.size * layoutMetadata.size; cell++) {
                        // A cell starts filled when its stored state byte is nonzero; crossedCells
                        // stays all false.
                        layoutMetadata.filledCells[cell] = layoutMetadata.cellStates[cell] != 0;
                    }
                    layoutMetadata.cellTimes = new long[layoutMetadata.size * layoutMetadata.size];
                    layoutMetadata.rowTimes = new long[layoutMetadata.size];
                    layoutMetadata.columnTimes = new long[layoutMetadata.size];
                    layoutMetadata.rowSolved = new boolean[layoutMetadata.size];
                    layoutMetadata.columnSolved = new boolean[layoutMetadata.size];
                    // The solved flags are computed only after filledCells has been set from the
                    // loaded states.
                    for (int line = 0; line < layoutMetadata.size; line++) {
                        layoutMetadata.rowSolved[line] = layoutMetadata.isLineSolved(line, true);
                        layoutMetadata.columnSolved[line] = layoutMetadata.isLineSolved(line, false);
                    }
                    layoutMetadata.lastTime = 0;
                    layoutMetadata.rowClues = new int[layoutMetadata.size][];
                    layoutMetadata.columnClues = new int[layoutMetadata.size][];
                    for (int line = 0; line < layoutMetadata.size; line++) {
                        layoutMetadata.rowClues[line] = PuzzleGridView.buildClues(layoutMetadata.solution, layoutMetadata.size, line, true);
                        layoutMetadata.columnClues[line] = PuzzleGridView.buildClues(layoutMetadata.solution, layoutMetadata.size, line, false);
                    }
                    // Metrics, the loaded flag and the redraw come last, after every array and
                    // clue list is in place.
                    layoutMetadata.metrics = layoutMetadata.measureMetrics();
                    layoutMetadata.loaded = true;
                    layoutMetadata.invalidate();
                }
                return;
            case 3:
                int page = intArg;
                String folderId = (String) objArg;
                int originalPage = intArg2;
                Activity activity = (Activity) objArg2;
                HomeScreenView folderContentView = (HomeScreenView) objArg3;
                // The reads and the move run under the shared ActivityResolver lock, so the page
                // and folder contents are checked and changed with no other holder of that lock in
                // between.
                synchronized (ActivityResolver.lock) {
                    try {
                        AppDatabase appDb = FileExplorerApp.getDatabase();
                        LauncherDataStore launcherDb = appDb.launcherDataStore();
                        List<ViewItem2> originalPageItems = launcherDb.getItemsByPage(page);
                        List<ViewItem2> folderItems = launcherDb.getItemsByPageAndFolder(originalPage, folderId);
                        // A collapse needs a non-empty page whose first item is on the "Desktop"
                        // screen and a folder with exactly one item. That first page item and the
                        // lone folder item go to the migrate task, which runs inside one database
                        // transaction.
                        boolean canCollapse = !originalPageItems.isEmpty()
                                && folderItems.size() == 1
                                && "Desktop".equals(originalPageItems.get(0).screen);
                        if (canCollapse) {
                            ViewItem2 folderEntity = originalPageItems.get(0);
                            ViewItem2 lastItem = folderItems.get(0);
                            DispatchRunnable3 migrateTask = new DispatchRunnable3(lastItem, folderEntity, launcherDb, (byte) 23);
                            appDb.runInTransaction(new TypedRunnable(migrateTask, (byte) 16));
                        }
                        folderCollapsed = canCollapse ? 1 : 0;
                    } catch (Exception e) {
                        Log.e("HomeRepository", "folder collapse failed", e);
                        folderCollapsed = 0;
                    }
                }
                // The UI refresh is posted after the lock is released, and only when a collapse
                // happened.
                if (folderCollapsed != 0) {
                    activity.runOnUiThread(new HomeScreenRunnable(folderContentView, (byte) 0));
                }
                return;
            case 2:
                int position = intArg;
                ViewItem2 nextItem = (ViewItem2) objArg;
                LauncherDataStore launcherDataStore = (LauncherDataStore) objArg2;
                int nextPosition = intArg2;
                HomeItem targetPage = (HomeItem) objArg3;
                // A negative slot id keeps the item's current position. Otherwise a position is
                // resolved from the slot, the item's previous position and the target page's
                // column count.
                if (position >= 0) {
                    int prevPosition = nextItem.position;
                    nextItem.position = ActivityResolver.resolvePosition(launcherDataStore, nextPosition, prevPosition, position, targetPage.columns);
                }
                launcherDataStore.insertItem(nextItem);
                launcherDataStore.deleteByPage(nextPosition);
                return;
            case 1:
                FrameLayout parentView = (FrameLayout) objArg;
                int scrollOffset = intArg;
                FrameLayout frameLayout1 = (FrameLayout) objArg2;
                FrameLayout frameLayout2 = (FrameLayout) objArg3;
                int scrollLimit = intArg2;
                // Usable width excludes horizontal padding. A parent with no positive inner width,
                // such as one not yet laid out, is left untouched.
                int contentWidth = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
                if (contentWidth > 0) {
                    // Example: a 1080-pixel parent with 40 padding on each side gives 1000. With
                    // cardWidth 500 the scale is 2.0, and an imageHeight of 300 sizes the second
                    // frame to 1000 by 600.
                    float scale = ((float) contentWidth) / scrollOffset;
                    frameLayout1.setScaleX(scale);
                    frameLayout1.setScaleY(scale);
                    frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, Math.round(((float) scrollLimit) * scale)));
                }
                return;
            case 0:
                BitmapGridView collageView = (BitmapGridView) objArg;
                ArrayList<Uri> imageUris = (ArrayList<Uri>) objArg2;
                Context context = (Context) objArg3;
                int displayWidth = intArg;
                int displayHeight = intArg2;
                int keepCount = 0;
                // Each URI is copied to a cache file named from its list position, and successful
                // copies are counted.
                while (index < imageUris.size()) {
                    File outFile = new File(collageView.cacheDir, FileNames.indexed(index, "in"));
                    boolean saved = FileUtils.copyUriToFile(context, imageUris.get(index), outFile);
                    if (saved) {
                        keepCount++;
                    }
                    index++;
                }
                // The count of successful copies, not the list size, is posted with the display
                // size. Example: with three URIs where the second fails, files are written for
                // positions 0 and 2, and 2 is posted.
                index = keepCount;
                FileUtils.runOnMainThread(new CollageResultTask(collageView, index, imageUris, context, displayWidth, displayHeight));
                return;
        }
    }
}
