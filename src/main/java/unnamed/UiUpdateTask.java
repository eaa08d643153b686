/*
 * A single Runnable that does one of many unrelated jobs, picked by the byte in kind. The
 * constructors fill the same five final fields (kind, target, extra, slot, payload), and each
 * branch of run() casts them to its own types. Background branches do slow work, such as data
 * store edits, mic capture, image decoding, wallpaper setting, regression or icon loading, and
 * then post a result task to a handler or the UI thread. Result branches apply finished work to a
 * view, and many of them drop it when slot no longer matches that view's current request, round or
 * session token.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.FontItem;

import desktop.Entity.ViewItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class UiUpdateTask implements Runnable
{
	/**
	 * Picks the branch in run(). Values 0 to 21 have their own case; every other value, including
	 * the 22 set by the first constructor, runs the default branch.
	 */
	public final byte kind;
	
	/**
	 * Second argument of the job. Its type depends on kind, and each branch casts it itself.
	 */
	public final Object extra;
	
	/**
	 * Object the branch works on (a view, activity, adapter, sensor holder or task), cast
	 * according to kind.
	 */
	public final Object target;
	
	/**
	 * Integer whose meaning depends on kind: a page index, a file count, a wallpaper flag, a
	 * sample rate, or a request token that result branches compare with the view's current id.
	 */
	public final int slot;
	
	/**
	 * Main data of the job, such as a list, array, bitmap, renderer or callback, cast according to
	 * kind.
	 */
	public final Object payload;
	
	/**
	 * Builds the photo-set job (kind 22, run by the default branch). count is how many staged
	 * input files are ready, and files is the list they came from.
	 */
	public UiUpdateTask(TracingToolView tool, int count, ArrayList files, Context context)
	{
		this.kind = 22;
		target = tool;
		slot = count;
		payload = files;
		extra = context;
	}
	
	/**
	 * Generic constructor. It and the next two differ only in parameter order, so a caller can
	 * pick one by its argument types; type becomes kind.
	 */
	public UiUpdateTask(View view, int index, Object first, Object second, byte type)
	{
		kind = type;
		target = view;
		slot = index;
		extra = first;
		payload = second;
	}
	
	public UiUpdateTask(Object owner, Object first, int index, Object second, byte type)
	{
		kind = type;
		target = owner;
		extra = first;
		slot = index;
		payload = second;
	}
	
	public UiUpdateTask(Object owner, Object first, Object second, int index, byte type)
	{
		kind = type;
		target = owner;
		extra = first;
		payload = second;
		slot = index;
	}
	
	/**
	 * Builds the page icon loading job (kind 3). The listener receives the page once its icons are
	 * loaded.
	 */
	public UiUpdateTask(ArrayList items, Activity activity, int pageIndex, IconLoadListener listener)
	{
		this.kind = 3;
		payload = items;
		target = activity;
		slot = pageIndex;
		extra = listener;
	}
	
	/**
	 * Kind 17. Takes the first stored item of the page, copies every field of the incoming item
	 * onto it, passes it to the data store's deleteItem, and reports on the UI thread. Result
	 * codes: 2 means no data store, 3 means no stored item, 0 means SQLException, 4 means
	 * NullPointerException and 1 means any other failure. Success posts a kind 21 BaseWatcher
	 * carrying the stored item's id.
	 */
	private void addHomeItem()
	{
		Activity _activity = (Activity) target;
		BoundAction cb = (BoundAction) extra;
		final int pageIndex = slot;
		final ViewItem item = (ViewItem) payload;
		
		try {
			FileExplorerApp.getInstance();
			// The data store may not be ready yet
			if(FileExplorerApp.getInstance().getDataStore() == null)
			{
				// Reports code 2 and stops, since every later step needs the data store.
				Log.e("Utils", "Database not initialized in addItems");
				_activity.runOnUiThread(new HomeAddResultTask(cb, (byte) 2));
				return;
			}
			
			LauncherDataStore d = FileExplorerApp.getInstance().getDataStore();
			// Locks the data store object, so reading and changing this page's items cannot
			// interleave with other blocks that lock the same object, such as replaceHomeItems.
			synchronized(d)
			{
				final List<ViewItem2> tmp = HomeScreenView.toItemList(
						FileExplorerApp.getInstance()
								.getDataStore()
								.getItemsByType(pageIndex));
				
				if(tmp.isEmpty())
				{
					_activity.runOnUiThread(new HomeAddResultTask(cb, (byte) 3));
				}
				else
				{
					ViewItem2 album = tmp.get(0);
					// The id is read before the field copy; it is not among the copied fields, so
					// the callback receives the stored row's id.
					int originalId = album.id;
					
					// Gives the incoming item its color values before they are copied.
					DesktopItemUtils.ensureItemColor(item);
					album.userId = item.userId;
					album.pkg = item.pkg;
					album.label = item.label;
					album.rename = item.rename;
					album.type = item.type;
					album.useMask = item.useMask;
					album.widgetId = item.widgetId;
					album.widgetWidthDp = item.widgetWidthDp;
					album.widgetHeightDp = item.widgetHeightDp;
					album.parentFolder = item.parentFolder;
					album.useTheme = item.useTheme;
					album.themePackage = item.themePackage;
					album.themeResIdName = item.themeResIdName;
					album.url = item.url;
					album.resIdName = item.resIdName;
					album.time = item.time;
					album.infoName = item.infoName;
					album.noti_count = item.noti_count;
					album.folderIconIndex = item.folderIconIndex;
					album.isHidden = item.isHidden;
					album.isLocked = item.isLocked;
					album.isSystemWidget = item.isSystemWidget;
					album.isCurrentUser = item.isCurrentUser;
					album.tintColor = item.tintColor;
					album.color = item.color;
					album.spanX = item.spanX;
					album.spanY = item.spanY;
					album.colorPos = item.colorPos;
					album.pageNo = item.pageNo;
					album.isResizeEnabled = item.isResizeEnabled;
					
					try
					{
						FileExplorerApp.getInstance()
								.getDataStore()
								.deleteItem(album);
					}
					catch (Exception e)
					{
						Logger3.d("Utils", e);
						// Maps the failure to the same codes as the outer catches, and returns so
						// the success callback is not posted.
						_activity.runOnUiThread(new HomeAddResultTask(cb, (byte) (e instanceof SQLException ? 0 : e instanceof NullPointerException ? 4 : 1)));
						return;
					}
					_activity.runOnUiThread(new BaseWatcher(cb, originalId, (byte) 21));
				}
			}
		} catch (NullPointerException e) {
			Log.e("Utils", "NullPointerException in addItems", e);
			_activity.runOnUiThread(new HomeAddResultTask(cb, (byte) 4));
		} catch (SQLException sql) {
			Log.e("Utils", "SQLException - database connection closed", sql);
			_activity.runOnUiThread(new HomeAddResultTask(cb, (byte) 0));
		} catch (Exception e) {
			Log.e("Utils", "Error in addItems", e);
			_activity.runOnUiThread(new HomeAddResultTask(cb, (byte) 1));
		}
	}
	/**
	 * Kind 16. Pairs stored items with new items by position, up to the shorter list, so 5 stored
	 * and 3 new means only the first 3 stored items are overwritten and passed to deleteItem.
	 * Reports 0 when the page has no stored items, otherwise 1.
	 */
	private void replaceHomeItems()
	{
		final int pageIndex = slot;
		final Activity act = (Activity) target;
		final HomeSyncCallback listener = (HomeSyncCallback) extra;
		final ArrayList<ViewItem> newItems = (ArrayList<ViewItem>) payload;
		
		synchronized(FileExplorerApp.getInstance().getDataStore())
		{
			final List<ViewItem2> tmp = HomeScreenView.toItemList(
					FileExplorerApp.getInstance()
							.getDataStore()
							.getItemsByType(pageIndex));
			
			if(tmp.isEmpty())
			{
				DesktopItemUtils.runOnUiThread(act, new HomeSyncResultTask(listener, (byte) 0));
			}
			else
			{
				for (int i = 0; i < tmp.size() && i < newItems.size(); i++)
				{
					ViewItem item = newItems.get(i);
					ViewItem2 album = tmp.get(i);
					
					DesktopItemUtils.ensureItemColor(item);
					album.userId = item.userId;
					album.pkg = item.pkg;
					album.label = item.label;
					album.rename = item.rename;
					album.type = item.type;
					album.useMask = item.useMask;
					album.widgetId = item.widgetId;
					album.widgetWidthDp = item.widgetWidthDp;
					album.widgetHeightDp = item.widgetHeightDp;
					album.parentFolder = item.parentFolder;
					album.useTheme = item.useTheme;
					album.themePackage = item.themePackage;
					album.themeResIdName = item.themeResIdName;
					album.url = item.url;
					album.resIdName = item.resIdName;
					album.time = item.time;
					album.infoName = item.infoName;
					album.noti_count = item.noti_count;
					album.folderIconIndex = item.folderIconIndex;
					album.isHidden = item.isHidden;
					album.isLocked = item.isLocked;
					album.isSystemWidget = item.isSystemWidget;
					album.isCurrentUser = item.isCurrentUser;
					album.tintColor = item.tintColor;
					album.color = item.color;
					album.spanX = item.spanX;
					album.spanY = item.spanY;
					album.colorPos = item.colorPos;
					album.pageNo = item.pageNo;
					album.isResizeEnabled = item.isResizeEnabled;
					
					try
					{
						FileExplorerApp.getInstance()
								.getDataStore()
								.deleteItem(album);
					}
					catch (Exception e)
					{
						// A failure on one item is only logged and the loop goes on, unlike
						// addHomeItem, which reports and stops at the first failure.
						Logger3.d("Utils", e);
					}
				}
				
				DesktopItemUtils.runOnUiThread(act, new HomeSyncResultTask(listener, (byte) 1));
			}
		}
	}
	
	/**
	 * Builds the kind 16 page replacement job.
	 */
	public UiUpdateTask(int pageIndex, Activity activity, HomeSyncCallback listener, ArrayList items)
	{
		kind = 16;
		slot = pageIndex;
		target = activity;
		extra = listener;
		payload = items;
	}
	
	/**
	 * Kind 15. Runs a QueuedTask on the event repository, then checks for an active, connected
	 * network. If there is one, it uploads now with the same attempt number; if not, it queues a
	 * ConnectionFallbackTask. A NetworkException reschedules the upload with attempt + 1. onDone
	 * runs in every case, even when an exception other than NetworkException leaves the method.
	 */
	private void checkNetworkAndConnect()
	{
		ConnectionTask task = (ConnectionTask) target;
		ConnectionRequest request = (ConnectionRequest) extra;
		int attempt = slot;
		Runnable onDone = (Runnable) payload;
		
		EventRepository queue = (EventRepository) task.taskQueue;
		
		try
		{
			EventRepository repository = (EventRepository) task.eventRepository;
			// Fails fast with a NullPointerException, which the NetworkException catch does not
			// catch; the finally block still runs onDone.
			Objects.requireNonNull(repository);
			queue.runGuarded(new QueuedTask(repository, (byte) 1));
			
			ConnectivityManager manager = (ConnectivityManager) ((Context) task.context).getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			
			if (info != null && info.isConnected())
			{
				task.upload(request, attempt);
			}
			else
			{
				queue.runGuarded(new ConnectionFallbackTask(task, request, attempt));
			}
		}
		catch (NetworkException ignored)
		{
			SharedHelper scheduler = (SharedHelper) task.scheduler;
			scheduler.scheduleUpload(request, attempt + 1, false);
		}
		finally
		{
			onDone.run();
		}
	}
	
	/**
	 * Kind 18. Records from the mic into the caller's buffer until recording stops, the buffer
	 * fills, or a read returns nothing. It posts a level for the meter after each chunk, saves
	 * longer clips as raw PCM, and finally posts CountUpRunnable with the buffer, the sample count
	 * and the rate, whether or not the clip was saved.
	 */
	private void saveRecording()
	{
		VoiceChangerView changer = (VoiceChangerView)this.target;
		final short[] buffer = (short[])this.payload;
		final AudioRecord rec = (AudioRecord)this.extra;
		final int rate = this.slot;
			int total = 0;
			int nread;
			// At 44100 Hz a chunk is 882 samples.
			short[] part = new short[rate / 50]; // ~20 ms readings = smooth meter
			try
			{
				rec.startRecording();
				while (changer.recording && total < buffer.length)
				{
					// The read is capped at the space left in buffer, so the arraycopy below never
					// overruns it.
					nread = rec.read(part, 0, Math.min(part.length, buffer.length - total));
					if (nread <= 0) break;
					System.arraycopy(part, 0, buffer, total, nread);
					total += nread;
					int peak = 0;
					for (int i = 0; i < nread; i++)
					{
						peak = Math.max(peak, Math.abs(part[i]));
					}
					// Scales the chunk's peak to 0..1 with 9000 as full scale: a peak of 4500
					// gives 0.5, and 12000 gives 1.
					final float level = Math.min(1f, peak / 9000f);
					changer.mainHandler.post(new RecordingLevelTask(changer, level, (byte) 3));
				}
				rec.stop();
			}
			catch (IllegalStateException ignored) {}
			finally
			{
				// Releases the recorder whether capture ended normally or not.
				rec.release();
			}
			// At 44100 Hz the clip needs more than 11025 samples to be written.
			if (total > rate / 4)
			{ // keep clips longer than a quarter second
				try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(changer.clipFile)))
				{
					// Writes each 16-bit sample low byte first (little-endian PCM): a sample of
					// 0x1234 becomes bytes 0x34 then 0x12.
					byte[] bytes = new byte[total * 2];
					for (int i = 0; i < total; i++)
					{
						bytes[i * 2] = (byte)buffer[i];
						bytes[i * 2 + 1] = (byte)(buffer[i] >> 8);
					}
					stream.write(bytes);
					// Stores the rate beside the clip, since the file holds raw samples with no
					// header.
					changer.prefs.edit().putInt("rate", rate).apply();
				}
				catch (IOException ignored)
				{
				}
			}
			changer.mainHandler.post(new CountUpRunnable(changer, buffer, total, rate, (byte)23));
	}
	
	@Override
	public final void run()
	{		byte kind = this.kind;
		
		switch (kind) {
			// Runs for every kind without its own case (22 from the first constructor). If fewer
			// files are ready than were requested, a failure toast is shown. With at least one
			// ready file, the nine photo slots and their cached previews are cleared and refilled
			// from the staged files.
			default: {
				TracingToolView tool;
				Context toolContext;
				ArrayList files;
				tool = (TracingToolView) target;
				files = (ArrayList) payload;
				toolContext = (Context) extra;
				if (slot < files.size()) {
					FileUtils.showToast(toolContext, R.string.ap_photokit_open_failed);
				}

				// With zero ready files the existing photo set is left as it is.
				if (slot != 0) {
					// Clears all nine slots first, so a new set of 3 replacing an old set of 6
					// leaves no stale photos in slots 3 to 5.
					for (int index = 0; index < 9; ++index) {
						tool.photoFile(index).delete();

						tool.content2[index] = null;
					}

					for (int index = 0; index < slot; ++index) {
						(new File(tool.storageDir, FileNames.indexed(index, "in"))).renameTo(tool.photoFile(index));
					}

					// Saves the new count and resets the shown index to 0 before reloading the
					// preview.
					tool.setIndex = slot;
					tool.currentIndex = 0;
					tool.prefs.edit().putInt("count", tool.setIndex).putInt("shown", 0).apply();
					tool.loadPreview();
				}

				return;
			}

			case 21: {
				TracingToolView tool;
				tool = (TracingToolView) target;
				Bitmap preview;
				Bitmap[] previews;
				preview = (Bitmap) extra;
				previews = (Bitmap[]) payload;
				tool.preview = preview;
				// Copies the first slot previews; slot must not exceed the length of either array,
				// or arraycopy throws.
				System.arraycopy(previews, 0, tool.content2, 0, slot);
				tool.buildControls();
				((PhotoKitGridView) tool.container).invalidate();
				return;
			}

			case 20:
			{
				final BitmapView bitmapView = (BitmapView) this.target;
				final WallpaperSource source = (WallpaperSource) this.extra;
				// which is the WallpaperManager flag set (system, lock, or both) passed to
				// setBitmap.
				final int which = this.slot;
				final Context context2 = (Context) this.payload;
				Bitmap bitmap = null;
				boolean applied = false;
				try {
					bitmap = bitmapView.renderBitmap(source);
					if (bitmap != null) {
						WallpaperManager.getInstance(context2).setBitmap(bitmap, null, true, which);
						applied = true;
					}
				} catch (final IOException | RuntimeException | OutOfMemoryError ignored) {
				} finally {
					if (bitmap != null) {
						// Recycled after setBitmap has returned, or after a failure, so the large
						// bitmap's memory is freed at once.
						bitmap.recycle();
					}
				}
				// Reports the outcome on the main thread.
				FileUtils.runOnMain(new BitmapResultTask((byte)5, bitmapView, context2, applied));
				return;
			}
			case 19: {
					Runnable onReady;
					VoiceChangerView changer;
					short[] processed;
					changer = (VoiceChangerView) target;
					processed = (short[]) extra;
					onReady = (Runnable) payload;
					changer.playButton.setEnabled(true);
					changer.processedSamples = processed;
					changer.processedKey = slot;
					int effect = changer.effectIndex;
					// slot is the key of the settings the samples were made for: effect × 1000,
					// plus round(speed × 100) for effect 7. Effect 7 at speed 1.25 gives 7125, and
					// effect 3 gives 3000. The samples are always stored, but onReady runs only
					// when the key matches the current selection.
					if (effect * 1000 + (effect == 7 ? Math.round(changer.speed * 100.0F) : 0) == slot) {
						onReady.run();
					}

					return;
				}

				case 18: {
					saveRecording();
					return;
				}

				case 17: {
					addHomeItem();
					return;
				}

				case 16: {
					replaceHomeItems();
					return;
				}
			case 15: {
					checkNetworkAndConnect();
					return;
				}

				case 14: {
					final TextToolsView host = (TextToolsView) this.target;
					final String text = (String) this.extra;
					final Locale locale = (Locale) this.payload;
					final int task = this.slot;
				// Counts are computed on this worker thread; only the result is posted back,
				// tagged with the request number in task.
				final int[] counts = TextToolsView.computeCounts(text, locale);
					host.handler.post(new DispatchRunnable(host, task, counts, (byte) 8));
					return;
				}
			case 13:
			{
				final SudokuView view = (SudokuView) this.target;
				final int[] solution = (int[]) this.extra;
				final int[] puzzle = (int[]) this.payload;
				final int task = this.slot;
				// A puzzle from an older generation request is dropped.
				if (task == view.generationId) {
					// 81 cells form the 9×9 grid. The puzzle goes into both givens and values, so
					// play starts from the given digits, and all pencil notes are cleared.
					System.arraycopy(solution, 0, view.solution, 0, 81);
					System.arraycopy(puzzle, 0, view.givens, 0, 81);
					System.arraycopy(puzzle, 0, view.values, 0, 81);
					java.util.Arrays.fill(view.noteMasks, 0);
					view.generated = true;
					view.startTimeMillis = view.now();
					view.invalidate();
				}
				return;
			}
			case 12:
			{
				final StatisticsView v = (StatisticsView) this.target;
				ParseResult p = (ParseResult) this.extra;
				StatsResult r = (StatsResult) this.payload;
				if (slot != v.parseId) break; // superseded by a newer parse
				final TextView status = v.statusText;
				final ChartView chart = v.chart;
				final Context c = v.getContext();
				final LinearLayout results = v.resultsLayout;
				results.removeAllViews();
				if (p.error != null) {
					String msg = p.error;
					// Long parse errors are cut to 24 characters plus an ellipsis: a 30-character
					// error shows its first 24.
					if (msg.length() > 24) {
						msg = msg.substring(0, 24).concat("\u2026");
					}
					status.setText(c.getString(R.string.tl_stats_bad, msg));
					status.setVisibility(View.VISIBLE);
					results.setVisibility(View.GONE);
					chart.setVisibility(View.GONE);
					((View) chart.getParent()).setVisibility(View.GONE);
				} else if (r == null) {
					status.setText(R.string.tl_stats_empty);
					status.setVisibility(View.VISIBLE);
					results.setVisibility(View.GONE);
					((View) chart.getParent()).setVisibility(View.GONE);
				} else {
					status.setVisibility(View.GONE);
					results.setVisibility(View.VISIBLE);
					((View) chart.getParent()).setVisibility(View.VISIBLE);
					chart.setVisibility(View.VISIBLE);
					// Minimum and maximum are taken from the first and last entries, so r.values
					// must be sorted ascending and hold at least one value.
					int n = r.values.length;
					final double lo = r.values[0];
					final double hi = r.values[n - 1];
					// Each PrefsUtil.addRow call receives the current label, a value and the
					// resource id of the next statistic, and the string it returns becomes the
					// next call's label. That is why each value sits beside the next row's id, and
					// why the last label (outliers) goes to the ViewFactory2.addRow call at the
					// end.
					String table = c.getString(R.string.tl_stats_count);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(n), c, R.string.tl_stats_sum);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.sum), c, R.string.tl_stats_mean);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.mean), c, R.string.tl_stats_median);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.median), c, R.string.tl_stats_mode);
					final java.util.ArrayList<Double> modeVals = r.modes;
					final String modeText;
					if (modeVals.isEmpty()) {
						modeText = v.getContext().getString(R.string.tl_stats_mode_none);
					} else {
						final StringBuilder mb = new StringBuilder();
						// Lists at most 8 modes joined by "; ". With 11 modes, 8 are shown
						// followed by a note for the 3 more.
						for (int i = 0; i < Math.min(8, modeVals.size()); i++) {
							if (mb.length() > 0) {
								mb.append("; ");
							}
							mb.append(NumberFormatHelper.format(modeVals.get(i)));
						}
						if (modeVals.size() > 8) {
							mb.append(' ').append(v.getContext().getString(R.string.tl_stats_more, modeVals.size() - 8));
						}
						// Wraps the mode list with modeCount, the number of times each mode
						// occurs.
						modeText = v.getContext().getString(R.string.tl_stats_mode_times, mb.toString(), r.modeCount);
					}
					table = PrefsUtil.addRow(results, table, modeText, c, R.string.tl_stats_min);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(lo), c, R.string.tl_stats_max);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(hi), c, R.string.tl_stats_range);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(hi - lo), c, R.string.tl_stats_var_pop);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.populationVariance), c, R.string.tl_stats_sd_pop);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(Math.sqrt(r.populationVariance)), c, R.string.tl_stats_var_sample);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.sampleVariance), c, R.string.tl_stats_sd_sample);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(Math.sqrt(r.sampleVariance)), c, R.string.tl_stats_q1);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.q1), c, R.string.tl_stats_q3);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.q3), c, R.string.tl_stats_iqr);
					table = PrefsUtil.addRow(results, table, NumberFormatHelper.format(r.q3 - r.q1), c, R.string.tl_stats_outliers);
					final java.util.ArrayList<Double> o = r.outliers;
					final String oText;
					if (o.isEmpty()) {
						oText = v.getContext().getString(R.string.tl_stats_none);
					} else {
						final StringBuilder ob = new StringBuilder();
						// Outliers are listed with the same limit of 8 and the same note for the
						// rest.
						for (int i = 0; i < Math.min(8, o.size()); i++) {
							if (ob.length() > 0) {
								ob.append("; ");
							}
							ob.append(NumberFormatHelper.format(o.get(i)));
						}
						if (o.size() > 8) {
							ob.append(' ').append(v.getContext().getString(R.string.tl_stats_more, o.size() - 8));
						}
						oText = ob.toString();
					}
					ViewFactory2.addRow(results, table).setText(oText);
					final double[] chartValues = r.values;
					final double chartQ1 = r.q1;
					final double chartMedian = r.median;
					final double chartQ3 = r.q3;
					final String chartHistTitle = c.getString(R.string.tl_stats_histogram);
					final String chartBoxTitle = c.getString(R.string.tl_stats_boxplot);
					chart.scatterMode = false;
					chart.values = chartValues;
					chart.q1 = chartQ1;
					chart.median = chartMedian;
					chart.q3 = chartQ3;
					// Tukey fences at 1.5 × IQR: with q1 = 10 and q3 = 20 the fences are -5 and
					// 35.
					final double fence = (chartQ3 - chartQ1) * 1.5;
					chart.lowerFence = chartQ1 - fence;
					chart.upperFence = chartQ3 + fence;
					chart.histogramTitle = chartHistTitle;
					chart.boxplotTitle = chartBoxTitle;
					chart.requestLayout();
					chart.invalidate();
				}
				break;
			}
			case 11:
			{
				final StatisticsView v = (StatisticsView) this.target;
				String text = (String) this.extra;
				Double queryX = (Double) this.payload;
				// Kind 11 parses x,y pairs from text and fits a least-squares line on this worker
				// thread, then posts the result to the main handler, tagged with slot.
				RegressionResult r = new RegressionResult();
				r.queryX = queryX;
				java.util.ArrayList<double[]> pts = new java.util.ArrayList<>();
				String[] lines = text.split("\\r?\\n");
			for (int y = 0, n = lines.length; y < n; ++y)
			{
				// Parentheses become spaces, so "(1, 2)" parses like "1, 2". Blank lines are
				// skipped.
				String line = lines[y].replace('(', ' ').replace(')', ' ').trim();
				if (!line.isEmpty())
				{
					String[] f;
					// A semicolon separates the two numbers when present, which lets commas serve
					// as decimal marks. Otherwise commas and whitespace both split. If that does
					// not give exactly two parts, the line is split on whitespace only, so "1,5 2"
					// becomes "1,5" and "2".
					if (line.indexOf(';') >= 0)
					{
						f = line.split("\\s*;\\s*");
					}
					else
					{
						f = line.split("[,\\s]+");
						if (f.length != 2) f = line.split("\\s+");
					}
					double[] pt = null;
					if (f.length == 2)
					{
						Double xv = NumberFormatHelper.parseNumber(f[0]);
						Double yv = NumberFormatHelper.parseNumber(f[1]);
						if (xv != null && yv != null) pt = new double[]{xv, yv};
					}
					if (pt == null)
					{
						// Records the 1-based number of the first bad line and stops parsing;
						// pairs read before it are kept and still fitted.
						r.errorLine = y + 1;
						break;
					}
					pts.add(pt);
				}
			}
			int n = pts.size();
			r.xs = new double[n];
			r.ys = new double[n];
			for (int k = 0; k < n; ++k)
			{
				r.xs[k] = pts.get(k)[0];
				r.ys[k] = pts.get(k)[1];
			}
			// With fewer than two points, slope, intercept and correlation keep their defaults.
			// Example: (1,2), (2,4), (3,6) give means 2 and 4, sxx = 2 and sxy = 4, so slope 2,
			// intercept 0, syy = 8 and correlation 4 / √16 = 1.
			if (n >= 2)
			{
				double sx = 0, sy = 0;
				for (int k = 0; k < n; ++k)
				{
					sx += r.xs[k];
					sy += r.ys[k];
				}
				double mx = sx / n;
				double my = sy / n;
				double sxx = 0, syy = 0, sxy = 0;
				for (int k = 0; k < n; ++k)
				{
					double dx = r.xs[k] - mx;
					double dy = r.ys[k] - my;
					sxx += dx * dx;
					syy += dy * dy;
					sxy += dx * dy;
				}
				// All x values are equal, so the line is vertical and has no slope.
				if (sxx == 0)
				{
					r.vertical = true;
				}
				else
				{
					r.slope = sxy / sxx;
					r.intercept = my - r.slope * mx;
					// When all y values are equal, syy is 0 and the correlation is undefined, so
					// it is set to NaN.
					r.correlation = syy == 0 ? Double.NaN
						: sxy / Math.sqrt(sxx * syy);
				}
			}
			NumberFormatHelper.mainHandler.post(new DispatchRunnable(v, slot, r, (byte) 6));
			break;
		}
		
		case 10:
		{
			QrMakerView v;
			PrayerSettings i;
			String y;
			v = (QrMakerView) target;
			i = (PrayerSettings) extra;
			y = (String) payload;
			// showCode receives the too-long message id for input that does not fit in a code.
			if (slot != v.requestId) break; // superseded by newer input
			v.showCode(i, y, R.string.tl_qrmaker_too_long);
			break;
		}
		case 9:
		{
			PdfPageView y;
			Bitmap i;
			PdfRenderer old;
			y = (PdfPageView) target;
			i = (Bitmap) extra;
			old = (PdfRenderer) payload;
			// The page is always removed from the pending set, even when no bitmap arrived, so it
			// can be requested again.
			y.pendingPages.remove(Integer.valueOf(slot));
			// The bitmap is cached only if the document's renderer is the one it was drawn with,
			// so a page from a replaced document is not shown.
			if (i != null && y.renderer == old)
			{
				y.pageCache.put(slot, i);
				y.invalidate();
			}
		}
		break;
		case 8:
		{
			final NumbersTool v = (NumbersTool) target;
			BigInteger bigIntegerVal = (BigInteger) this.extra;
			PrimeNumberResult pfr = (PrimeNumberResult) this.payload;
			int y = this.slot;
			// Results for an older factoring task are dropped. The current one clears v.task once
			// its result is shown.
			if (y != v.taskId) break;
			v.task = null;
			final Context c = v.getContext();
			v.primeError.setVisibility(View.GONE);
			final LinearLayout out = v.primeRows;
			out.setVisibility(View.VISIBLE);
			out.removeAllViews();
			CharSequence label = c.getText(R.string.tl_numbers_is_prime);
			CharSequence prime = c.getText(pfr.isPrime ? R.string.tl_numbers_yes : R.string.tl_numbers_no);
			ViewFactory2.addRow(out, label).setText(prime);
			StringBuilder factorSb = new StringBuilder();
			BigInteger divCount = BigInteger.ONE;
			// Factors come from a TreeMap, so they print in ascending order. The divisor count is
			// the product of (exponent + 1): 360 = 2³ × 3² × 5 gives 4 × 3 × 2 = 24.
			for (Map.Entry<?, Integer> fe : ((TreeMap<?, Integer>) pfr.factors).entrySet()) {
				if (factorSb.length() > 0) {
					factorSb.append(" \u00d7 ");
				}
				factorSb.append(fe.getKey());
				int ee = fe.getValue();
				if (ee > 1) {
					factorSb.append(NumberFormatHelper.superscript(ee));
				}
				divCount = divCount.multiply(BigInteger.valueOf(ee + 1));
			}
			// remainder is the part left unsplit. It is shown as its own factor, and the divisor
			// row is left out because the count would be incomplete.
			if (pfr.remainder != null) {
				if (factorSb.length() > 0) {
					factorSb.append(" \u00d7 ");
				}
				factorSb.append(c.getString(R.string.tl_numbers_unsplit, pfr.remainder.toString()));
			}
			label = c.getText(R.string.tl_numbers_factors);
			String factorStr = bigIntegerVal + " = " + factorSb;
			ViewFactory2.addRow(out, label).setText(factorStr);
			if (pfr.remainder == null) {
				label = c.getText(R.string.tl_numbers_divisors);
				ViewFactory2.addRow(out, label).setText(divCount.toString());
			}
			if (pfr.previousPrime != null) {
				label = c.getText(R.string.tl_numbers_previous);
				ViewFactory2.addRow(out, label).setText(pfr.previousPrime.toString());
			}
			label = c.getText(R.string.tl_numbers_next);
			ViewFactory2.addRow(out, label).setText(pfr.nextPrime.toString());
		}
		break;
		case 7:
		{
			MainActivity y = (MainActivity) target;
			Uri i = (Uri) extra;
			Runnable old = (Runnable) payload;
			String photoUri = null;
			
			try
			{
				// The first pass reads only the image size (inJustDecodeBounds), without decoding
				// pixels.
				android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				try (java.io.InputStream in = y.getContentResolver().openInputStream(i))
				{
					BitmapFactory.decodeStream(in, null, bounds);
				}
				if (bounds.outWidth > 0 && bounds.outHeight > 0)
				{
					android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
					opts.inSampleSize = 1;
					// Doubles the sample size while the shorter side would stay at least 256: for
					// 3000×4000 the steps are 1, 2, 4, 8, giving about 375×500.
					while (Math.min(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= 256)
					{
						opts.inSampleSize *= 2;
					}
					Bitmap decoded;
					// The stream is opened again for each pass, because each decode consumes it.
					try (java.io.InputStream in2 = y.getContentResolver().openInputStream(i))
					{
						decoded = BitmapFactory.decodeStream(in2, null, opts);
					}
					if (decoded != null)
					{
						int rot = 0;
						// Reads the EXIF orientation to find the rotation; any failure leaves the
						// rotation at 0.
						try (java.io.InputStream ei = y.getContentResolver().openInputStream(i))
						{
							if (ei != null)
							{
								int or = new android.media.ExifInterface(ei).getAttributeInt(
									android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
								if (or == android.media.ExifInterface.ORIENTATION_ROTATE_90) rot = 90;
								else if (or == android.media.ExifInterface.ORIENTATION_ROTATE_180) rot = 180;
								else if (or == android.media.ExifInterface.ORIENTATION_ROTATE_270) rot = 270;
							}
						}
						catch (Exception ignored)
						{
						}
						
						// Takes a centered square of the shorter side, rotates it, and scales it
						// to 256×256.
						int side = Math.min(decoded.getWidth(), decoded.getHeight());
						android.graphics.Matrix matrix = new android.graphics.Matrix();
						matrix.postRotate(rot);
						matrix.postScale(256f / side, 256f / side);
						Bitmap square = Bitmap.createBitmap(
							decoded, (decoded.getWidth() - side) / 2, (decoded.getHeight() - side) / 2, side, side,
							matrix, true);
						
						File dir = new File(y.getFilesDir(), "contact_photos");
						if (dir.isDirectory() || dir.mkdirs())
						{
							// Lists the older photos for this slot before the new file is written,
							// so the new file is not among them.
							File[] old2 = dir.listFiles(new ContactPhotoFileFilter(slot));
							File outFile = new File(dir, slot + "_" + System.currentTimeMillis() + ".jpg");
							boolean saved;
							try (java.io.FileOutputStream out = new java.io.FileOutputStream(outFile))
							{
								saved = square.compress(Bitmap.CompressFormat.JPEG, 90, out);
								if (!saved)
								{
									outFile.delete();
								}
							}
							if (saved)
							{
								// Old photos are deleted only after the new JPEG is saved, so a
								// failed save keeps the previous photo.
								if (old2 != null)
								{
									for (File o : old2) o.delete();
								}
								photoUri = Uri.fromFile(outFile).toString();
							}
						}
					}
				}
			}
			catch (Exception exc)
			{
				Logger3.d("MainActivity", exc);
			}
			String rel = photoUri;
			if (rel != null)
			{
				// A saved photo's file URI is written to the database with the slot as the item
				// id.
				RoomQueryHelper.runQuery(((AppDatabase_Impl) FileExplorerApp.getInstance().getDataStore().database), false, true, new ViewItemTask(rel, slot, (byte) 1));
			}
			// Always posts back, with a null URI when decoding or saving failed, along with the
			// caller's runnable.
			y.postToUi(new TaskRunnable(y, rel, old, (byte) 16));
		}
		break;
		
		case 6:
		{
			MainActivity v = (MainActivity) target;
			String i = (String) this.extra;
			ArrayList<ThemeResourceEntry> y = (ArrayList<ThemeResourceEntry>) this.payload;
			int old = this.slot;
			
			ThemeIconSet icons = new ThemeIconSet(i);
			// The "local:" prefix marks the built-in theme, which loads its icons by key from the
			// app itself.
			if (i.startsWith("local:"))
			{
				// Built-in theme: icons come from the app's own assets
				try
				{
					icons.startMenuNormal = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.normal.startmenu"));
					icons.startMenuSelected = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.selected.startmenu"));
					icons.taskbarArrow = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.taskbar.arrow"));
					icons.taskbarPeople = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.taskbar.people"));
					icons.taskbarCortana = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.taskbar.cortana"));
					icons.notification = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.notification"));
					icons.newNotification = v.prepareIcon(ThemeIconsHelper.loadIcon(v, "computer.new.notification"));
				}
				catch (Exception ex)
				{
					Logger3.d("MainActivity", ex);
				}
			}
			else
			{
				try {
					// Other themes come from the stored package's resources; entries with unknown
					// keys are ignored.
					String pkg = AppPrefs.getStoredPackageName(v);
					Resources tRes = v.getPackageManager().getResourcesForApplication(pkg);
					for (ThemeResourceEntry entry : y)
					{
						switch (entry.key)
						{
							case "computer.taskbar.cortana":
								icons.taskbarCortana = v.prepareIcon(MainActivity.loadThemeDrawable(entry, tRes, pkg));
								break;
							case "computer.taskbar.people":
								icons.taskbarPeople = v.prepareIcon(MainActivity.loadThemeDrawable(entry, tRes, pkg));
								break;
							case "computer.normal.startmenu":
							{
								Drawable iconDrawable = MainActivity.loadThemeDrawable(entry, tRes, pkg);
								if (iconDrawable != null) icons.startMenuNormal = v.prepareIcon(v.prepareIcon(iconDrawable));
								break;
							}
							case "computer.notification":
								icons.notification = v.prepareIcon(MainActivity.loadThemeDrawable(entry, tRes, pkg));
								break;
							case "computer.taskbar.arrow":
								icons.taskbarArrow = v.prepareIcon(MainActivity.loadThemeDrawable(entry, tRes, pkg));
								break;
							case "computer.new.notification":
								icons.newNotification = v.prepareIcon(MainActivity.loadThemeDrawable(entry, tRes, pkg));
								break;
							case "computer.selected.startmenu":
							{
								Drawable iconDrawable = MainActivity.loadThemeDrawable(entry, tRes, pkg);
								if (iconDrawable != null) icons.startMenuSelected = v.prepareIcon(v.prepareIcon(iconDrawable));
								break;
							}
							default:
								break;
						}
					}
				}
				catch (Exception ex) {
					Logger3.d("MainActivity", ex);
				}
			}
			v.runOnUiThread(new TaskRunnable6(v, old, icons, (byte) 21));
		}
		break;
		case 5:
		{
			GameMenuPanel v = (GameMenuPanel) this.target;
			View i = (View) this.extra;
			ActionRunnable5 y = (ActionRunnable5) this.payload;
			int old = this.slot;
			ViewGroup card = v.cardContent;
			// Dropped if the session changed or the overlay is no longer visible.
			if (old != v.sessionToken || v.overlayRoot.getVisibility() != View.VISIBLE) break;
			if (v.isCompactScreen()) i.setVisibility(View.GONE);
			TextView empty = v.createBodyText(0);
			empty.setText(R.string.online_nobody_yet);
			// Both views are inserted before the card's last child, which stays at the bottom.
			card.addView(empty, card.getChildCount() - 1);
			View copy = v.createGradientButton(GameMenuPanel.GRADIENT_SECONDARY, R.string.online_invite_button);
			copy.setOnClickListener(new ButtonClickListener(v, y, (byte) 26));
			card.addView(copy, card.getChildCount() - 1, v.createButtonParams(12));
		}
		break;
		case 4:
		{
			HomeItem v = (HomeItem) target;
			String y = (String) extra;
			MainActivity old = (MainActivity) payload;
			v.label = y;
			// Updates the label first, then refreshes only the first type 5 item on that page
			// whose label matches.
			HomeScreenView i = old.getHomeScreen(slot);
			if (i != null)
			{
				for (int k = 0; k < i.items.size(); ++k)
				{
					HomeItem c = i.items.get(k);
					if (c.itemType == 5 && y.equals(c.label))
					{
						i.refreshItem(c);
						break;
					}
				}
			}
		}
		break;
		case 3:
		{
			final ArrayList<HomeItem> page = (ArrayList<HomeItem>) this.payload;
			final Activity act = (Activity) this.target;
			final int pageIndex = this.slot;
			final IconLoadListener cb = (IconLoadListener) this.extra;

			// Load icons off the main thread
			for(int i = 0; i < page.size(); i++)
			{
				HomeItem item = page.get(i);
				// Skips items that already have an icon and types that never show one.
				if(item.hasIcon() || HashUtils.isIconlessType(item.itemType)) continue;
				try
				{
					item.icon = HomeIconLoader.loadIcon(act, item, pageIndex, ThemeProvider.currentIconPack(act));
				}
				catch(Exception e)
				{
					// A failed item keeps no icon and the rest of the page still loads.
					Log.e("HomeIconLoader", "icon failed for "+item.label+": "+e.getMessage());
				}
			}

			// Hand the loaded page back on the UI thread
			act.runOnUiThread(new DispatchRunnable2(cb, page));
		}
		break;
		case 2: {
			ChooseActionAdapter adapter = (ChooseActionAdapter) target;
			adapter.onFontReady((FontItem) extra, (File) payload, slot);
		} break;
		case 1:
		{
			final DepthTiltSensor h = (DepthTiltSensor)target;
			final SensorManager manager = (SensorManager)extra;
			Sensor sensor = (Sensor) payload;
			// Asks for a 16000 µs sampling period (about 62.5 Hz), with events delivered on the
			// sensor's handler. If registration fails, a kind 4 BaseWatcher carrying slot is
			// posted instead.
			if(!manager.registerListener(h, sensor, 16_000, h.handler)) h.handler.post(new BaseWatcher(h, slot, (byte) 4));
			break;
		}
		case 0:
		{
			AnagramView v = (AnagramView)this.target;
			char[] i = (char[]) this.extra;
			ArrayList<String> y = (ArrayList<String>) this.payload;
			int old = this.slot;
			// Only the current round is applied. Each letter gets a fresh used flag, and the start
			// time uses uptimeMillis.
			if (old == v.roundId)
			{
				v.letters = i;
				v.tileUsed = new boolean[i.length];
				v.validWords = y;
				v.playing = true;
				v.shuffleStartTime = SystemClock.uptimeMillis();
				v.invalidate();
			}
		}
	}
	}
	
}
