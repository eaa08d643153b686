/*
 * Dispatches broadcasts on the type byte fixed at construction. Values 0 to 7 each handle one
 * family of broadcasts, from theme commands and notification mirroring to package, network and USB
 * changes, and any other value handles battery updates. Every branch works on the MainActivity it
 * was built with, reading and changing its fields, views, lists and adapters directly. Some
 * branches also change static state in ColorMath, ThemeProvider, CustomizePanel and
 * WidgetProviders. Slow work is handed to new threads, the activity's handler, or its
 * runInBackground and executeTask helpers instead of running inside onReceive.
 */
package unnamed;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Notification;

import java.util.ArrayList;
import java.util.Calendar;

public final class SystemEventReceiver extends BroadcastReceiver {

    /**
     * Selects the switch branch in onReceive, so one instance serves exactly one purpose and each
     * type needs its own receiver.
     */
    public final byte type;
    public final MainActivity activity;

    public SystemEventReceiver(MainActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {

        switch (type) {
            // Applies theme and display settings carried as extras. Every key is optional and only
            // keys that are present take effect, so one broadcast can change several settings at
            // once.
            case 0:
                MainActivity activity = this.activity;
                // The steps below touch the activity's views, preferences and orientation, so
                // nothing is done once it is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) return;

                // Records whether the home screen and an open customize panel must be refreshed
                // after all extras are read; the "large" key does its own refresh and leaves this
                // unset.
                boolean changed = false;

                if (intent.hasExtra("legacy")) {
                    ColorMath.legacyMode = intent.getBooleanExtra("legacy", false);
                    // Clearing the cache after the flag changes keeps colors computed under the
                    // previous mode from being reused.
                    ColorMath.cache.evictAll();
                    changed = true;
                }

                if (intent.hasExtra("nomono")) {
                    ColorMath.noMono = intent.getBooleanExtra("nomono", false);
                    ColorMath.cache.evictAll();
                    changed = true;
                }

                if (intent.hasExtra("night")) {
                    String val = intent.getStringExtra("night");
                    // Maps "on" to TRUE, "off" to FALSE, and any other value, including a missing
                    // string, to null.
                    ThemeProvider.nightMode = "on".equals(val) ? Boolean.TRUE : "off".equals(val) ? Boolean.FALSE : null;
                    ThemeProvider.applyNightMode(activity);
                    changed = true;
                }

                // Any of the four keys triggers a full reapply. Keys left out fall back to the
                // current config, so a broadcast carrying only hue 200 keeps the existing style,
                // mode and intensity.
                if (intent.hasExtra("style") || intent.hasExtra("mode") || intent.hasExtra("hue") || intent.hasExtra("intensity")) {
                    ThemeConfig cfg = ThemeProvider.getConfig(activity);
                    ThemeProvider.applyConfig(activity,
                            intent.getIntExtra("style", cfg.style),
                            intent.getIntExtra("mode", cfg.mode),
                            intent.getFloatExtra("hue", cfg.hue),
                            intent.getFloatExtra("intensity", cfg.intensity));
                    changed = true;
                }

                if (intent.hasExtra("dim")) {
                    // apply() writes the preference asynchronously, but readers of the same
                    // preferences object see the new value at once.
                    ThemeProvider.getPreferences(activity).edit().putBoolean("dim", intent.getBooleanExtra("dim", false)).apply();
                    changed = true;
                }

                if (intent.hasExtra("large")) {
                    ThemeProvider.getPreferences(activity).edit().putBoolean("large", intent.getBooleanExtra("large", false)).apply();
                    AppUtils.refreshHomeScreens(activity);
                }

                if (changed) {
                    // The refreshes run once for all changed settings rather than after each key.
                    CustomizePanel.refreshHomeScreen(activity, null);

                    // The panel is refreshed only when one is currently showing, as tracked by the
                    // static CustomizePanel.current.
                    CustomizePanel instance = CustomizePanel.current;
                    if (instance != null) {
                        instance.applyState(false);
                        CustomizePanel.current.refreshSettings();
                    }
                }

                if (intent.hasExtra("orient")) {
                    String val = intent.getStringExtra("orient");
                    // -2 marks that no orientation is forced
                    int rotation = "land".equals(val) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : "port".equals(val) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : -2;
                    CustomizePanel.requestedOrientation = rotation;
                    // An unrecognized or missing value such as "auto" stores -2 and requests
                    // SCREEN_ORIENTATION_UNSPECIFIED; "land" and "port" force the matching
                    // orientation.
                    activity.setRequestedOrientation(rotation != -2 ? rotation : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }

                // Close is handled before open, so a broadcast with both flags dismisses any
                // current panel and then shows a new one.
                if (intent.getBooleanExtra("close", false)) {
                    CustomizePanel instance = CustomizePanel.current;
                    if (instance != null) instance.dismiss(true);
                }

                if (intent.getBooleanExtra("open", false)) {
                    CustomizePanel.show(activity);
                }

                return;
            // Only the refresh-icons action is accepted; the icon work runs through
            // ThemeIconsHelper with a TaskRunner3 that holds this receiver.
            case 1:
                if (intent == null || !MainActivity.ACTION_REFRESH_ICONS.equals(intent.getAction())) return;

                ThemeIconsHelper.execute(context, new TaskRunner3(this, (byte) 4));
                return;
            case 2:
                MainActivity activity2 = this.activity;
                // The wallpaper path is read from preferences each time, so the broadcast itself
                // carries no path.
                if (intent == null || !MainActivity.ACTION_REFRESH_WALLPAPER.equals(intent.getAction())) return;
                activity2.setWallpaper(AppPrefs.getWallpaperPath(activity2.mainActivity));
                return;
            case 3:
                // Accepts only this exact action string and just raises a flag on the activity for
                // its own code to check.
                if (intent == null || !"xxx.yyy.zzz.ok".equals(intent.getAction())) return;
                this.activity.okReceived = true;
                return;
            // Handles system state broadcasts with independent if checks. Each String.matches call
            // treats the constant as a regular expression over the whole action, where a dot
            // matches any character.
            case 4:
                MainActivity activity3 = this.activity;
                if (intent == null) return;

                if (intent.getAction().matches("android.net.wifi.STATE_CHANGE")) {

                    Context context1 = activity3.mainActivity;
                    View layoutAction = activity3.wifiLayout;
                    LottieAnimationView lottieWifi = activity3.wifiAnimationView;

                    // A missing network info extra leaves the tile untouched.
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                    if (info != null) {
                        // Disconnected uses the off background and glyph color and plays between
                        // the "mid" and "end" markers. Connected uses the theme drawable and plays
                        // "start" to "mid", so the two states run opposite halves of one
                        // animation.
                        if (!info.isConnected()) {
                            layoutAction.setBackground(context1.getDrawable(R.drawable.white_rounded_bg_action_center));
                            LauncherUtil.tintLottieView(lottieWifi, context1.getColor(R.color.pch_tile_off_glyph));
                            lottieWifi.setMinAndMaxFrame("mid", "end", false);
                            lottieWifi.playAnimation();
                        } else {
                            layoutAction.setBackground(LauncherUtil.getThemeDrawable(activity3));
                            LauncherUtil.tintLottieView(lottieWifi, -1);
                            lottieWifi.setMinAndMaxFrame("start", "mid", false);
                            lottieWifi.playAnimation();
                        }
                    }
                }

                if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // The new state is not read from the intent here; a task object and a result
                    // handler are passed to runInBackground instead.
                    activity3.runInBackground(new SimpleTask(), new TaskResultHandler(activity3, true, (byte) 0));
                }

                if (intent.getAction().matches("android.intent.action.AIRPLANE_MODE")) {
                    ContentResolver cr = activity3.getContentResolver();
                    activity3.runInBackground(new ContentResolverTask(cr, (byte) 5), new ActivityCallback(activity3, (byte) 0));
                }

                if (intent.getAction().matches("android.intent.action.SCREEN_OFF")) {
                    activity3.onScreenOff();
                }

                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    activity3.updateLocationTile(true);
                }

                return;
            // Mirrors a posted or removed notification into the activity's lists, merging entries
            // that share a group key, then refreshes the notification views.
            case 5: {
                MainActivity activity4 = this.activity;

                // The expected action is a fixed prefix joined to this app's package name, so a
                // package a.b accepts only "from_notification_servicea.b".
                if (intent == null || !intent.getAction().matches("from_notification_service" + activity4.getPackageName()))
                    return;

                // MediaStyle entries go to the second list and all others to the first. Both lists
                // are changed in place and shown through the activity's adapters.
                ArrayList<Notification> arrayList = activity4.notifications;
                ArrayList<Notification> arrayList2 = activity4.mediaNotifications;
                Calendar calendar = Calendar.getInstance();
                CharSequence substName = intent.getCharSequenceExtra("substName");
                CharSequence subText = intent.getCharSequenceExtra("subText");
                CharSequence titleBig = intent.getCharSequenceExtra("titleBig");
                CharSequence summaryText = intent.getCharSequenceExtra("summaryText");
                CharSequence infoText = intent.getCharSequenceExtra("info_text");
                CharSequence conversationTitle = intent.getCharSequenceExtra("conversation_title");

                int progressMax = intent.getIntExtra("progressMax", 0);
                int progress = intent.getIntExtra("progress", 0);

                boolean progressIndeterminate = intent.getBooleanExtra("progressIndeterminate", false);
                boolean showChronometer = intent.getBooleanExtra("showChronometer", false);
                boolean isGroupConversation = intent.getBooleanExtra("isGroupConversation", false);
                boolean isAppGroup = intent.getBooleanExtra("isAppGroup", false);
                boolean isGroup = intent.getBooleanExtra("isGroup", false);
                boolean isOngoing = intent.getBooleanExtra("isOngoing", false);

                // Missing text extras are replaced with empty strings before they reach the
                // Notification.
                String tag = intent.getStringExtra("tag");
                if (tag == null) tag = "";

                int uId = intent.getIntExtra("uId", 0);

                String template = intent.getStringExtra("template");
                if (template == null) template = "";


                String id = intent.getStringExtra("id");
                String groupKey = intent.getStringExtra("group_key");
                // Group key and key fall back to id. A broadcast with only id "7" gets group key
                // "7" and key "7", and later counts as a group summary because the two are equal.
                if (groupKey == null) groupKey = id;

                String key = intent.getStringExtra("key");
                if (key == null) key = id;

                String packageName = intent.getStringExtra("package");
                String appName = intent.getStringExtra("appName");

                CharSequence title = intent.getCharSequenceExtra("title");
                if (title == null) title = "";

                CharSequence text = intent.getCharSequenceExtra("text");
                if (text == null) text = "";

                CharSequence bigText = intent.getCharSequenceExtra("bigText");
                if (bigText == null) bigText = "";

                // The color extra defaults to a resource color. An explicit 0 is replaced by a
                // user preference, while a near-white color is swapped for a fixed darker one.
                int color = intent.getIntExtra("color", activity4.getResources().getColor(R.color.noti_action_text_color));

                if (color == 0) {

                    // With user_material_color set, the stored wallpaper color is used; otherwise
                    // the stored default color is used. Each has its own fallback when unset.
                    boolean isMaterialColor = PrefsUtil.getBoolean(activity4.mainActivity, "user_material_color", false);
                    Context preferences = activity4.mainActivity;

                    if (isMaterialColor) {
                        color = PrefsHelper.getPreferences(preferences.getApplicationContext()).getInt("wallpaper_color", preferences.getResources().getColor(R.color.selected));
                    } else {
                        color = PrefsHelper.getPreferences(preferences.getApplicationContext()).getInt("key_default_color", Color.parseColor("#1690fe"));
                    }

                } else {
                    // All three channels must exceed 220: 230,240,250 is replaced, while
                    // 230,100,250 keeps its value.
                    if (Color.red(color) > 220 && Color.blue(color) > 220 && Color.green(color) > 220) {
                        color = Color.rgb(94, 123, 136);
                    }
                }

                // Both default to true, so a broadcast without isAdded is treated as a post, not a
                // removal.
                boolean isClearable = intent.getBooleanExtra("isClearable", true);
                boolean isAdded = intent.getBooleanExtra("isAdded", true);
                // Post time defaults to the moment of receipt.
                long postTime = intent.getLongExtra("postTime", calendar.getTime().getTime());

                Bitmap icon = intent.getParcelableExtra("icon");
                Bitmap largeIcon = intent.getParcelableExtra("largeIcon");
                Bitmap picture = intent.getParcelableExtra("picture");

                PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");

                ArrayList actions = null;

                // Any exception while reading the actions list is logged and leaves actions null
                // instead of dropping the whole update.
                try {
                    actions = intent.getParcelableArrayListExtra("actions");
                } catch (Exception e) {
                    Logger3.d("MainActivity", e);
                }

                if (isAdded) {
                    Notification notification = new Notification(id, icon, largeIcon, title, text, 0, packageName, postTime, pendingIntent, actions, bigText, appName, isClearable, color, picture, groupKey, key, isGroupConversation, isAppGroup, isGroup, isOngoing, tag, uId, template, substName, subText, titleBig, infoText, progressMax, progress, progressIndeterminate, summaryText, showChronometer, conversationTitle);

                    if (intent.hasExtra("senderLightVibrant")) {
                        notification.senderLightVibrant = intent.getIntExtra("senderLightVibrant", 0);
                    }

                    // True when there is no previous notification, the id differs, or at least a
                    // whole second has passed. With integer division, the same id 1500 ms later
                    // gives 1 and counts, while 900 ms later gives 0 and does not.
                    boolean isUpdate = (activity4.lastNotification == null || !activity4.lastNotification.id.equals(notification.id) || (notification.postTime - activity4.lastNotification.postTime) / 1000L >= 1L);
                    // Pending entries are cleared before the MainUiTask thread starts with the new
                    // notification and this flag.
                    activity4.pendingNotifications.clear();
                    new Thread(new MainUiTask((byte) 0, activity4, notification, isUpdate)).start();

                    ArrayList<Notification> list = arrayList;
                    // The media views are made visible here and are hidden again below once the
                    // media list is empty.
                    if (notification.template != null && notification.template.equals("MediaStyle")) {
                        activity4.mediaLayout.setVisibility(View.VISIBLE);
                        activity4.mediaSeparator.setVisibility(View.VISIBLE);
                        list = arrayList2;
                    }

                    int groupIndex = -1;

                    // The loop has no break, so if several entries share the group key the last
                    // one wins.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).groupKey.equals(groupKey)) {
                            groupIndex = i;
                        }
                    }

                    // A notification is a summary when its key equals its group key, and every
                    // MediaStyle one is treated as a summary.
                    boolean isSummary = true;
                    if (!groupKey.equals(key) && (notification.template == null || !notification.template.equals("MediaStyle"))) {
                        isSummary = false;
                    }

                    if (groupIndex != -1) {
                        // Clearable state and progress of the group entry are refreshed for every
                        // incoming notification of the group.
                        list.get(groupIndex).isClearable = isClearable;
                        list.get(groupIndex).progress = progress;
                        list.get(groupIndex).progressMax = progressMax;
                        list.get(groupIndex).progressIndeterminate = progressIndeterminate;

                        // Children are stored in the group entry's keyMap under their key.
                        // InboxStyle ones are excluded, as are ones whose tag contains "summary"
                        // in any case, one package's entries with an empty template and another
                        // package's entries with id "0".
                        if (!isSummary && !notification.template.equals("InboxStyle") && !notification.tag.toLowerCase().contains("summary")) {
                            if ((!notification.pack.equals("com.whatsapp") || !notification.template.isEmpty())
                                    && (!notification.pack.equals("com.google.android.gm") || !notification.id.equals("0"))) {
                                list.get(groupIndex).keyMap.put(key, notification);
                            }
                        } else {
                            // Summaries and the excluded children instead overwrite the group
                            // entry's display fields, id, key and group key. The entry takes on
                            // this notification's identity while keeping its keyMap.
                            list.get(groupIndex).senderIcon = notification.senderIcon;
                            list.get(groupIndex).icon = notification.icon;
                            list.get(groupIndex).actions = notification.actions;
                            list.get(groupIndex).pendingIntent = notification.pendingIntent;
                            list.get(groupIndex).tv_title = notification.tv_title;
                            list.get(groupIndex).tv_text = notification.tv_text;
                            list.get(groupIndex).pack = notification.pack;
                            list.get(groupIndex).postTime = notification.postTime;
                            list.get(groupIndex).count = notification.count;
                            list.get(groupIndex).bigText = notification.bigText;
                            list.get(groupIndex).app_name = notification.app_name;
                            list.get(groupIndex).isClearable = notification.isClearable;
                            list.get(groupIndex).color = notification.color;
                            list.get(groupIndex).picture = notification.picture;
                            list.get(groupIndex).id = notification.id;
                            list.get(groupIndex).template = notification.template;
                            list.get(groupIndex).key = notification.key;
                            list.get(groupIndex).groupKey = notification.groupKey;
                            list.get(groupIndex).isAppGroup = notification.isAppGroup;
                            list.get(groupIndex).isGroup = notification.isGroup;
                            list.get(groupIndex).isOngoing = notification.isOngoing;
                            list.get(groupIndex).isGroupConversation = notification.isGroupConversation;
                            list.get(groupIndex).showChronometer = notification.showChronometer;
                            list.get(groupIndex).progress = notification.progress;
                            list.get(groupIndex).progressMax = notification.progressMax;
                            list.get(groupIndex).progressIndeterminate = notification.progressIndeterminate;
                        }
                    } else if (!notification.app_name.contains("SoundCloud") || notification.template.equals("MediaStyle")) {
                        list.add(notification);
                    }

                } else {
                    // Removal matches top-level entries by key in both lists, and children kept in
                    // a group's keyMap are not searched. Walking backwards keeps the indices of
                    // unvisited entries valid after each remove.
                    activity4.onNotificationRemoved(appName, packageName, false);

                    for (int i3 = arrayList.size() - 1; i3 >= 0; i3--) {
                        if (arrayList.get(i3).key.equals(key)) {
                            arrayList.remove(i3);
                        }
                    }

                    for (int i2 = arrayList2.size() - 1; i2 >= 0; i2--) {
                        if (arrayList2.get(i2).key.equals(key)) {
                            arrayList2.remove(i2);
                        }
                    }
                }

                // Runs after both adding and removing, so the media section hides once its list
                // empties.
                if (arrayList2.isEmpty()) {
                    activity4.mediaLayout.setVisibility(View.GONE);
                    activity4.mediaSeparator.setVisibility(View.GONE);
                }

                if (!arrayList.isEmpty()) {
                    activity4.findViewById(R.id.tv_clearAll).setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the clear-all button's space in the layout.
                    activity4.findViewById(R.id.tv_clearAll).setVisibility(View.INVISIBLE);
                }

                // The action center is rebuilt only while it is visible; the adapters and the
                // badge are refreshed every time.
                if (activity4.actionCenterView != null && activity4.actionCenterView.getVisibility() == View.VISIBLE) {
                    activity4.updateActionCenter(activity4.actionCenterContainer);
                }

                activity4.notificationAdapter.refresh();
                activity4.mediaAdapter.refresh();
                activity4.updateNotificationBadge();

                return;
            }
            // Handles package installs and removals. The widget provider cache is cleared under
            // its own lock for every broadcast of this type, before any action check.
            case 6:
                synchronized (WidgetProviders.providers) {
                    WidgetProviders.providers.clear();
                }
                MainActivity activity5 = this.activity;
                if (intent != null && intent.getAction().matches("android.intent.action.PACKAGE_ADDED")) {

                    BaseBundle extras = intent.getExtras();
                    // EXTRA_REPLACING is true when the package is being updated rather than newly
                    // installed or fully removed.
                    boolean replacing = extras != null ? extras.getBoolean(Intent.EXTRA_REPLACING) : false;

                    if (intent.getData() != null) {
                        // The data URI has the package scheme, so its scheme-specific part is the
                        // package name.
                        String pkg = intent.getData().getEncodedSchemeSpecificPart();
                        if (pkg != null && !pkg.isEmpty()) {
                            Context applicationContext = activity5.getApplicationContext();
                            // The package task runs for updates as well as fresh installs.
                            activity5.executeTask(new PackageTask(applicationContext, pkg, (byte) 2));
                        }
                    }

                    if (intent.getData() != null) {
                        if (!replacing) {

                            // Remember the new package for a shortcut unless it is already in the app list
                            shortcutCheck:
                            if (PrefsUtil.getBoolean(activity5.mainActivity, "createAppShortcutEnable", false)) {

                                String packageName = intent.getData().getEncodedSchemeSpecificPart();

                                if (packageName != null) {

                                    if (activity5.appList != null && !activity5.appList.isEmpty()) {

                                        try {
                                            for (int i8 = 0; i8 < activity5.appList.size(); i8++) {
                                                if (activity5.appList.get(i8) != null) {
                                                    if (activity5.appList.get(i8).pkg != null) {
                                                        if (activity5.appList.get(i8).pkg.equals(packageName)) {
                                                            // Breaking out of the labeled block skips recording
                                                            // the package. If the scan throws, the exception is
                                                            // logged and the package is still recorded.
                                                            break shortcutCheck;
                                                        }
                                                    }
                                                }
                                            }

                                        } catch (Exception e) {
                                            Logger3.d("MainActivity", e);
                                        }

                                    }

                                    activity5.pendingShortcutPackage = packageName;
                                }

                            }

                            // The app list is reloaded only for fresh installs, with TRUE here and
                            // FALSE on removal.
                            activity5.reloadApps(Boolean.TRUE);
                        }
                    }
                }

