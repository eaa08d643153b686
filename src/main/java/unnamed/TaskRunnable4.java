/*
 * A single Runnable that carries two untyped arguments and a kind byte. run casts both arguments
 * to the types its kind expects and performs one small action, such as closing PDF resources,
 * updating a view, logging analytics or handing results to the UI thread. Several kinds do
 * blocking work first and then post another runnable to the main thread; kind 14 posts a kind-16
 * instance to store its result. Arguments of the wrong type for a kind fail with
 * ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.games.PlayerProfileActivity;
import com.calroro.computerlauncher2.model.SettingsSearch;
import com.calroro.computerlauncher2.panel.SearchPanel;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable4 implements Runnable {
	public final byte kind;
	public final Object first;
	public final Object second;

	public TaskRunnable4( Object first, Object second, byte kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> {
				var newRenderer = (PdfRenderer) first;
				var newFd = (ParcelFileDescriptor) second;
				// Closes the renderer before its descriptor. Either may be null, and a failing
				// descriptor close is swallowed.
				if (newRenderer != null) {
					newRenderer.close();
				}
				if (newFd != null) {
					try {
						newFd.close();
					} catch (IOException ignored) {
					}
				}
			}

			case 1 -> {
				var chip = (TagListView) first;
				for (var tag : (ArrayList<String>) second) {
					chip.addTag(tag);
				}
				// Every tag is added even when hidden, but the redraw happens only if the chip is
				// attached and its container is visible.
				if (chip.isAttachedToWindow() && chip.container.getVisibility() == View.VISIBLE) {
					chip.refreshTags();
				}
			}

			case 2 -> {
				var host = (MultiModeToolView) first;
				host.payload = (Bitmap) second;
				// A null bitmap means the image could not be opened, so the user is told and the
				// empty state is shown; the header is invalidated either way.
				if (host.payload == null) {
					FileUtils.showMessage(host.getContext(), R.string.ap_photokit_open_failed);
					host.showEmptyState();
				}
				((View) host.headerView).invalidate();
			}

			case 3 -> {
				var activity = (PlayerProfileActivity) first;
				var jpegBytes = (byte[]) second;
				// Does nothing once the activity is finishing or destroyed. Null bytes mean the
				// photo was invalid, so saving is cleared; otherwise the bytes go to background
				// work with the application context, not the activity.
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					if (jpegBytes == null) {
						activity.saving = false;
						activity.showToast(activity.getString(R.string.lb_photo_invalid));
					} else {
						BackgroundExecutors.execute(
								new LaunchTask(activity, (byte) 1),
								new BoundAction(jpegBytes, activity.getApplicationContext(), (byte) 22));
					}
				}
			}

			case 4 -> {
				var activity = (PlayerProfileActivity) first;
				activity.processPickedPhoto((Uri) second);
			}

			case 5 -> {
				var activity = (Activity) first;
				var callback = (ConnectionTask) second;
				// Starts as true, so a database failure is logged and still reports media present;
				// otherwise it is true when either table has a row.
				var hasMedia = true;
				try {
					hasMedia = !FileExplorerApp.getDatabase().featureDao().getAll().isEmpty()
							|| !FileExplorerApp.getDatabase().entryDao().getAll().isEmpty();
				} catch (RuntimeException e) {
					Logger3.d("ProFeature", e);
				}
				activity.runOnUiThread(new DeferredAction3((byte) 3, activity, callback, hasMedia));
			}

			case 6 -> {
				var listenerHub = (ListenerHub) first;
				var workSpecId = (WorkSpecKey) second;
				synchronized (listenerHub.lock) {
					for (Object work : listenerHub.listeners) {
						((WorkListener) work).onWorkChanged(workSpecId, false);
					}
				}
			}

			case 7 -> {
				var vm = (IntentHost) first;
				vm.launcher.launch((Intent) second, null);
			}

			case 8 -> {
				var fragment = (RecorderSheet) first;
				var file = (File) second;
				// Stops playback first if the file being deleted is the one playing, then deletes
				// it and removes its "len:"-prefixed cached length.
				if (file.equals(fragment.playingFile)) {
					fragment.releasePlayer();
				}
				file.delete();
				fragment.prefs.edit().remove("len:" + file.getName()).apply();
				fragment.refreshList();
			}

			case 9 -> {
				var hub = (LayoutResult) first;
				var folderFile = (File) second;
				String folderChildCount = null;
				long folderDeletedDate = 0L;
				long folderSize = 0L;
				// For a missing folder the count stays null and the size and date stay 0; the
				// static counters are zeroed before each count.
				if (folderFile.exists()) {
					LauncherUtil.fileCount = 0;
					LauncherUtil.folderCount = 0;
					folderChildCount = LauncherUtil.countFilesAndFolders((MainActivity) hub.activity, folderFile);
					folderSize = LauncherUtil.getFolderSize(folderFile);
					folderDeletedDate = folderFile.lastModified();
				}
				new Handler(Looper.getMainLooper()).post(new FolderSizeTask(hub, folderChildCount, folderSize, folderDeletedDate));
			}

			case 10 -> {
				var task = (SyncTask) first;
				var latch = (CountDownLatch) second;
				try {
					var req = task.transport.backend.createRequest(EventSource.HIGHEST);
					TransportService.getInstance().eventStore.send(req, 1);
				} catch (Exception ignored) {
				}
				// Runs after the try, so a thread waiting on the latch is released whether or not
				// the send succeeded.
				latch.countDown();
			}

			case 11 -> ((TypefaceListener) first).apply((Typeface) second);

			case 12 -> {
				var controller = (RewardAdController) first;
				var result = (AdLoadResult) second;
				controller.loading = false;
				result.holder.ad = null;

				// onDismiss is called only when the ad was never shown.
				if (!controller.shown) {
					((AdCallback) controller.callback).onDismiss();
				}
			}

			case 13 -> {
				var adapter = (CurrencyList) first;
				var item = (JSONObject) second;
				var key = (JSONArray) adapter.items;
				for (var i = 0; i < key.length(); i++) {
					// Matches by reference, not by JSON content, and removes only the first match;
					// with no match the list is unchanged but still refreshed.
					if (key.optJSONObject(i) == item) {
						key.remove(i);
						break;
					}
				}
				adapter.refresh();
				adapter.notifyChanged("list");
			}

			case 14 -> {
				var panel = (SearchPanel) first;
				var manager = (PackageManager) second;
				var pinnedPackages = new ArrayList<String>();
				// Probes calculator, calendar and camera in this order, and each probe adds
				// exactly one entry, so indices 0, 1 and 2 of pinnedPackages line up with those
				// roles.
				Intent[] intents = {
						new Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_CALCULATOR"),
						new Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_CALENDAR"),
						new Intent("android.media.action.STILL_IMAGE_CAMERA")};
				for (var intent : intents) {
					// First resolved activity whose package can be launched, or "" if none.
					var packageName = "";
					// A failing query is logged and leaves this role as "", so the remaining roles
					// are still probed.
					try {
						for (ResolveInfo info : manager.queryIntentActivities(intent, 0)) {
							ActivityInfo activityInfo = info.activityInfo;
							if (activityInfo != null && manager.getLaunchIntentForPackage(activityInfo.packageName) != null) {
								packageName = info.activityInfo.packageName;
								break;
							}
						}
					} catch (RuntimeException e) {
						Logger3.d("SearchPanel", e);
					}
					pinnedPackages.add(packageName);
				}
				// The list is stored through a kind-16 runnable posted to the panel, so the
				// assignment happens on the view's thread.
				panel.post(new TaskRunnable4(panel, pinnedPackages, (byte) 16));
			}

			case 15 -> {
				var panel = (SearchPanel) first;
				var result = (SettingsSearch) second;
				panel.mainActivity.openSettingsAt(result.pos, result.row);
			}

			case 16 -> {
				var panel = (SearchPanel) first;
				var pinnedPackages = (ArrayList<String>) second;
				panel.pinnedPackages = pinnedPackages;
			}

			case 17 -> {
				var panel = (SearchPanel) first;
				var result = (SettingItem) second;
				panel.runAfterHidingMenu(result.action);
			}

			case 18 -> {
				var task = (TransitionTask) first;
				var callback = (TransitionCallback) second;
				var anchor = task.source;
				Bundle options = null;
				try {
					// If building the scale-up options fails, the callback still runs, with null
					// options.
					options = ActivityOptions.makeScaleUpAnimation(
							anchor, 0, 0, anchor.getWidth(), anchor.getHeight()
					).toBundle();
				} catch (RuntimeException ignored) {
				}
				// Remembers this task weakly as the current transition; a follow-up runnable fires
				// 900 ms later on the anchor view.
				TransitionTask.current = new WeakReference<>(task);
				callback.onReady(options);
				anchor.postDelayed(new TransitionRunnable(task, (byte) 1), 900L);
			}

			case 19 -> {
				var camera = (CameraSession) first;
				var action = (SessionAction) second;
				// The action runs only when the camera is idle and has both a capture session and
				// a request builder; otherwise it is dropped.
				if (!camera.busy && camera.captureSession != null && camera.requestBuilder != null) {
					action.apply(camera);
				}
			}

			case 20 -> {
				var session = (CameraSessionCallback) first;
				var controller = (CameraSession) second;
				// Releases only if this session is still the active one, so a late callback from a
				// replaced session does nothing.
				if (session.camera.activeSession == controller) {
					session.camera.controller.release();
				}
			}

			case 21 -> Analytics2.logEvent((String) first, (String) second);

			case 22 -> Analytics2.logEventWithParams((String) first, (Bundle) second);

			case 23 -> {
				var adapter = (PickerAdapter) first;
				adapter.context.startActivity((Intent) second);
			}

			case 24 -> {
				var activity = (ThemeDetailActivity) first;
				var fileExtracted = (File) second;
				activity.applyTheme(fileExtracted);
			}

			case 25 -> {
				var screen = (ThemeDetailActivity) first;
				var e = (Exception) second;
				// Clears the applying flag, hides progress and re-enables the button so the user
				// can retry, then shows the error message.
				screen.isApplying = false;
				screen.progress.setVisibility(View.GONE);
				screen.applyButton.setEnabled(true);
				ToastMaker.make(screen.context, screen.context.getString(R.string.error_applying_theme, e.getMessage()), 0).show();
			}

			case 26 -> {
				var adapter = (LauncherAdapter) first;
				var file = (File) second;
				adapter.extra = file;
				adapter.refresh();
			}

			case 27 -> {
				var dao = (LauncherDataStore) first;
				var db = (TimeoutKey) second;
				((DatabaseHolder) dao.items).dispatch(db, 3);
			}
			// Shows the array's first element as a locale-formatted integer; the array must not be
			// empty.
			case 28 -> ((TextView) first).setText(String.format(Locale.getDefault(), "%d", ((int[]) second)[0]));

			default -> {
				var panel = (PrefsHolder) first;
				var activity = (ToolActivity) second;
				((TodoList) panel.holder).items.removeIf(new TodoFilter(activity));
				panel.saveTodos();
				panel.refreshItems();
			}
		}
	}
}
