/*
 * Serves as the click handler for two kinds of UI, picked by which constructor built it and
 * recorded in type. A notification row instance (type 0) toggles an expanded view: it swaps the
 * arrow image, shows or hides the action container and the extra layout, and switches the label
 * between short and big text taken from the notification's keyMap entry. A home screen instance
 * (type 1) inflates the context menu layout. On each click it runs the action chosen by the
 * clicked view's integer tag against the current item, then clears and hides the menu.
 * showPropertiesDialog fills a system details dialog for the This PC item, or starts a background
 * thread for the recycle bin's properties.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.Notification;

import desktop.Entity.ViewItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;

/**
 * Handles click events from the context menu
 */
public final class ContextMenuClickListener implements View.OnClickListener
{
    /**
     * Set to 0 by the notification constructor and to 1 by the context menu one; onClick branches
     * on it, and the fields below are cast to different types depending on it.
     */
    public final byte type;

    /**
     * Holds the NotificationListAdapter in type 0 and the ll_blur_menu view in type 1; onClick
     * reads it in neither branch.
     */
    public final Object blurMenu;

    /**
     * Holds MainActivity in type 1 and the collapsible RelativeLayout in type 0, and is cast back
     * to match in onClick and matchesItem.
     */
    public final KeyEvent.Callback activity;
    /**
     * Actions container in both modes. Its visibility is the expanded or collapsed state in type
     * 0, and it is emptied after every type 1 click.
     */
    public final LinearLayout menuContainer;

    /**
     * Holds HomeScreenView in type 1, but in type 0 it is the String key used to look up the entry
     * in the notification's keyMap.
     */
    public final Object homeView;

    /**
     * Shows the notification text in type 0 and is the item_label view in type 1.
     */
    public final TextView labelView;
    /**
     * The inflated menu root in type 1; in type 0 it is the arrow ImageView whose drawable shows
     * whether the row is expanded.
     */
    public final View rootView;

    /**
     * Holds a Notification in type 0 and a ViewItem in type 1. The type 1 constructor leaves it
     * null, so it must be assigned before a click reaches matchesItem or the action switch.
     */
    public Object item;

    /**
     * Inflates context_menu without a parent. ll_main gets this listener with tag -1, so a click
     * on the background only closes the menu; menuContainer starts empty.
     */
    public ContextMenuClickListener(MainActivity activity, HomeScreenView homeView)
    {
        this.type = 1;
        this.activity = activity;
        this.homeView = homeView;
        rootView = LayoutInflater.from(activity).inflate(R.layout.context_menu, null, false);
        menuContainer = rootView.findViewById(R.id.menu_container);
        blurMenu = rootView.findViewById(R.id.ll_blur_menu);
        LinearLayout mainLayout = rootView.findViewById(R.id.ll_main);
        labelView = rootView.findViewById(R.id.item_label);
        mainLayout.setOnClickListener(this);
        mainLayout.setTag(-1);
        menuContainer.removeAllViews();
    }

    /**
     * Each parameter is stored in the same-named field, which here holds notification row views
     * and the keyMap key rather than the types the type 1 constructor puts there.
     */
    public ContextMenuClickListener(NotificationListAdapter blurMenu,
                                    LinearLayout menuContainer,
                                    ImageView rootView,
                                    RelativeLayout activity,
                                    TextView labelView,
                                    Notification item,
                                    String homeView)
    {
        this.type = 0;
        this.blurMenu = blurMenu;
        this.menuContainer = menuContainer;
        this.rootView = rootView;
        this.activity = activity;
        this.labelView = labelView;
        this.item = item;
        this.homeView = homeView;
    }

    /**
     * True when the current item's package equals pkg or its label equals the localized string
     * stringRes, so either identity is enough; for example, an item with pkg "computer.this.pc"
     * still matches after its label changes. Because it casts item to ViewItem and activity to
     * MainActivity, it is only valid for type 1 with item set.
     */
    public boolean matchesItem(int stringRes, String pkg)
    {
        return pkg.equals(((ViewItem) item).pkg) ||
                ((MainActivity) activity).getString(stringRes).equals(((ViewItem) item).label);
    }