                try {
                    if (intent != null && intent.getAction().matches("android.intent.action.PACKAGE_REMOVED")) {

                        BaseBundle extras2 = intent.getExtras();
                        boolean replacing2 = extras2 != null ? extras2.getBoolean(Intent.EXTRA_REPLACING) : false;

                        if (intent.getData() != null) {

                            if (!replacing2) {
                                activity5.reloadApps(Boolean.FALSE);
                                String pack = intent.getData().getEncodedSchemeSpecificPart();
                                // The removed package name goes to a MultiTaskRunnable on a new
                                // thread.
                                new Thread(new MultiTaskRunnable((byte) 11, this, pack, false)).start();
                            }
                        }

                        // Runs for every removal, updates included; the activity is told only when
                        // its current package is no longer installed.
                        if (activity5.currentPackage != null && !LauncherUtil.isPackageInstalled(activity5.mainActivity, activity5.currentPackage)) {
                            activity5.onCurrentPackageRemoved();
                        }
                    }

                } catch (Exception e) {
                    // Any exception in the removal handling is logged and does not escape
                    // onReceive.
                    Logger3.d("MainActivity", e);
                }

                return;
            // Only the action string selects the work. Attach and detach both post a UsbDeviceTask
            // holding this receiver to the activity's handler, which runs it after the delay.
            case 7:
                MainActivity activity6 = this.activity;
                String action = intent.getAction();

