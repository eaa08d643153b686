/*
 * Acts as a single Runnable that carries out many unrelated launcher and tool tasks, choosing one
 * by the kind byte and casting target to the type that task needs. Tasks include fading a view,
 * rewriting a stored swipe gesture, releasing orphaned widget ids, reapplying theme state after a
 * system event, rendering a zoomed PDF tile, running an audio mixing loop and starting a voice
 * recording. A kind paired with a target of the wrong type fails with ClassCastException at the
 * cast. Any kind with no case of its own falls through to the default, which treats target as a
 * RiddleQuizState.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.tools.ToolActivity;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public final class TaskRunner3 implements Runnable {
    /**
     * Chooses the branch of run() and so decides what type target must have; set once in the
     * constructor.
     */
    public final byte kind;
    public final Object target;

    public TaskRunner3(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Always produces kind 2, the widget id reconciliation task. Only the widget host is kept; the
     * activity argument is not stored.
     */
    public TaskRunner3(MainActivity mainActivity, LauncherWidgetHost launcherWidgetHost) {
        this.kind = 2;
        this.target = launcherWidgetHost;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FadeTarget fadeTarget = (FadeTarget) this.target;
                // Fades the view to fully transparent over 300 ms after a 700 ms delay. The
                // ViewPropertyAnimator starts on its own without an explicit start().
                fadeTarget.view.animate().alpha(0.0f).setStartDelay(700L).setDuration(300L);
                return;
            case 1:
                MapHolder mapHolder = (MapHolder) this.target;
                boolean launched = MainActivity.launched;
                // Reads the stored settings row for the "Swipe down" gesture through the database
                // operation of kind 8.
                SettingsData current = (SettingsData) RoomQueryHelper.runQuery((AppDatabase_Impl) mapHolder.primary, true, false, new DatabaseOperation("Swipe down", (byte) 8));
                // The rewrite only happens for a function action named "Open action center". A
                // missing row or any other action leaves the data as it is.
                if (current == null || !"function".equals(current.gestureActionType) || !"Open action center".equals(current.appName)) {
                    return;
                }
                // Replace the old "Open action center" swipe action with "Expand status bar".
                mapHolder.delete("Swipe down");
                // The replacement row sets only the gesture name, action type and app name; every
                // other SettingsData field keeps its default.
                SettingsData[] settingsDataArr = new SettingsData[1];
                SettingsData settingsData = new SettingsData();
                settingsData.gestureName = "Swipe down";
                settingsData.gestureActionType = "function";
                settingsData.appName = "Expand status bar";
                settingsDataArr[0] = settingsData;
                mapHolder.insert(settingsDataArr);
                return;
            case 2:
                LauncherWidgetHost gridWidgetHost = (LauncherWidgetHost) this.target;
                // The static flag is set before any work. This makes reconciliation run at most
                // once per process, even when the try block below throws.
                if (MainActivity.widgetsReconciled) {
                    return;
                }
                MainActivity.widgetsReconciled = true;
                // Release widget ids that no desktop row refers to.
                try {
                    int[] appWidgetIds = gridWidgetHost.getAppWidgetIds();
                    // A null or empty id list returns without querying the desktop table.
                    if (appWidgetIds != null && appWidgetIds.length != 0) {
                        // Gathers the widget ids of every "Widgets" desktop row that has isWidget
                        // set.
                        HashSet hashSet = new HashSet();
                        List items = FileExplorerApp.getInstance().getDesktopDao().getItemsByType("Widgets");
                        for (int i = 0; i < items.size(); i++) {
                            if (((ViewItem2) items.get(i)).isWidget) {
                                hashSet.add(((ViewItem2) items.get(i)).widgetId);
                            }
                        }
                        for (int widgetId : appWidgetIds) {
                            // An id is released only when no desktop row and no reserved id holds
                            // it. For example, with host ids {3, 5, 7}, desktop ids {3} and
                            // reserved ids {5}, only 7 is deleted.
                            if (!hashSet.contains(Integer.valueOf(widgetId)) && !MainActivity.reservedWidgetIds.contains(Integer.valueOf(widgetId))) {
                                Log.w("MainActivity", "releasing app widget " + widgetId + ": no desktop row refers to it");
                                gridWidgetHost.deleteAppWidgetId(widgetId);
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure is logged and swallowed; because the flag is already set, no
                    // retry follows.
                    Log.w("MainActivity", "could not reconcile app widget ids: " + e.getMessage());
                    return;
                }
            case 3:
                MainDrawListener mainDrawListener = (MainDrawListener) this.target;
                MainActivity drawActivity = mainDrawListener.activity;
                // Removes the draw listener only while the observer is alive; removing from a dead
                // ViewTreeObserver throws IllegalStateException.
                if (drawActivity.rootLayout.getViewTreeObserver().isAlive()) {
                    drawActivity.rootLayout.getViewTreeObserver().removeOnDrawListener(mainDrawListener);
                    return;
                }
                return;
            case 4:
                MainActivity activity = ((SystemEventReceiver) this.target).activity;
                MainActivity currentActivity = activity.currentActivity;
                ExtensionRegistry extensions = activity.extensions;
                // Nothing is reapplied when there is no current activity or the activity is
                // finishing or destroyed.
                if (currentActivity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Clears the launcher params and pending theme, layout and colour state first, so
                // the rebuild below reads fresh preferences. The order is: reset desktop and
                // taskbar, reload wallpaper and icons, run theme hooks, apply layout mode and
                // accent, refresh menus, run extension refreshers, then set bar colours.
                AppPrefs.setLauncherParams(activity.currentActivity, "");
                activity.pendingTheme = null;
                activity.pendingLayout = null;
                activity.pendingColors = null;
                activity.resetDesktop();
                activity.resetTaskbar();
                activity.explorer.refreshUi();
                activity.pendingMenu = null;
                activity.reloadWallpaper();
                activity.reloadIcons();
                // Each registered ThemeHook is applied through the static ThemeHook.apply, using
                // that hook's own target.
                Iterator it = extensions.getAll(ThemeHook.class).iterator();
                while (it.hasNext()) {
                    ThemeHook.apply(activity.currentActivity, ((ThemeHook) it.next()).target);
                }
                activity.applyLayoutMode(AppPrefs.getLayoutMode(activity.currentActivity));
                // Color.parseColor throws IllegalArgumentException for an unparsable string, and
                // that exception is not caught here.
                activity.applyAccentColor(Color.parseColor(AppPrefs.getAccentColor(activity.currentActivity)));
                activity.refreshStartMenu();
                activity.refreshClock();
                activity.refreshSearch();
                Iterator it2 = extensions.getAll(ThemeStyler.class).iterator();
                while (it2.hasNext()) {
                    ((ThemeStyler) it2.next()).apply(activity.currentActivity);
                }
                Iterator it3 = extensions.getAll(WidgetRefresher.class).iterator();
                while (it3.hasNext()) {
                    ((WidgetRefresher) it3.next()).refresh(activity.currentActivity);
                }
                Iterator it4 = extensions.getAll(WallpaperRefresher.class).iterator();
                while (it4.hasNext()) {
                    ((WallpaperRefresher) it4.next()).refresh(activity.currentActivity);
                }
                Iterator it5 = extensions.getAll(IconRefresher.class).iterator();
                while (it5.hasNext()) {
                    ((IconRefresher) it5.next()).refresh(activity.currentActivity);
                }
                // The taskbar colour falls back to Defaults.TASKBAR_COLOR when the preference is
                // missing; the menu colour comes from the activity.
                activity.applyBarColors(Color.parseColor(activity.prefs.getString("taskbar_color", Defaults.TASKBAR_COLOR)), Color.parseColor(activity.getMenuColor()), null);
                return;
            case 5:
                MainActivity layoutActivity = (MainActivity) ((LayoutHolder) this.target).activity;
                // The grid transition is installed only when transitions are not paused and the
                // grid has none yet, so an existing transition is never replaced.
                if (layoutActivity.transitionsPaused || layoutActivity.desktopGrid.getLayoutTransition() != null) {
                    return;
                }
                layoutActivity.desktopGrid.setLayoutTransition(layoutActivity.gridTransition);
                return;
            case 6:
                // Clears the stored permission dialog reference before deciding whether a new
                // permission dialog may be shown.
                MainActivityTask2 mainActivityTask2 = (MainActivityTask2) ((ClickCallback) ((ActivityActionTask) this.target).payload).primary;
                MainActivity taskActivity = mainActivityTask2.activity;
                taskActivity.permissionDialog = null;
                if (taskActivity.canShowDialog()) {
                    MainActivity dialogOwner = mainActivityTask2.activity;
                    PermissionDialogs.show(dialogOwner, new MainActivityCallback(dialogOwner), new IndexedCallback((byte) 28));
                    return;
                }
                return;
            case 7:
                MainActivity actionActivity = (MainActivity) ((ActivityTask) this.target).third;
                boolean isLaunched = MainActivity.launched;
                // Runs MainActivityAction kind 3 only when the activity says a dialog can be
                // shown.
                if (actionActivity.canShowDialog()) {
                    actionActivity.runAction(new MainActivityAction(actionActivity, (byte) 3));
                    return;
                }
                return;
            case 8:
                MainActivity refreshActivity = ((MainActivityTask2) this.target).activity;
                // refreshQueued is cleared first so a later request can queue another run. The
                // pending and forced flags are consumed and reset before refreshing: pending with
                // forced true calls refreshDesktop(TRUE), pending with forced false calls
                // refreshDesktop(null), and not pending does nothing.
                refreshActivity.refreshQueued = false;
                if (refreshActivity.refreshPending) {
                    boolean forced = refreshActivity.refreshForced;
                    refreshActivity.refreshPending = false;
                    refreshActivity.refreshForced = false;
                    refreshActivity.refreshDesktop(forced ? Boolean.TRUE : null);
                    return;
                }
                return;
            case 9:
                // Clears the highlight on every home screen that the AppItem's second field
                // returns.
                Iterator screens = ((AppItem) this.target).second.getHomeScreens().iterator();
                while (screens.hasNext()) {
                    ((HomeScreenView) screens.next()).setHighlight(null);
                }
                return;
            case 10:
                // The button's checkable and checked states are pushed to its drawables again.
                MaterialButton materialButton = (MaterialButton) this.target;
                // The button's checkable and checked states are applied to its drawables again.
                materialButton.refreshDrawableState();
                return;
            case 11:
                TouchHighlightView highlightView = (TouchHighlightView) this.target;
                // Row and column both become -1, then a redraw removes the touch highlight.
                highlightView.highlightRow = -1;
                highlightView.highlightColumn = -1;
                highlightView.invalidate();
                return;
            case 12:
                ToolPanelView toolPanelView = (ToolPanelView) this.target;
                // Resets playback, then shows a long toast (duration 1) reporting that there is no
                // audio.
                toolPanelView.resetPlayback();
                Toast.makeText(toolPanelView.getContext(), R.string.tl_metronome_no_audio, 1).show();
                return;
            case 13:
                MineFieldView mineFieldView = (MineFieldView) this.target;
                int cell = mineFieldView.pressedCell;
                // A negative pressedCell or an already revealed cell ignores the long press.
                if (cell < 0 || mineFieldView.revealed[cell]) {
                    return;
                }
                // Long press toggles the flag on an unrevealed cell.
                mineFieldView.flagged[cell] = !mineFieldView.flagged[cell];
                // The flag time is taken from uptimeMillis, which does not jump when the wall
                // clock changes.
                mineFieldView.flagTimes[cell] = SystemClock.uptimeMillis();
                mineFieldView.playSound(SoundEffect.FLAG);
                mineFieldView.performHapticFeedback(0);
                // pressedCell becomes -2, which is negative, so a repeat of this task for the same
                // press stops at the guard above.
                mineFieldView.pressedCell = -2;
                mineFieldView.invalidate();
                return;
            case 14:
                ((PrefsHolder) this.target).buildMoonView();
                return;
            case 15:
                ((SessionTracker) this.target).update();
                return;
            case 16:
                PdfPageView pdfPageView = (PdfPageView) this.target;
                // At zoom 1.05 or below, with no renderer, or before the view has a width, the
                // high-resolution bitmap is dropped and the base rendering is redrawn.
                if (pdfPageView.zoom <= 1.05f || pdfPageView.renderer == null || pdfPageView.getWidth() == 0) {
                    pdfPageView.hiResBitmap = null;
                    pdfPageView.invalidate();
                    return;
                }
                // Render the visible part of the current page at the current zoom.
                float scrollX = pdfPageView.scrollOffsetX;
                float zoom = pdfPageView.zoom;
                // Screen offsets and sizes are divided by zoom to get page coordinates, and the
                // result is clipped to the current page box. For example, at zoom 2 with
                // scrollOffsetX 100 and width 1000, x runs from 50 to 550; against a page from 0
                // to 400, the visible x range is 50 to 400.
                float top = pdfPageView.scrollOffsetY / zoom;
                float right = (scrollX + pdfPageView.getWidth()) / pdfPageView.zoom;
                float bottom = (pdfPageView.scrollOffsetY + pdfPageView.getHeight()) / pdfPageView.zoom;
                int pageCurrent = pdfPageView.pageCurrent();
                float pageLeft = pdfPageView.pageLeft();
                float pageTop = pdfPageView.pageTops[pageCurrent];
                float pageWidth = pdfPageView.pageWidth;
                float pageBottom = pageWidth * pdfPageView.pageRatios[pageCurrent] + pageTop;
                float max = Math.max(scrollX / zoom, pageLeft);
                float max2 = Math.max(top, pageTop);
                float min = Math.min(right, pageLeft + pageWidth);
                float min2 = Math.min(bottom, pageBottom);
                RectF visible = new RectF(max, max2, min, min2);
                // Skips rendering when the clipped area is 1 unit or less in either direction,
                // which includes no overlap at all (a negative width).
                if (visible.width() <= 1.0f || visible.height() <= 1.0f) {
                    return;
                }
                // The tile's pixel size is derived by MathUtil.scaledSize from the visible page
                // size and the zoom.
                int tileWidth = MathUtil.scaledSize(visible.width(), pdfPageView.zoom, 1);
                int tileHeight = MathUtil.scaledSize(visible.height(), pdfPageView.zoom, 1);
                // Each request takes a new generation number. That number, together with the
                // renderer and zoom captured at this moment, is passed to the render task posted
                // on renderHandler.
                int generation = ++pdfPageView.renderGeneration;
                PdfRenderer pdfRenderer = pdfPageView.renderer;
                float renderZoom = pdfPageView.zoom;
                pdfPageView.renderHandler.post(new PageRenderTask(pdfPageView, generation, tileWidth, tileHeight, pdfRenderer, pageCurrent, renderZoom, visible, pageLeft, pageTop));
                return;
            case 17:
                ((DeferredRefresher) this.target).refresh();
                return;
            case 18:
                RecomputingView recomputingView = (RecomputingView) this.target;
                recomputingView.applyState(recomputingView.computeState());
                return;
            case 19:
                PeriodicTableSearchView searchSheet = (PeriodicTableSearchView) this.target;
                TextView textView = (TextView) searchSheet.emptyView;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) searchSheet.chipsScroll;
                ElementTableView tableView = (ElementTableView) searchSheet.tableView;
                String query = ((EditText) searchSheet.searchField).getText().toString();
                ViewGroup viewGroup = searchSheet.chipsRow;
                // The chip row is emptied on every run, so chips from earlier queries never
                // accumulate.
                viewGroup.removeAllViews();
                if (!query.trim().isEmpty()) {
                    // A non-blank query first clears any selected element.
                    if (searchSheet.selectedNumber >= 0) {
                        searchSheet.selectedNumber = -1;
                        searchSheet.updateSelection();
                    }
                    List<SearchMatch> matches = Elements.search(query);
                    // Matches are flagged by direct index with their number, so each match number
                    // must lie in 0 to 118.
                    boolean[] found = new boolean[119];
                    Iterator<SearchMatch> matchIterator = matches.iterator();
                    while (matchIterator.hasNext()) {
                        found[matchIterator.next().number] = true;
                    }
                    tableView.matches = found;
                    tableView.invalidate();
                    // Visibility 0 is VISIBLE and 8 is GONE: the empty message shows only when
                    // nothing matched, and the chip scroller only when something did.
                    textView.setVisibility(matches.isEmpty() ? 0 : 8);
                    horizontalScrollView.setVisibility(matches.isEmpty() ? 8 : 0);
                    // At most 12 chips are built. For example, 20 matches give 12 chips while all
                    // 20 stay flagged in the table.
                    for (int i = 0; i < Math.min(12, matches.size()); i++) {
                        SearchMatch searchMatch = matches.get(i);
                        TextView chip = ViewFactory2.createText(searchSheet.getContext(), 14.0f, R.color.tg_text_primary, false);
                        // Chip text is the number, symbol and name, separated by two spaces each.
                        chip.setText(String.format(Locale.getDefault(), "%d  %s  %s", searchMatch.number, searchMatch.symbol, searchMatch.name));
                        Context sheetContext = searchSheet.getContext();
                        GradientDrawable drawable = ChipBackground.getDrawable(chip, searchSheet.dp(12.0f), searchSheet.dp(8.0f), searchSheet.dp(12.0f), searchSheet.dp(8.0f));
                        drawable.setCornerRadius(searchSheet.dp(16.0f));
                        drawable.setColor(sheetContext.getColor(R.color.tg_sheet_group));
                        drawable.setStroke(searchSheet.dp(2.0f), Elements.CATEGORY_COLORS[searchMatch.category]);
                        chip.setBackground(drawable);
                        // Tapping a chip passes its element number to ElementClickListener with
                        // kind 1.
                        chip.setOnClickListener(new ElementClickListener(searchSheet, searchMatch.number, (byte) 1));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams.setMargins(0, searchSheet.dp(6.0f), searchSheet.dp(6.0f), 0);
                        viewGroup.addView(chip, layoutParams);
                    }
                    if (matches.isEmpty()) {
                        // With no matches, highlighted is set to 0 and the table is left where it
                        // is.
                        tableView.highlighted = 0;
                        tableView.invalidate();
                        return;
                    } else {
                        tableView.highlighted = matches.get(0).number;
                        tableView.invalidate();
                        int number = matches.get(0).number;
                        // Center the first match when it lies outside the visible area.
                        if (!(tableView.cellSize <= 0.0f)) {
                            // The cell centre is at (column + 1.05) × cellSize across and (row +
                            // 0.5) × cellSize down. With cellSize 40, column 2 and offsetX 0,
                            // centreX is 122. If that lies within one cell of either edge, offsetX
                            // is changed so the cell sits at width / 2, and clampOffsets then
                            // limits the result.
                            float centerX = (Elements.columnOf(number) + 0.55f + 0.5f) * tableView.cellSize;
                            float row = ElementTableView.rowOf(number);
                            float cellSize = tableView.cellSize;
                            float centerY = cellSize / 2.0f + row * cellSize;
                            float screenX = tableView.offsetX + centerX;
                            if (screenX < cellSize || screenX > tableView.getWidth() - tableView.cellSize) {
                                tableView.offsetX = tableView.getWidth() / 2.0f - centerX;
                            }
                            float screenY = tableView.offsetY + centerY;
                            if (screenY < tableView.cellSize || screenY > tableView.getHeight() - tableView.cellSize) {
                                tableView.offsetY = tableView.getHeight() / 2.0f - centerY;
                            }
                            tableView.clampOffsets();
                            tableView.invalidate();
                        }
                        return;
                    }
                }
                // A blank or whitespace-only query hides both the chips and the empty message,
                // clears the highlight and resets the table.
                horizontalScrollView.setVisibility(8);
                textView.setVisibility(8);
                tableView.highlighted = 0;
                tableView.invalidate();
                searchSheet.resetTable();
                return;
            case 20:
                MultiModeToolView multiModeToolView = (MultiModeToolView) this.target;
                JSONArray jSONArray = (JSONArray) multiModeToolView.extraData;
                // Phrasebook categories are requested only when extraData is missing or empty,
                // with the language taken from subtitleView. loadCategories runs immediately
                // either way and does not wait for the callback.
                if (jSONArray == null || jSONArray.length() == 0) {
                    ApiClient.get(multiModeToolView.getContext(), "phrasebook/categories?lang=" + ((String) multiModeToolView.subtitleView), new CategoryJsonCallback(multiModeToolView, (byte) 2));
                }
                multiModeToolView.loadCategories();
                return;
            case 21:
                SoundPlayer soundPlayer = (SoundPlayer) this.target;
                // -19 is the urgent-audio thread priority, so the mixing loop is scheduled ahead
                // of ordinary threads.
                android.os.Process.setThreadPriority(-19);
                int minBufferSize = AudioTrack.getMinBufferSize(soundPlayer.sampleRate, 4, 2);
                AudioTrack track;
                try {
                    // Builds a low-latency, streaming, mono, 16-bit PCM track at the player's
                    // sample rate. The buffer is the platform minimum or 1920 bytes, whichever is
                    // larger; 1920 bytes holds four blocks of 240 samples.
                    track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(soundPlayer.sampleRate).setChannelMask(4).build()).setTransferMode(1).setPerformanceMode(1).setBufferSizeInBytes(Math.max(minBufferSize, 1920)).build();
                } catch (UnsupportedOperationException | IllegalArgumentException e) {
                    soundPlayer.running = false;
                    return;
                }
                // A track that did not reach the initialized state (1) is released, and the player
                // is marked as not running.
                if (track.getState() != 1) {
                    track.release();
                    soundPlayer.running = false;
                    return;
                }
                // Audio is produced in blocks of 240 samples. frame counts the samples written so
                // far and tells the sample source where in time each block starts.
                float[] mix = new float[240];
                short[] pcm = new short[240];
                try {
                    track.play();
                    long frame = 0;
                    while (soundPlayer.running) {
                        // Each block starts silent. The optional sample source renders first, and
                        // voices are added on top of it.
                        Arrays.fill(mix, 0.0f);
                        SampleSource sampleSource = soundPlayer.source;
                        if (sampleSource != null) {
                            sampleSource.render(frame, mix);
                        }
                        // Mix the active voices, honouring start delays and fade-outs.
                        synchronized (soundPlayer.voices) {
                            for (int voice = 0; voice < 24; voice++) {
                                short[] samples = soundPlayer.voices[voice];
                                if (samples != null) {
                                    int position = soundPlayer.positions[voice];
                                    float gain = soundPlayer.gains[voice];
                                    float fadeStep = soundPlayer.fadeSteps[voice];
                                    // A start delay uses up part of the block. With a delay of
                                    // 300, the first block mixes nothing and leaves 60; the next
                                    // block starts the voice at index 60.
                                    int offset = Math.min(soundPlayer.delays[voice], 240);
                                    soundPlayer.delays[voice] -= offset;
                                    while (offset < 240 && position < samples.length) {
                                        // 3.0517578E-5 is 1/32768, so a 16-bit sample becomes
                                        // roughly -1 to 1 before gain is applied and the result is
                                        // added into the mix.
                                        mix[offset] = FloatOps.mulAdd(samples[position], gain, 3.0517578E-5f, mix[offset]);
                                        position++;
                                        // With a positive fadeStep, gain drops by that step on
                                        // every sample; once it reaches 0 the voice jumps to its
                                        // end. Gain 1.0 with a step of 0.01 therefore lasts about
                                        // 100 samples.
                                        if (fadeStep > 0.0f && (gain = gain - fadeStep) <= 0.0f) {
                                            position = samples.length;
                                        }
                                        offset++;
                                    }
                                    soundPlayer.positions[voice] = position;
                                    soundPlayer.gains[voice] = gain;
                                    // A finished voice frees its slot, so later blocks skip it.
                                    if (position >= samples.length) {
                                        soundPlayer.voices[voice] = null;
                                    }
                                }
                            }
                        }
                        // Soft-clip peaks above 0.7 before converting to 16-bit PCM.
                        for (int i = 0; i < 240; i++) {
                            // Scaling by 0.8 and then tanh compression above 0.7 keeps output
                            // below full scale. For example, a mix of 1.5 becomes 1.2 and then
                            // about 0.979, which writes as roughly 32083.
                            float sample = mix[i] * 0.8f;
                            if (sample > 0.7f) {
                                sample = (((float) Math.tanh((sample - 0.7f) / 0.3f)) * 0.3f) + 0.7f;
                            } else if (sample < -0.7f) {
                                sample = (-0.7f) - (((float) Math.tanh(((-sample) - 0.7f) / 0.3f)) * 0.3f);
                            }
                            pcm[i] = (short) (sample * 32767.0f);
                        }
                        // A negative write result stops the loop once this block is finished.
                        if (track.write(pcm, 0, 240) < 0) {
                            soundPlayer.running = false;
                        }
                        frame += 240;
                    }
                    // On a normal exit the track is paused, flushed and stopped, with any
                    // IllegalStateException from these steps ignored, and then released.
                    try {
                        track.pause();
                        track.flush();
                        track.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    track.release();
                    return;
                } catch (IllegalStateException e) {
                    soundPlayer.running = false;
                    try {
                        track.pause();
                        track.flush();
                        track.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    track.release();
                    return;
                } catch (Throwable th) {
                    soundPlayer.running = false;
                    try {
                        track.pause();
                        track.flush();
                        track.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    track.release();
                    throw th;
                }
            case 22:
                EditText editText = (EditText) this.target;
                // Focus must be taken before showSoftInput; flag 1 asks for an implicit keyboard
                // show. Without an input method service nothing more happens.
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                return;
            case 23:
                ((PrayerTimesView) this.target).buildView();
                return;
            case 24:
                ((ConnectionTask) this.target).execute();
                return;
            case 25:
                StopWatcher stopWatcher = (StopWatcher) this.target;
                ActionTarget actionTarget = stopWatcher.registry;
                // ON_PAUSE is sent when nothing is resumed, and ON_STOP only when nothing is
                // started and a pause was already sent. For example, resumed 0 and started 1 sends
                // only ON_PAUSE.
                if (stopWatcher.resumedCount == 0) {
                    stopWatcher.pauseSent = true;
                    actionTarget.handle(Action.ON_PAUSE);
                }
                if (stopWatcher.startedCount == 0 && stopWatcher.pauseSent) {
                    actionTarget.handle(Action.ON_STOP);
                    stopWatcher.stopSent = true;
                    return;
                }
                return;
            case 26:
                ((QiblaView) this.target).buildLayout();
                return;
            case 27:
                ((QrMakerView) this.target).startEncoding();
                return;
            case 28:
                RecorderSheet recorderSheet = (RecorderSheet) this.target;
                Context recorderContext = recorderSheet.getContext();
                recorderSheet.releasePlayer();
                // The file name is the localized recorder name with a "yyyy-MM-dd HH.mm.ss"
                // timestamp, formatted in Locale.US, plus ".m4a".
                String fileName = recorderContext.getString(R.string.ap_recorder_file_name, new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(new Date())) + ".m4a";
                File file = recorderSheet.recordingsDir;
                File outputFile = new File(file, fileName);
                // On API 31 and above the recorder is built through ApiFactory with the
                // application context; older releases use the no-argument constructor.
                MediaRecorder newMediaRecorder = Build.VERSION.SDK_INT >= 31 ? ApiFactory.newMediaRecorder(recorderContext.getApplicationContext()) : new MediaRecorder();
                try {
                    // The order of calls matters: source, then output format, then encoder
                    // settings and file, then prepare, then start. The values give microphone
                    // input, MPEG-4 output and AAC at 44.1 kHz, 128 kbps, in mono.
                    newMediaRecorder.setAudioSource(1);
                    newMediaRecorder.setOutputFormat(2);
                    newMediaRecorder.setAudioEncoder(3);
                    newMediaRecorder.setAudioSamplingRate(44100);
                    newMediaRecorder.setAudioEncodingBitRate(128000);
                    newMediaRecorder.setAudioChannels(1);
                    newMediaRecorder.setOutputFile(outputFile.getPath());
                    newMediaRecorder.prepare();
                    newMediaRecorder.start();
                } catch (IOException | RuntimeException e) {
                    // On failure the recorder is released, any partial file is deleted and a long
                    // toast is shown; no session is created.
                    newMediaRecorder.release();
                    outputFile.delete();
                    Toast.makeText(recorderContext, R.string.ap_recorder_failed, 1).show();
                    return;
                }
                // The session is published through the static activeSession before the hosting
                // ToolActivity is switched to recording mode and the controls are updated.
                RecordingSession recordingSession = new RecordingSession();
                recordingSession.recorder = newMediaRecorder;
                recordingSession.outputFile = outputFile;
                recordingSession.startTime = SystemClock.elapsedRealtime();
                RecorderSheet.activeSession = recordingSession;
                ((ToolActivity) recorderSheet.getContext()).setRecording(true);
                recorderSheet.updateControls();
                return;
            default:
                ((RiddleQuizState) this.target).refresh();
                return;
        }
    }
}