    /**
     * Dispatches on type: type 0 toggles the notification row, and any other value runs a context
     * menu action.
     */
    @Override
    public void onClick(View view)
    {
        HomeScreenView homeScreen;
        MainActivity mainActivity;
        switch (type)
        {
            case 0:
                ImageView arrowImageView = (ImageView) rootView;
                String pkg = (String) homeView;
                Notification notification = (Notification) item;
                // A visible container means the row is expanded, so this click collapses it.
                if (menuContainer.getVisibility() == View.VISIBLE)
                {
                    arrowImageView.setImageResource(R.drawable.down_arrow);
                    menuContainer.setVisibility(View.GONE);
                    ((RelativeLayout) activity).setVisibility(View.GONE);
                    // A collapsed row falls back to the short tv_text. requireNonNull throws
                    // NullPointerException if keyMap has no entry for the key.
                    Notification notification1 = notification.keyMap.get(pkg);
                    Objects.requireNonNull(notification1);
                    NotificationListAdapter.setTextOrHide(labelView, notification1.tv_text);
                }
                else
                {
                    Notification notifications = notification.keyMap.get(pkg);
                    Objects.requireNonNull(notifications);
                    // Big text replaces the label only when it is not blank; otherwise the text
                    // already shown stays.
                    if (!NotificationListAdapter.isBlank(notifications.bigText))
                    {
                        Notification expanded = notification.keyMap.get(pkg);
                        Objects.requireNonNull(expanded);
                        NotificationListAdapter.setTextOrHide(labelView, expanded.bigText);
                    }
                    arrowImageView.setImageResource(R.drawable.up_arrow);
                    menuContainer.setVisibility(View.VISIBLE);

                    // The container is cleared on each expand, so it starts empty before anything
                    // posted below runs.
                    menuContainer.removeAllViews();
                    Notification model = notification.keyMap.get(pkg);
                    Objects.requireNonNull(model);
                    // When actions exist, a ViewTask tagged 21 is posted to the main looper, so it
                    // runs after this click handler returns rather than inline. With no actions
                    // the container is shown empty with its padding zeroed.
                    if (model.actions != null)
                    {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new ViewTask(this, (byte) 21));
                    }
                    else menuContainer.setPadding(0, 0, 0, 0);
                }
                break;
            default:
                mainActivity = (MainActivity) activity;
                homeScreen = (HomeScreenView) homeView;

                // Tag -1 comes from the background set in the constructor and skips straight to
                // closing the menu. Tags 0 to 3 pick an action, and any other tag also just closes
                // the menu.
                final int tag = (int) view.getTag();
                if (tag != -1)
                {
                    switch ((int) view.getTag())
                    {
                        // Open action: the locked apps item opens its list by label, and the
                        // hidden apps item goes through the PIN flow. Any other item is opened as
                        // a SystemIcon Attributes with a transparent drawable and its pkg.
                        case (0):
                            (matchesItem(R.string.locked_apps, "launcher_app_locked") ?
                                    (Runnable) () -> homeScreen.openLockedApps(((ViewItem) item).label) :
                                    matchesItem(R.string.hidden_apps, "launcher_app_hidden") ?
                                            (Runnable) () ->
                                            {
                                                // Ask for the PIN if one is set, otherwise set one first
                                                if (!Utils.getHideAppPin(mainActivity).isEmpty())
                                                    new ColorPickerDialog(mainActivity, new TaggedWrapper2(this, (byte) 18)).show();
                                                else
                                                    PinOperation.start(mainActivity, new ConnectionTask(mainActivity, "set_pin"));
                                            } :
                                            (Runnable) () ->
                                                    mainActivity.openItem(new Attributes(((ViewItem) item).label,
                                                            "SystemIcon",
                                                            R.drawable.transparent,
                                                            ((ViewItem) item).pkg))).run();
                            break;
                        case (1): // Remove from the home screen
                            homeScreen.removeItem((ViewItem) item);
                            // The activity is told the package before the item is blanked. The
                            // ViewItem is then kept as an AppEmpty slot with an empty label and a
                            // null icon rather than discarded.
                            mainActivity.onItemRemoved(((ViewItem) item).pkg);
                            ((ViewItem) item).type = "AppEmpty";
                            ((ViewItem) item).label = "";
                            ((ViewItem) item).icon = null;
                            break;

                        // Item-specific second action: empty the recycle bin, show This PC
                        // properties, or reload the Locked Apps icon on the current pager page
                        // through a ClickCallback tagged 20.
                        case (2):
                            if (matchesItem(R.string.recycle_bin, "computer.recycle.bin"))
                            {
                                File[] files = LauncherUtil.getRecycleBinDir().listFiles();
                                // A null listing or zero files counts as already empty and only
                                // shows a toast.
                                if (files != null && files.length > 0)
                                {
                                    // Above Android Q, the directory must be inside a root that
                                    // LauncherUtil.isInSafRoot accepts. If it is not, a folder
                                    // picker opens instead of the empty-bin dialog; on older
                                    // versions the dialog opens directly.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                                    {
                                        File dir = LauncherUtil.getRecycleBinDir();
                                        if (!LauncherUtil.isInSafRoot(mainActivity, dir))
                                        {
                                            final SharedPreferences prefs =
                                                    PreferenceManager.getDefaultSharedPreferences(mainActivity);
                                            // The picker starts at the homeDir preference, default
                                            // "/sdcard", and falls back to "/" when that path is
                                            // missing or not a directory; for example, a stale
                                            // "/storage/old" preference starts the picker at "/".
                                            String defaultPath = prefs.getString("homeDir", "/sdcard");
                                            File start = new File(defaultPath);
                                            if (!start.exists() || !start.isDirectory()) start = new File("/");
                                            LauncherUtil.openFolderPicker(mainActivity, start, dir.getAbsolutePath(), 58);
                                        }
                                        else
                                            new TaggedHolder(mainActivity, homeScreen, (byte) 4)
                                                    .showEmptyRecycleBinDialog();
                                    }
                                    else
                                        new TaggedHolder(mainActivity, homeScreen, (byte) 4)
                                                .showEmptyRecycleBinDialog();
                                }
                                else
                                    ToastMaker.makeText(mainActivity, R.string.recycle_bin_already_empty,
                                            Toast.LENGTH_SHORT).show();
                            }
                            else if (matchesItem(R.string.this_pc, "computer.this.pc"))
                                showPropertiesDialog();
                            else if (matchesItem(R.string.locked_apps, "launcher_app_locked"))
                                DesktopItemUtils.loadIconAsync(mainActivity, "Locked Apps",
                                        mainActivity.viewPager.getCurrentItem(),
                                        new ClickCallback(this, (byte) 20));
                            break;
                        case (3): // Properties
                            showPropertiesDialog();

                    }
                }
                // Runs after every type 1 click, including tag -1 and unknown tags, so the menu is
                // emptied and hidden each time.
                menuContainer.removeAllViews();
                homeScreen.hideContextMenu();
        }

    }
    /**
     * Only This PC and the recycle bin get properties; any other item does nothing. For This PC
     * the dialog is built on the calling thread, gathering each stat in turn, while the recycle
     * bin work is handed to a new thread.
     */
    public void showPropertiesDialog()
    {
        MainActivity activity = (MainActivity) this.activity;
        if (matchesItem(R.string.this_pc, "computer.this.pc"))
        {
            // Create NumberFormat for decimal formatting
            FeatureHolder holder = new FeatureHolder(activity);

            // The holder is used twice: its secondary field supplies the NumberFormat for every
            // gigabyte and inch value, and it is passed to the dismiss callback at the end.
            DialogThemeContext contextThemeWrapper = new DialogThemeContext(activity, R.style.AlertDialogCustom);
            AlertDialogBuilder builder = new AlertDialogBuilder(contextThemeWrapper);
            AlertParams params = (AlertParams) builder.secondary;

            params.e = activity.getString(R.string.system_details);

            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View dialogView = inflater.inflate(R.layout.this_pc_properties_layout, null);

            // CPU Details
            String cpuAbi = System.getProperty("os.arch");
            ((TextView) dialogView.findViewById(R.id.tv_processor)).setText(
                    activity.getString(R.string.pc_cpu_architecture, cpuAbi)
            );

            // Counts processors available to the Java runtime, which can be fewer than the
            // physical cores.
            int cores = Runtime.getRuntime().availableProcessors();
            ((TextView) dialogView.findViewById(R.id.tv_cores)).setText(
                    activity.getString(R.string.pc_cpu_cores, cores)
            );

            String[] abis = Build.SUPPORTED_ABIS;
            // Joins every supported ABI with commas, for example "arm64-v8a, armeabi-v7a,
            // armeabi".
            String supportedABIs = String.join(", ", abis);
            ((TextView) dialogView.findViewById(R.id.tv_abi)).setText(
                    activity.getString(R.string.pc_supported_abis, supportedABIs)
            );

            NumberFormat numberFormat = (NumberFormat) holder.secondary;

            // RAM Details
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

            // If the service is missing, both RAM views keep their layout text.
            if (activityManager != null)
            {
                activityManager.getMemoryInfo(memoryInfo);

                // Dividing bytes by 2^30 gives binary gigabytes; for example, 8,589,934,592 bytes
                // becomes 8.0 before NumberFormat formats it.
                float totalRamGb = (float) memoryInfo.totalMem / 1.0737418E09F;
                ((TextView) dialogView.findViewById(R.id.tv_ram)).setText(
                        activity.getString(R.string.pc_total_ram, numberFormat.format(totalRamGb))
                );

                float availableRamGb = (float) memoryInfo.availMem / 1.0737418E09F;
                ((TextView) dialogView.findViewById(R.id.tv_available_ram)).setText(
                        activity.getString(R.string.pc_available_ram, numberFormat.format(availableRamGb))
                );
            }

            // Storage Details
            String path = Environment.getDataDirectory().getPath();
            // The stats describe the data partition, not external storage.
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();
            long availableBlocks = statFs.getAvailableBlocksLong();

            // Both factors are long, so the product is formed in long before the float cast; for
            // example, 15,000,000 blocks of 4096 bytes give 61,440,000,000 bytes, about 57.2 GB.
            float totalStorageGb = (float) (blockCount * blockSize) / 1.0737418E09F;
            ((TextView) dialogView.findViewById(R.id.tv_internal_storage)).setText(
                    activity.getString(R.string.pc_internal_storage, numberFormat.format(totalStorageGb))
            );

            float availableStorageGb = (float) (availableBlocks * blockSize) / 1.0737418E09F;
            ((TextView) dialogView.findViewById(R.id.tv_available_storage)).setText(
                    activity.getString(R.string.pc_available_storage, numberFormat.format(availableStorageGb))
            );

            // Device Details
            ((TextView) dialogView.findViewById(R.id.tv_manufacturer)).setText(
                    activity.getString(R.string.pc_manufacturer, Build.MANUFACTURER)
            );

            ((TextView) dialogView.findViewById(R.id.tv_model)).setText(
                    activity.getString(R.string.pc_model, Build.MODEL)
            );

            ((TextView) dialogView.findViewById(R.id.tv_brand)).setText(
                    activity.getString(R.string.pc_brand, Build.BRAND)
            );

            ((TextView) dialogView.findViewById(R.id.tv_device)).setText(
                    activity.getString(R.string.pc_device, Build.DEVICE)
            );

            ((TextView) dialogView.findViewById(R.id.tv_board)).setText(
                    activity.getString(R.string.pc_board, Build.BOARD)
            );

            // OS Details
            ((TextView) dialogView.findViewById(R.id.tv_android)).setText(
                    activity.getString(R.string.pc_android_version, Build.VERSION.RELEASE)
            );

            ((TextView) dialogView.findViewById(R.id.tv_api_level)).setText(
                    activity.getString(R.string.pc_api_level, Build.VERSION.SDK_INT)
            );

            ((TextView) dialogView.findViewById(R.id.tv_security_patch)).setText(
                    activity.getString(R.string.pc_security_patch, Build.VERSION.SECURITY_PATCH)
            );

            ((TextView) dialogView.findViewById(R.id.tv_build_id)).setText(
                    activity.getString(R.string.pc_build_id, Build.DISPLAY)
            );

            // Kernel Details
            String kernelVersion = System.getProperty("os.version");
            // The /proc/version file is read only when os.version is null or empty.
            if (kernelVersion == null || kernelVersion.isEmpty())
            {
                try
                {
                    FileReader fileReader = new FileReader("/proc/version");
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    String versionString = bufferedReader.readLine();
                    bufferedReader.close();

                    if (versionString != null)
                    {
                        // Takes the third whitespace-separated token of the first line; for
                        // example, "Linux version 5.10.43 ..." gives "5.10.43". Fewer than three
                        // tokens, no line, or an IOException fall back to os.version or "Unknown".
                        String[] parts = versionString.split("\\s+");
                        if (parts.length >= 3) kernelVersion = parts[2];
                        else kernelVersion = System.getProperty("os.version", "Unknown");
                    }
                    else kernelVersion = System.getProperty("os.version", "Unknown");
                }
                catch (IOException e)
                {
                    Logger3.logException("ThisPCPropertiesDialog", e);
                    kernelVersion = System.getProperty("os.version", "Unknown");
                }
            }

            ((TextView) dialogView.findViewById(R.id.tv_kernel)).setText(
                    activity.getString(R.string.pc_kernel_version, kernelVersion)
            );

            // Hardware Details
            ((TextView) dialogView.findViewById(R.id.tv_resolution)).setText(
                    activity.getString(R.string.pc_screen_resolution,
                            LauncherUtil.getRealDisplayDimension(activity, false),
                            LauncherUtil.getRealDisplayDimension(activity, true))
            );

            // A non-positive diagonal hides the screen-size row; a positive one is computed a
            // second time for formatting.
            if (LauncherUtil.getScreenDiagonalInches(activity) > 0)
            {
                ((TextView) dialogView.findViewById(R.id.tv_screen)).setText(
                        activity.getString(R.string.pc_screen_size,
                                numberFormat.format(LauncherUtil.getScreenDiagonalInches(activity)))
                );
            }
            else dialogView.findViewById(R.id.tv_screen).setVisibility(View.GONE);

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Exact bucket densities get a named label. Any other value, such as 420, goes to
            // StringUtil.appendWithSuffix with the " dpi" suffix.
            String dpiCategory = switch (metrics.densityDpi)
            {
                case 120 -> "LDPI (~120 dpi)";
                case 160 -> "MDPI (~160 dpi)";
                case 240 -> "HDPI (~240 dpi)";
                case 320 -> "XHDPI (~320 dpi)";
                case 480 -> "XXHDPI (~480 dpi)";
                case 640 -> "XXXHDPI (~640 dpi)";
                default -> StringUtil.appendWithSuffix(metrics.densityDpi, " dpi", new StringBuilder());
            };
            ((TextView) dialogView.findViewById(R.id.tv_dpi)).setText(
                    activity.getString(R.string.pc_screen_density, dpiCategory)
            );

            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null)
            {
                // The int cast truncates, so 59.94 Hz shows as 59.
                float refreshRate = windowManager.getDefaultDisplay().getRefreshRate();
                ((TextView) dialogView.findViewById(R.id.tv_refresh_rate)).setText(
                        activity.getString(R.string.pc_refresh_rate, (int) refreshRate)
                );
            }

            // Battery Details
            TextView batteryCapacityTv = dialogView.findViewById(R.id.tv_battery);
            // object stays null if PowerProfile cannot be built through reflection. The first
            // failure is logged, and the second lookup is still attempted.
            Object object = null;
            float mAh;
            try
            {
                Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
                Constructor<?> constructor = powerProfileClass.getConstructor(Context.class);
                object = constructor.newInstance(activity);
            }
            catch (Exception e)
            {
                Logger3.logException("Util", e);
            }
            try
            {
                // Any failure in the lookup or the call leaves mAh at -1, which is displayed as
                // is. Otherwise the fractional capacity is truncated by the int cast.
                mAh = (float) ((Double) Class
                        .forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String.class)
                        .invoke(object, "battery.capacity")).doubleValue();
            }
            catch (Exception e)
            {
                Logger3.logException("Util", e);
                mAh = -1;
            }
            batteryCapacityTv.setText(activity.getString(R.string.pc_battery_capacity, (int) mAh));

            BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
            // Shows BATTERY_PROPERTY_CAPACITY, the remaining charge percentage, in the battery
            // health row; with no service, the not-available string is used instead.
            if (batteryManager != null)
            {
                batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                ((TextView) dialogView.findViewById(R.id.tv_battery_health)).setText(
                        activity.getString(R.string.pc_battery_level, batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
                );
            }
            else
            {
                ((TextView) dialogView.findViewById(R.id.tv_battery_health)).setText(
                        activity.getString(R.string.pc_battery_health_na)
                );
            }

            // Sensor details
            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            int sensorCount;
            // With no SensorManager, the sensors row keeps its layout text.
            if (sensorManager != null)
            {
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                sensorCount = sensors.size();

                StringBuilder sensorList = new StringBuilder();
                // The first line gives the total count; notable sensors follow on one line, each
                // with a bullet prefix.
                sensorList.append(activity.getString(R.string.pc_sensors_detected, sensorCount)).append("\n");

                // Add notable sensors
                boolean accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
                boolean gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
                boolean proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null;
                boolean light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
                // Fingerprint is detected as a system feature rather than through SensorManager,
                // and it is appended last with no trailing space.
                boolean fingerprint = activity.getPackageManager().hasSystemFeature("android.hardware.fingerprint");

                if (accelerometer)
                {
                    sensorList.append("• ").append(activity.getString(R.string.sensor_accelerometer)).append(" ");
                }
                if (gyroscope)
                {
                    sensorList.append("• ").append(activity.getString(R.string.sensor_gyroscope)).append(" ");
                }
                if (proximity)
                {
                    sensorList.append("• ").append(activity.getString(R.string.sensor_proximity)).append(" ");
                }
                if (light)
                {
                    sensorList.append("• ").append(activity.getString(R.string.sensor_light)).append(" ");
                }
                if (fingerprint)
                {
                    sensorList.append("• ").append(activity.getString(R.string.sensor_fingerprint));
                }

                ((TextView) dialogView.findViewById(R.id.tv_sensors)).setText(sensorList.toString());
            }


            // Connectivity details

            // Bluetooth
            activity.getPackageManager();
            String bluetoothStatus;
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // Three states: no adapter means not available, otherwise enabled, or present but
            // switched off, which is shown as available.
            if (bluetoothAdapter == null) bluetoothStatus = activity.getString(R.string.not_available);
            else bluetoothStatus = bluetoothAdapter.isEnabled() ? activity.getString(R.string.enabled) : activity.getString(R.string.available);

            ((TextView) dialogView.findViewById(R.id.tv_bluetooth)).setText(
                    activity.getString(R.string.pc_bluetooth, bluetoothStatus)
            );

            // WiFi
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Gets the Wi-Fi service from the application context; a missing manager counts as
            // disabled.
            String wifiStatus = (wifiManager != null && wifiManager.isWifiEnabled()) ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled);
            ((TextView) dialogView.findViewById(R.id.tv_wifi)).setText(
                    activity.getString(R.string.pc_wifi, wifiStatus)
            );

            // GPS
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // A missing LocationManager reports disabled rather than not available.
            boolean gpsEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            ((TextView) dialogView.findViewById(R.id.tv_gps)).setText(
                    activity.getString(R.string.pc_gps, gpsEnabled ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled))
            );

            // NFC
            String nfcStatus;
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            // Unlike Wi-Fi and GPS, a missing NFC adapter is reported as not available.
            if (nfcAdapter != null)
            {
                nfcStatus = nfcAdapter.isEnabled() ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled);
            }
            else nfcStatus = activity.getString(R.string.not_available);
            ((TextView) dialogView.findViewById(R.id.tv_nfc)).setText(
                    activity.getString(R.string.pc_nfc, nfcStatus)
            );

            // Actually set the view
            params.u = dialogView;
            params.n = false;
            params.c = R.drawable.this_pc;
            builder.setPositiveButton(android.R.string.ok, new DialogButtonListener((byte) 15));
            Dialog dialog = builder.create();
            dialog.show();
            // The dismiss listener is attached after show(), and it receives the same holder used
            // for number formatting.
            dialog.setOnDismissListener(new DismissCallback(holder, (byte) 14));
        }
        else if (matchesItem(R.string.recycle_bin, "computer.recycle.bin"))
        {
            // A TaskRunnable4 tagged 9 receives the LayoutResult and the bin directory, then runs
            // on a thread named recycle_bin_properties, so its work stays off the UI thread.
            LayoutResult holder = new LayoutResult(activity);

            File file = LauncherUtil.getRecycleBinDir();
            TaskRunnable4 runnable1 = new TaskRunnable4(holder, file,
                    (byte) 9);
            final Thread recycleBinThread = new Thread(runnable1, "recycle_bin_properties");
            recycleBinThread.start();
        }
    }
}
