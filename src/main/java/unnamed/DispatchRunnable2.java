/*
 * Runs one of many unrelated deferred actions, chosen by a type code, through a single Runnable
 * class. A constructor stores the code and one target object. run() switches on the code and casts
 * the target to the class that case needs, so the pair must match or run() throws
 * ClassCastException. The cases range from small UI steps, such as hiding a panel or checking a
 * switch, to heavier work: an HTTP POST, building emoji font metadata, searching for a game move,
 * rendering styled icon previews and running database tasks per row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.SystemClock;
import android.os.Trace;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.FontItem;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch taken in run(); the second constructor always sets 13.
     */
    public final byte type;
    /**
     * Target of the action, cast in run() to what the chosen case expects; case 14 needs a long[]
     * of row ids.
     */
    public final Object value;

    public DispatchRunnable2(Object obj, byte b) {
        this.type = b;
        this.value = obj;
    }

    /**
     * Builds the case-13 action, which calls onIconsLoaded on the listener.
     */
    public DispatchRunnable2(IconLoadListener iconLoadListener, ArrayList arrayList) {
        this.type = (byte) 13;
        this.value = iconLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap adaptiveEffect;
        Bitmap iconEffect;
        switch (this.type) {
            case 0:
                ((TorchCallback) this.value).dispatch();
                break;
            case 1:
                // Posts the font's id as a one-field JSON body. The response code is read so the
                // request completes, but its value is ignored. Any exception is logged under
                // FontAdapter, and the finally block disconnects whether or not the call
                // succeeded.
                FontItem font = (FontItem) this.value;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL("https://api.fontservice.example/fonts-api").openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    // HttpURLConnection refuses getOutputStream unless output was enabled first.
                    conn.setDoOutput(true);
                    // For an id of abc the body is {"id":"abc"}.
                    String jsonInputString = "{\"id\":\"" + font.id + "\"}";
                    // try-with-resources closes the body stream before the response is requested.
                    try (OutputStream os = conn.getOutputStream()) {
                        byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
                        os.write(input, 0, input.length);
                    }
                    conn.getResponseCode();
                } catch (Exception e) {
                    Logger3.d("FontAdapter", e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                break;
            case 2:
                // Builds emoji metadata from a fetched font and hands it to the loader's callback.
                // Success and failure both return from run() directly after cleanUp.
                EmojiFontLoader loader = (EmojiFontLoader) this.value;
                // If the callback is already cleared, nobody is waiting, so nothing is fetched and
                // cleanUp is not called.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = loader.fetchFont();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero code fails the load. The exception is caught below and
                    // delivered through onFailed instead of leaving run().
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    ButtonRow metadataRepo;
                    try {
                        Method method = TraceHelper.traceMethod;
                        // Trace sections must nest. This outer one is closed by the outer finally.
                        // The inner createFromFontInfo section is closed on both the normal path
                        // and the exception path.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontResult[] fontResults = {fontResult};
                        TypefaceFactory typefaceFactory = TypefaceHelper.impl;
                        Trace.beginSection(TraceNames.format("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = typefaceFactory.create(context, fontResults, 0);
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                        MappedByteBuffer buffer = FontFiles.mapFile(loader.context, fontResult.source);
                        // The metadata needs both the mapped file and the typeface, so either
                        // being null counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new ButtonRow(typeface, MetadataReader.read(buffer));
                        } finally {
                            Method method2 = TraceHelper.traceMethod;
                            Trace.endSection();
                        }
                    } finally {
                        Method method3 = TraceHelper.traceMethod;
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // since the first check. If it is null now, the result is dropped.
                    synchronized (loader.lock) {
                        LoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable th2) {
                    synchronized (loader.lock) {
                        LoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(th2);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 3:
                // Picks the phone's move as player 2. It tries each open column, scores it with a
                // depth-5 minimax search and keeps the best.
                FourInRowView fourInRowView = (FourInRowView) this.value;
                int[][] board = fourInRowView.board;
                // Columns are tried centre first, and only a strictly higher score replaces the
                // best. Ties therefore go to the more central column: if columns 3 and 2 both
                // score 10, column 3 stays.
                int[] columnOrder = {3, 2, 4, 1, 5, 0, 6};
                // Centre column is the default when no column has room.
                int bestColumn = 3;
                int bestScore = Integer.MIN_VALUE;
                for (int column : columnOrder) {
                    // Row 0 is the top row (the take-back loop scans down from it), so an empty
                    // top cell means the column still has room.
                    if (board[0][column] == 0) {
                        FourInRowView.dropDisc(board, column, 2);
                        // false starts the search with the opponent's reply; the full int range is
                        // the initial alpha-beta window.
                        int score = fourInRowView.minimax(5, Integer.MIN_VALUE, Integer.MAX_VALUE, false);
                        // take back the trial disc (topmost one in the column)
                        for (int row = 0; row < 6; row++) {
                            if (board[row][column] != 0) {
                                board[row][column] = 0;
                                break;
                            }
                        }
                        if (score > bestScore) {
                            bestScore = score;
                            bestColumn = column;
                        }
                    }
                }
                // The real disc is dropped in the chosen column. Its drop time is recorded only
                // when dropDisc returns a non-negative row.
                int droppedRow = FourInRowView.dropDisc(board, bestColumn, 2);
                if (droppedRow >= 0) {
                    fourInRowView.dropTimes[droppedRow][bestColumn] = SystemClock.uptimeMillis();
                }
                fourInRowView.playSound(SoundEffect.DISC_DROP);
                // The thinking flag clears either way. The turn passes back to player 1 only if
                // this move did not end the game.
                fourInRowView.phoneThinking = false;
                if (!fourInRowView.checkGameEnd(2)) {
                    fourInRowView.currentPlayer = 1;
                }
                fourInRowView.invalidate();
                break;
            case 4:
                BaseFragment baseFragment = (BaseFragment) this.value;
                // Restores the saved state once, then releases the reference.
                baseFragment.viewOwner.stateController.restore(baseFragment.savedState);
                baseFragment.savedState = null;
                break;
            case 5:
                // The target is an AtomicCounter whose primary field holds the GameActivity.
                // Pending message and match are cleared and the overlay hidden. The game view is
                // updated and redrawn only when a pending state exists.
                GameActivity gameActivity = (GameActivity) ((AtomicCounter) this.value).primary;
                gameActivity.pendingMessage = null;
                gameActivity.pendingMatchId = null;
                gameActivity.resultOverlay.hide();
                if (gameActivity.gameView.pendingState != null) {
                    gameActivity.gameView.applyPendingState();
                    gameActivity.gameView.invalidate();
                }
                break;
            case 6:
                GameSettingsPanel gameSettingsPanel = (GameSettingsPanel) this.value;
                // panelVisible is read when this runs, so a panel shown again in the meantime
                // stays up. 8 is View.GONE and 0 is View.VISIBLE, so an open sub panel is reset
                // with showPage(null, false) after the hide.
                if (!gameSettingsPanel.panelVisible) {
                    gameSettingsPanel.setVisibility(8);
                    if (gameSettingsPanel.subPanel.getVisibility() == 0) {
                        gameSettingsPanel.showPage(null, false);
                    }
                }
                break;
            case 7:
                ((GameBoardView) this.value).postInvalidateOnAnimation();
                break;
            case 8:
                GamesActivity gamesActivity = (GamesActivity) this.value;
                int defaultCode = GamesActivity.DEFAULT_CODE;
                gamesActivity.refreshIfActive();
                break;
            case 9:
                ((GeometryTool) this.value).calculate();
                break;
            case 10:
                CurrencyList currencyList = (CurrencyList) this.value;
                // Stores 1200 under d_remind in the primary preferences with asynchronous apply,
                // then refreshes the list.
                currencyList.primary.edit().putInt("d_remind", 1200).apply();
                currencyList.refresh();
                break;
            case 11:
                DragController dragController = (DragController) this.value;
                Rect rect = dragController.tempRect;
                HomeScreenView homeScreenView = dragController.homeScreen;
                FolderTarget folderTarget = dragController.pendingTarget;
                // The pending target is consumed before any check, so each scheduled hover is
                // handled at most once, even when the checks below fail.
                dragController.pendingTarget = null;
                // Proceeds only while an item is dragged, no item is hovered, the controller is
                // inactive and the same folder target is still hovered.
                if (folderTarget != null && dragController.dragItem != null && dragController.hoverItem == null && !dragController.active && folderTarget.equals(dragController.hoverFolder)) {
                    PagerHost pagerHost = dragController.pagerHost;
                    ViewPager viewPager = pagerHost != null ? pagerHost.getViewPager() : null;
                    // With no pager the check passes; with one, the visible page must be this home
                    // screen's page.
                    if (viewPager == null || viewPager.getCurrentItem() == ((HomeScreenView) pagerHost.content).getPage()) {
                        dragController.animateHoverReset();
                        if (dragController.dragItem != null) {
                            HomeItem targetItem = homeScreenView.findItemAt(folderTarget.cellX, folderTarget.cellY);
                            DesktopItemView targetView;
                            // Both items must be single-cell (span at most 1 each way), distinct,
                            // and the target must have a DesktopItemView.
                            if (targetItem != null && targetItem != dragController.dragItem && dragController.dragItem.cell.spanX <= 1 && dragController.dragItem.cell.spanY <= 1 && targetItem.cell.spanX <= 1 && targetItem.cell.spanY <= 1 && (targetView = homeScreenView.findItemView(targetItem) instanceof DesktopItemView ? (DesktopItemView) homeScreenView.findItemView(targetItem) : null) != null) {
                                // Fills the reused tempRect with the dragged item's cell bounds.
                                // The translation is the offset from the view's current spot: a
                                // cell left of 200 and a view left of 80 give translationX 120.
                                homeScreenView.getGrid().getCellRect(dragController.dragItem.cell, rect);
                                // After the 250 ms slide, a DispatchRunnable4 of type 16 runs with
                                // the controller and the view. hoverView is set right away, before
                                // the animation ends.
                                targetView.animate().translationX(rect.left - targetView.getLeft()).translationY(rect.top - targetView.getTop()).setDuration(250L).setInterpolator(Interpolators.DEFAULT).withEndAction(new DispatchRunnable4(dragController, targetView, (byte) 16)).start();
                                dragController.hoverView = targetView;
                                break;
                            }
                        }
                    }
                }
                break;
            case 12:
                ((DesktopItemView) (this.value)).setVisibility(0);
                break;
            case 13:
                ((IconLoadListener) this.value).onIconsLoaded();
                break;
            case 14:
                // Negative ids are skipped. Each row gets its own try, so a failure is logged with
                // its id and later rows still run. For {5, -1, 7}, tasks run for 5 and 7.
                for (long rowId : (long[]) this.value) {
                    if (rowId >= 0) {
                        try {
                            RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getHomeRepository().database, false, true, new ViewItemTask2((int) rowId, (byte) 11));
                        } catch (Exception e2) {
                            StringFormatter.log(e2, StringFormatter.format(rowId, "could not delete row ", ": "), "HomeRepository");
                        }
                    }
                }
                break;
            case 15:
                ((PinCallback) this.value).onPin();
                break;
            case 16:
                ((PendingAction) this.value).perform();
                break;
            // Cases 17 and 18 send the same failure event, code 3 with the text House ads only, to
            // two different listener types.
            case 17:
                ((AdListener4) this.value).onAdFailed(new RewardEvent(3, "House ads only", "house", null, null));
                break;
            case 18:
                ((AbstractDataHolder) this.value).onAdFailed(new RewardEvent(3, "House ads only", "house", null, null));
                break;
            case 19:
                CacheLoader cacheLoader = (CacheLoader) this.value;
                // Loading is marked finished first. A null loader leaves the previously stored one
                // in place.
                PendingTasks.loading = false;
                if (cacheLoader != null) {
                    PendingTasks.loader = cacheLoader;
                    break;
                }
                break;
            case 20:
                PreviewAnimator previewAnimator = (PreviewAnimator) this.value;
                int[] styles = PreviewAnimator.STYLES;
                Context appContext = previewAnimator.context;
                int[] iconIds = previewAnimator.iconIds;
                // One row per style and one column per icon, so 3 icon ids give a 5 by 3 array. A
                // null drawable leaves its column null in every row.
                Bitmap[][] iconBitmaps = new Bitmap[5][iconIds.length];
                for (int iconIndex = 0; iconIndex < iconIds.length; iconIndex++) {
                    Drawable drawable = appContext.getDrawable(iconIds[iconIndex]);
                    if (drawable != null) {
                        int size = previewAnimator.iconSize;
                        Bitmap iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        // Draws a mutated copy made from the constant state when one exists, so
                        // setting bounds leaves the shared drawable untouched.
                        Drawable drawCopy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
                        drawCopy.setBounds(0, 0, size, size);
                        drawCopy.draw(new Canvas(iconBitmap));
                        // STYLES needs at least 5 entries. Style 0 means no effect, and a null
                        // result from IconEffects.apply also falls back to the plain bitmap.
                        for (int styleIndex = 0; styleIndex < 5; styleIndex++) {
                            int style = styles[styleIndex];
                            if (style == 0) {
                                iconEffect = null;
                            } else {
                                iconEffect = IconEffects.apply(appContext, iconBitmap, new Holder((byte) 8, null, null, drawable, true), new ThemeConfig(style, 0, 135.0f, 1.0f, false));
                            }
                            iconBitmaps[styleIndex][iconIndex] = iconEffect != null ? iconEffect : iconBitmap;
                        }
                    }
                }
                Bitmap[] adaptiveBitmaps = new Bitmap[5];
                // The adaptive icon is rendered once, then styled the same way into
                // adaptiveBitmaps.
                AdaptiveIconDrawable adaptiveIcon = NumberPickerDialog.createAdaptiveIcon();
                Bitmap adaptiveBitmap = NumberPickerDialog.toBitmap(adaptiveIcon, previewAnimator.adaptiveIconSize);
                for (int index = 0; index < 5; index++) {
                    int style = styles[index];
                    if (style == 0) {
                        adaptiveEffect = null;
                    } else {
                        adaptiveEffect = IconEffects.apply(appContext, adaptiveBitmap, new Holder((byte) 8, null, null, adaptiveIcon, true), new ThemeConfig(style, 0, 135.0f, 1.0f, false));
                    }
                    adaptiveBitmaps[index] = adaptiveEffect != null ? adaptiveEffect : adaptiveBitmap;
                }
                // The finished bitmaps go to the animator's handler in a TaskRunnable of type 1
                // instead of being applied on this thread.
                previewAnimator.handler.post(new TaskRunnable(previewAnimator, iconBitmaps, adaptiveBitmaps, (byte) 1));
                break;
            case 21:
                ((DeferredTask) this.value).execute();
                break;
            case 22:
                ((ToggleButton) (this.value)).setChecked(true);
                break;
            case 23:
                ((SettingsToggleListener2) this.value).settingsActivity.firstSwitch.setChecked(true);
                break;
            case 24:
                ((SettingsToggleListener2) this.value).settingsActivity.secondSwitch.setChecked(true);
                break;
            case 25:
                ResultCallback resultCallback = (ResultCallback) this.value;
                // A null callback is skipped; otherwise it receives a null result.
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
                break;
            case 26:
                LocationTracker locationTracker = (LocationTracker) this.value;
                // The pending update is cleared before the listener is notified with a null
                // location.
                locationTracker.pendingUpdate = null;
                locationTracker.onLocationChanged((Location) null);
                break;
            case 27:
                StreamHelper.close((ByteArrayInputStream) this.value);
                break;
            case 28:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.value;
                // The semaphore makes this update wait for the permit others may hold. Release
                // sits in finally, so an exception from setProgress cannot leave the permit taken.
                Semaphore semaphore = animatedDrawable.progressLock;
                RootLayer rootLayer = animatedDrawable.rootLayer;
                if (rootLayer != null) {
                    try {
                        semaphore.acquire();
                        try {
                            rootLayer.setProgress(animatedDrawable.animator.getAnimatedValue());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException unused) {
                        // interrupted while waiting: skip this update
                    }
                }
                break;
            // Every code without its own case, negative byte values included, treats the target as
            // a QueuedTask.
            default:
                ((QueuedTask) this.value).process();
                break;
        }
    }
}