                if ("com.android.USB_PERMISSION".equals(action)) {

                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

                } else if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {

                    activity6.handler.postDelayed(new UsbDeviceTask(this, (byte) 0), 5000);

                } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {

                    activity6.handler.postDelayed(new UsbDeviceTask(this, (byte) 1), 200);

                }

                return;
            // Any type not listed above lands here and acts only on battery-changed broadcasts.
            default:
                MainActivity activity7 = this.activity;
                // Battery updates go to the widgets registered with the activity's widget registry.
                MainActivity.WidgetRegistry mPluginRegistry = activity7.widgetRegistry;

                if (intent == null || !intent.getAction().matches("android.intent.action.BATTERY_CHANGED"))
                    return;

                // The latest battery intent is stored on the activity even when nothing is
                // visible.
                activity7.batteryIntent = intent;

                if (activity7.actionCenterView.getVisibility() == View.VISIBLE) {
                    activity7.updateBatteryStatus(intent);
                }

                // Each widget class is queried separately and receives the same intent. A battery
                // widget of any other class gets nothing here, so a new type needs its own loop.
                for (Object widget : mPluginRegistry.getAll(BatteryStatusWidget.class)) {
                    ((BatteryStatusWidget) widget).onBatteryChanged(intent);
                }

                for (Object widget : mPluginRegistry.getAll(BatteryWidget.class)) {
                    ((BatteryWidget) widget).onBatteryChanged(intent);
                }

                for (Object widget : mPluginRegistry.getAll(BatteryInfoWidget.class)) {
                    ((BatteryInfoWidget) widget).onBatteryChanged(intent);
                }

                for (Object widget : mPluginRegistry.getAll(BatteryLevelWidget.class)) {
                    ((BatteryLevelWidget) widget).onBatteryChanged(intent);
                }

                for (Object widget : mPluginRegistry.getAll(BatteryIconWidget.class)) {
                    ((BatteryIconWidget) widget).onBatteryChanged(intent);
                }

                for (Object widget : mPluginRegistry.getAll(BatteryChargeWidget.class)) {
                    ((BatteryChargeWidget) widget).onBatteryChanged(intent);
                }
        }
    }
}
