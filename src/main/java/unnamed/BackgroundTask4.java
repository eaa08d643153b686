/*
 * Runs one of many small jobs chosen by a byte code, and each job casts its two untyped arguments
 * to the types it expects. Codes 0 to 14 each have their own case, and any other code runs the
 * default target-attachment job. Callers build an instance with the code and arguments and hand it
 * to a thread, handler or executor. A mismatched argument therefore fails only when run executes,
 * with a ClassCastException. Case 13 builds a sorted zone list and posts a new instance with code
 * 14 to the tool's handler, which builds the city picker dialog from that list.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.icu.text.TimeZoneNames;
import android.icu.util.ULocale;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.WidgetModel;
import com.calroro.computerlauncher2.tools.AppReminders;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class BackgroundTask4 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0–14 falls through to the default branch.
     */
    public final byte taskType;
    /**
     * Untyped payloads whose real types depend on taskType; each case casts them on entry.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The parameters come in the order (first, second, type), which differs from the field order.
     */
    public BackgroundTask4(Object firstArg, Object secondArg, byte taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Runnable runnable = (Runnable) this.firstArg;
                ResourceReleaser releaser = (ResourceReleaser) this.secondArg;
                // The wrapped task runs and release is called afterwards even if the task throws;
                // the exception still reaches run's caller.
                try {
                    runnable.run();
                    return;
                } finally {
                    releaser.release();
                }
            case 1:
                TypingLessonView typingLessonView = (TypingLessonView) this.firstArg;
                Context context = (Context) this.secondArg;
                // Nothing is shown without an input field, and the second null check covers a
                // missing input method service.
                if (typingLessonView.inputField != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
                    if (imm != null) {
                        imm.showSoftInput(typingLessonView.inputField, 0);
                    }
                    return;
                }
                return;
            case 2:
                // Writes the list through the holder's store under its secondary key, casting kind
                // and secondary to the types the write call takes.
                UserMetadataHolder userMetadataHolder = (UserMetadataHolder) this.firstArg;
                List list = (List) this.secondArg;
                ((MetadataFileStore) userMetadataHolder.kind).write((String) userMetadataHolder.secondary, list);
                return;
            case 3:
                BluetoothAdapter adapter = (BluetoothAdapter) this.firstArg;
                Context context_t = (Context) this.secondArg;
                // Flips the Bluetooth state. These calls can throw, for example without the needed
                // permission, and then a StartupTask with code 16 is posted instead.
                try {
                    if (adapter.isEnabled())
                        adapter.disable();
                    else
                        adapter.enable();
                } catch (Exception unused) {
                    // Uses the main looper so the follow-up runs on the main thread, whichever
                    // thread runs this job.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new StartupTask(context_t, (byte) 16));
                }
                return;
            case 4:
                Activity activity = (Activity) this.firstArg;
                File file = (File) this.secondArg;
                try {
                    // A dummy file makes the media scanner pick up the folder
                    File file_t = new File(file.getAbsolutePath() + File.separator + "dummy.txt");
                    DocumentFileWrapper documentFileWrapper = null;
                    // A folder that is not under the first secondary-storage root, or any folder
                    // when there is no secondary storage, gets the dummy file directly. If that
                    // creation fails, only the folder path is scanned and no cleanup callback is
                    // attached. Otherwise the dummy is created through a document session, and the
                    // wrapper stays null when no session is found.
                    if (!DialogUtils.hasSecondaryStorage(activity) || !file.getAbsolutePath().startsWith(DialogUtils.getExternalStorageRoots(activity)[0])) {
                        if (!DialogUtils.createFile(file_t)) {
                            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                            return;
                        }
                    } else {
                        File folder = new File(file.getAbsolutePath());
                        DocumentSession documentSession = DialogUtils.findDocumentFile(activity, folder);
                        if (documentSession != null) {
                            documentFileWrapper = documentSession.createFile("txt", "dummy");
                        }
                    }
                    // The scan callback receives the document wrapper (null on the direct-file
                    // path or without a session), the dummy file and the activity.
                    MediaScannerConnection.scanFile(activity, new String[]{file_t.toString()}, null, new DummyFileCleanup(documentFileWrapper, file_t, activity));
                    return;
                } catch (Exception e) {
                    // Any failure, including one from file creation or the session lookup, is
                    // reported and swallowed.
                    ErrorReporter.report("Util", e);
                    return;
                }
            case 5:
                MediaPlayer mediaPlayer = (MediaPlayer) this.firstArg;
                Surface surface = (Surface) this.secondArg;
                ThreadPoolExecutor threadPoolExecutor = VideoWallpaperView.executor;
                // A failing stop, for example in a state where stopping is not allowed, is ignored
                // so release still runs; a release failure is reported instead.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                    } catch (Exception unused3) {
                    }
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        ErrorReporter.report("VideoWallpaperView", e);
                    }
                }
                // The surface is released even when the player was null.
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 6:
                ChooseActionAdapter chooseActionAdapter = (ChooseActionAdapter) this.firstArg;
                // Starts the intent from the adapter's context, cast to Context.
                Intent intent = (Intent) this.secondArg;
                ((Context) chooseActionAdapter.context).startActivity(intent);
                return;
            case 7:
                Context context_t2 = (Context) this.firstArg;
                JSONObject jsonObject = (JSONObject) this.secondArg;
                // optLong returns 0 when "id" is absent, so such entries cancel and schedule
                // reminders under id 0.
                long id = jsonObject.optLong("id");
                // Cancelling comes before scheduling. A missing expiry therefore leaves the entry
                // with no reminders, and a changed expiry replaces the old reminders.
                MonthsPrefsStore.cancelReminders(context_t2, id);
                LocalDate expiry = MonthsPrefsStore.expiryDate(jsonObject);
                if (expiry != null) {
                    long now = System.currentTimeMillis();
                    // Reminders are due 30 and 7 days before expiry at 09:00 local time. For id
                    // 42, the keys are "warranty:42:30" and "warranty:42:7".
                    int[] offsets = {30, 7};
                    for (int daysBefore : offsets) {
                        long triggerAt = expiry.minusDays((long) daysBefore).atTime(LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                        // Triggers already in the past are skipped. An item expiring in 10 days
                        // gets only the 7-day reminder, and one expiring in 3 days gets none.
                        if (triggerAt > now) {
                            AppReminders.schedule(context_t2,
                                    "warranty:" + id + ":" + daysBefore,
                                    triggerAt, 0L,
                                    context_t2.getString(R.string.ap_warranty_reminder_title),
                                    context_t2.getString(R.string.ap_warranty_reminder_text,
                                            jsonObject.optString("name"),
                                            DialogHelper.formatDate(expiry),
                                            daysBefore),
                                    Tool.WARRANTY);
                        }
                    }
                }
                return;
            case 8:
                // The shared one-element array marks the signal as handled, so later tasks given
                // the same array neither cancel again nor call onCancelled.
                boolean[] consumed = (boolean[]) this.firstArg;
                if (!consumed[0]) {
                    consumed[0] = true;
                    ((CancellationSignal) this.secondArg).cancel();
                    CancelCallbacks.onCancelled();
                }
                return;
            case 9:
                Context context_t3 = (Context) this.firstArg;
                ValueSupplier2 valueSupplier2 = (ValueSupplier2) this.secondArg;
                ExecutorService executorService = WeatherRepository.executor;
                try {
                    // Throws NullPointerException early on a null context, which the outer catch
                    // turns into an UNAVAILABLE status.
                    context_t3.getClass();
                    Location location = WeatherRepository.currentLocation(context_t3);
                    // Without a location fix, no network call is made; refreshing is still cleared
                    // at the end.
                    if (location == null) {
                        WeatherRepository.status = WeatherStatus.NO_LOCATION_FIX;
                    } else {
                        ClientConfigBuilder configBuilder = new ClientConfigBuilder();
                        configBuilder.setConnectTimeout(10L);
                        configBuilder.setReadTimeout(15L);
                        ClientConfig clientConfig = new ClientConfig(configBuilder);
                        FeatureHolder client = new FeatureHolder(clientConfig);

                        // A weather fetch failure propagates to the outer catch and aborts the
                        // refresh, unlike the air-quality lookup.
                        WeatherReport result = client.fetchWeather(location.getLatitude(), location.getLongitude());

                        // Air quality is optional; a failed lookup leaves it empty
                        Object obj;
                        try {
                            obj = client.fetchAirQuality(location.getLatitude(), location.getLongitude());
                        } catch (Throwable t) {
                            obj = new ResultFailure(t);
                        }
                        // A captured failure becomes null, and the snapshot then stores null for
                        // both the air index and the concentration.
                        AirQuality air = (AirQuality) ((obj instanceof ResultFailure) ? null : obj);

                        // When no city name is found, the previous cached snapshot's city is used,
                        // then an empty string.
                        String cityName = WeatherRepository.cityName(context_t3, location);
                        if (cityName == null) {
                            WeatherSnapshot weather = WeatherRepository.cached;
                            String weatherCityName;
                            if (weather != null) {
                                weatherCityName = weather.city;
                            } else {
                                weatherCityName = null;
                            }
                            cityName = weatherCityName != null ? weatherCityName : "";
                        }

                        WeatherSnapshot snapshot = new WeatherSnapshot(cityName, result.temperature, result.feelsLike, result.minTemperature, result.maxTemperature, result.conditionCode, result.windSpeed, result.conditionText, result.iconCode, result.timeZoneId, result.sunrise, result.sunset, result.hourly, System.currentTimeMillis(), Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), result.daily, air != null ? air.index : null, air != null ? air.concentration : null);
                        // Success publishes the snapshot and clears the error status and failure
                        // time. The snapshot is then persisted as JSON under "snapshot"; apply
                        // writes it asynchronously.
                        WeatherRepository.cached = snapshot;
                        WeatherRepository.status = null;
                        WeatherRepository.failedAt = 0L;
                        context_t3.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).edit().putString("snapshot", WeatherRepository.json.encode(WeatherSnapshot.Companion.serializer(), snapshot)).apply();

                        // The optional callback runs only after a successful fetch, never on a
                        // missing location or a failure.
                        if (valueSupplier2 != null) {
                            valueSupplier2.get();
                        }
                    }
                } catch (Throwable t) {
                    // A failure records UNAVAILABLE and the elapsed-realtime time. If recording
                    // itself throws, refreshing is reset before rethrowing, so every exit path
                    // clears the flag.
                    try {
                        WeatherRepository.status = WeatherStatus.UNAVAILABLE;
                        WeatherRepository.failedAt = SystemClock.elapsedRealtime();
                        Log.w("WeatherRepository", "Weather refresh failed", t);
                    } catch (Throwable t2) {
                        WeatherRepository.refreshing.set(false);
                        throw t2;
                    }
                }
                WeatherRepository.refreshing.set(false);
                return;
            // Shows the widget model's icon in the image view.
            case 10:
                ((ImageView) this.firstArg).setImageDrawable(((WidgetModel) this.secondArg).icon);
                return;
            case 11:
                WidgetPickerDialog dialog = (WidgetPickerDialog) this.firstArg;
                ArrayList list_actual = (ArrayList) this.secondArg;
                ArrayList adapterItems = dialog.adapterItems;
                // Results that arrive after the dialog has closed are dropped.
                if (!dialog.dialog.isShowing())
                    return;
                // The contents are replaced in place, so dialog.adapterItems keeps referring to
                // the same list object.
                adapterItems.clear();
                adapterItems.addAll(list_actual);
                dialog.systemLoaded = true;
                WidgetPickerAdapter systemAdapter = dialog.systemAdapter;
                CharSequence text = dialog.searchInput.getText();
                systemAdapter.getClass();
                // Reapplies the current search text, trimmed and lowercased in the default locale,
                // so the freshly loaded items are filtered the same way as before.
                systemAdapter.query = text.toString().trim().toLowerCase(Locale.getDefault());
                systemAdapter.applyQuery();
                dialog.updateEmptyState();
                return;
            case 12:
                LongPressDragHelper dragHelper = (LongPressDragHelper) this.firstArg;
                View view = (View) this.secondArg;
                // The pending long-press runnable has fired, so its reference is cleared. A drag
                // starts only if the finger is still held, and ancestors are asked not to
                // intercept the touches that follow.
                dragHelper.pending = null;
                if (dragHelper.detector.isHolding()) {
                    dragHelper.dragging = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    dragHelper.host.callback.onLongPress(dragHelper.startX, dragHelper.startY);
                }
                return;
            case 13:
                WorldClockTool worldClockTool = (WorldClockTool) this.firstArg;
                Locale locale = (Locale) this.secondArg;
                ArrayList list_actual2 = new ArrayList();
                Instant instant = Instant.now();
                TimeZoneNames timeZoneNames = null;
                try {
                    // ICU zone names can fail to load; the null is then passed on to
                    // zoneDisplayName.
                    timeZoneNames = TimeZoneNames.getInstance(ULocale.getDefault());
                } catch (RuntimeException unused5) {
                }

                // Keeps only zone IDs that start with one of the first nine region prefixes. The
                // break after the first match adds each zone at most once.
                for (String zoneId : ZoneId.getAvailableZoneIds()) {
                    String[] prefixes = WorldClockTool.ZONE_REGIONS;
                    int index = 0;
                    while (index < 9) {
                        if (zoneId.startsWith(prefixes[index])) {
                            String city = WorldClockTool.zoneDisplayName(timeZoneNames, zoneId);
                            ZoneId zone = ZoneId.of(zoneId);
                            TimeZone timeZone = TimeZone.getTimeZone(zoneId);
                            // TimeZone.SHORT is the short name. It follows daylight time at this instant.
                            String abbr = timeZone.getDisplayName(timeZone.inDaylightTime(Date.from(instant)), TimeZone.SHORT, locale);
                            // The region is the ID up to its first '/', with underscores turned
                            // into spaces: "America/New_York" gives "America". The ID must contain
                            // '/', or substring throws.
                            String region = zoneId.substring(0, zoneId.indexOf(47)).replace('_', ' ');
                            // The current offset ID follows "GMT" with any "Z" removed, so +05:30
                            // gives "GMT+05:30" and UTC gives plain "GMT".
                            String gmt = "GMT" + zone.getRules().getOffset(instant).getId().replace("Z", "");
                            String displayName = city + "\n" + abbr + " \u00b7 " + gmt;
                            // The filter matches against the city, the ID with spaces, the
                            // abbreviation and the region, joined and lowercased in the given
                            // locale.
                            String searchable = GridMath.startBuilder(city, " ").append(zoneId.replace('_', ' ')).append(" ").append(abbr).append(" ").append(region).toString().toLowerCase(locale);
                            list_actual2.add(new ZoneEntry(zoneId, city, displayName, searchable));
                            break;
                        }
                        index++;
                    }
                }

                // A locale collator orders accented and non-Latin city names as that locale
                // expects.
                Collator collator = Collator.getInstance(locale);
                Collections.sort(list_actual2, new CollatorComparator(collator, (byte) 2));
                // Passes the sorted list to case 14 on the tool's handler, where the dialog is
                // built.
                worldClockTool.handler.post(new BackgroundTask4(worldClockTool, list_actual2, (byte) 14));
                return;
            case 14:
                WorldClockTool worldClockTool2 = (WorldClockTool) this.firstArg;
                ArrayList list_actual3 = (ArrayList) this.secondArg;
                // running is cleared first, so a new load can start even when the view has
                // detached and no dialog is shown.
                worldClockTool2.running = false;
                if (!worldClockTool2.isAttachedToWindow())
                    return;

                Context context_t4 = worldClockTool2.getContext();
                LinearLayout layout = GridMath.newLinearLayout(context_t4, 1);
                layout.setPadding(worldClockTool2.dp(16.0F), worldClockTool2.dp(8.0F), worldClockTool2.dp(16.0F), 0);
                TextView searchInput = new EditText(context_t4);
                searchInput.setSingleLine(true);
                // Input type 1 is the plain text class.
                searchInput.setInputType(1);
                searchInput.setHint(R.string.tl_worldclock_search_hint);
                layout.addView(searchInput);

                ListView listView = new ListView(context_t4);
                // The adapter gets its own copy, so filtering can change what it shows while
                // list_actual3 stays the full source given to the watcher.
                ArrayList adapterItems_t = new ArrayList(list_actual3);
                ArrayAdapter adapter_t = new ArrayAdapter(context_t4, android.R.layout.simple_list_item_1, adapterItems_t);
                listView.setAdapter(adapter_t);
                // The list fills half the screen height, so a 2000 px display gives 1000 px, and
                // it matches the parent width (-1).
                int listHeight = Math.round(worldClockTool2.getResources().getDisplayMetrics().heightPixels * 0.5F);
                layout.addView(listView, new LinearLayout.LayoutParams(-1, listHeight));

                Dialog dialog2 = new AlertDialog.Builder(context_t4).setTitle(R.string.tl_worldclock_add_city)
                        .setView(layout)
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();

                // Each text change refilters the adapter against the full zone list.
                searchInput.addTextChangedListener(new FilterTextWatcher(adapter_t, list_actual3, (byte) 1));

                // A tapped item is handled by the tool with access to the adapter and the dialog.
                listView.setOnItemClickListener(new DialogItemClickListener(worldClockTool2, adapter_t, dialog2, (byte) 1));
                dialog2.show();
                return;
            default:
                // Attaches the target unless the request is already done. The target is stored
                // before attach, so the request already refers to it during attach.
                TargetRequest targetRequest = (TargetRequest) this.firstArg;
                ActionTarget actionTarget = (ActionTarget) this.secondArg;
                if (!targetRequest.done) {
                    targetRequest.target = actionTarget;
                    actionTarget.attach(targetRequest);
                }
                return;
        }
    }
}
