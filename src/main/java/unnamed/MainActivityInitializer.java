/*
 * Event handler tied to the launcher's MainActivity. initializeScreen fills the action center and
 * taskbar from the current system state: battery, brightness mode, auto-rotation, quick settings,
 * ringer, theme icons and notifications. It also starts three background tasks whose results go to
 * TaskResultHandler variants. It works only through the activity's fields and methods, so those
 * views and helpers must exist before it runs. onEvent refreshes the activity on code 11 and
 * dispatches kind-3 events through EventDispatcher.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

public final class MainActivityInitializer implements EventHandler {
    public final MainActivity activity;

    public MainActivityInitializer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void initializeScreen() {
        MainActivity mainActivity = this.activity;
        boolean z = MainActivity.staticFlag;
        mainActivity.prepareActionCenter();
        // The cached battery intent is shown first, so the panel has a value before the sticky
        // broadcast is read.
        if (mainActivity.batteryIntent != null) {
            mainActivity.updateBattery(mainActivity.batteryIntent);
        }
        try {
            // A text color that Color.parseColor cannot parse only gets logged, and the rest of
            // the setup still runs.
            mainActivity.titleText.setTextColor(Color.parseColor(AppPrefs.resolveReadableTextColor(mainActivity.context)));
            mainActivity.notificationTitleText.setTextColor(Color.parseColor(AppPrefs.resolveReadableTextColor(mainActivity.context)));
        } catch (Exception e) {
            Logger3.logException("MainActivity", e);
        }
        // A null receiver only reads the last sticky battery broadcast.
        Intent registerReceiver = mainActivity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // A fresh sticky intent replaces the cached one; when none is returned, the cached intent
        // is shown again if it exists.
        if (registerReceiver != null) {
            mainActivity.batteryIntent = registerReceiver;
            mainActivity.updateBattery(registerReceiver);
        } else if (mainActivity.batteryIntent != null) {
            mainActivity.updateBattery(mainActivity.batteryIntent);
        }
        if (mainActivity.lottieViews != null) {
            // lottieLoadIndex is stored on the activity, so a later call skips the views already
            // given an animation and each view gets one only once; lottieAnimations must be at
            // least as long as lottieViews.
            while (mainActivity.lottieLoadIndex < mainActivity.lottieViews.length) {
                mainActivity.lottieViews[mainActivity.lottieLoadIndex].setAnimation(mainActivity.lottieAnimations[mainActivity.lottieLoadIndex]);
                mainActivity.lottieLoadIndex++;
            }
        }
        mainActivity.actionCenterView.setVisibility(View.VISIBLE);
        mainActivity.actionCenterShownAt = SystemClock.uptimeMillis();
        mainActivity.setPanelOffset(0.0f);
        mainActivity.refreshPanel(false);
        // Brightness mode 0 gives the manual look: the "mid" frame, the off-glyph tint and the
        // plain rounded background. Any other mode gives the auto look: the "end" frame, tint -1
        // (opaque white as an ARGB int) and the theme drawable.
        if (mainActivity.getBrightnessMode() == 0) {
            mainActivity.brightnessModeText.setText(mainActivity.brightnessModeText.getContext().getString(R.string.manual));
            mainActivity.brightnessModeAnimation.setMinAndMaxFrame("mid");
            DialogUtils.tintLottieView(mainActivity.brightnessModeAnimation, mainActivity.context.getColor(R.color.pch_tile_off_glyph));
            mainActivity.brightnessModeTile.setBackground(mainActivity.context.getDrawable(R.drawable.white_rounded_bg_action_center));
        } else {
            mainActivity.brightnessModeText.setText(mainActivity.brightnessModeText.getContext().getString(R.string.auto));
            mainActivity.brightnessModeAnimation.setMinAndMaxFrame("end");
            DialogUtils.tintLottieView(mainActivity.brightnessModeAnimation, -1);
            mainActivity.brightnessModeTile.setBackground(DialogUtils.getThemeDrawable(mainActivity.context));
        }
        mainActivity.refreshToggles();
        // The telephony and context lookups run through runInBackground, and their results go to
        // TaskResultHandler variants 1 and 2.
        mainActivity.runInBackground(new TelephonyTask(mainActivity.telephonyManager, mainActivity.getApplicationContext(), (byte) 3), new TaskResultHandler(mainActivity, false, (byte) 1));
        mainActivity.runInBackground(new ContextTask(mainActivity.getApplicationContext(), (byte) 6), new TaskResultHandler(mainActivity, false, (byte) 2));
        // accelerometer_rotation is 1 when auto-rotate is on; a missing setting reads as 0 and
        // shows the off look.
        if (Settings.System.getInt(mainActivity.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            mainActivity.rotationTile.setBackground(DialogUtils.getThemeDrawable(mainActivity.context));
            DialogUtils.tintLottieView(mainActivity.rotationAnimation, -1);
            mainActivity.rotationAnimation.setMinAndMaxFrame("end");
        } else {
            mainActivity.rotationTile.setBackground(mainActivity.context.getDrawable(R.drawable.white_rounded_bg_action_center));
            DialogUtils.tintLottieView(mainActivity.rotationAnimation, mainActivity.context.getColor(R.color.pch_tile_off_glyph));
            mainActivity.rotationAnimation.setMinAndMaxFrame("mid");
        }
        mainActivity.runInBackground(new SimpleTask(), new TaskResultHandler(mainActivity, false, (byte) 0));
        boolean z2 = mainActivity.updateQuickSettings();
        // The chevron points down when quick_settings_expanded is true, which is also the default
        // while the preference is unset.
        mainActivity.quickSettingsChevron.setImageResource(PreferenceManager.getDefaultSharedPreferences(mainActivity.context)
                .getBoolean("quick_settings_expanded", true) ? R.drawable.cc_ic_chevron_down
                : R.drawable.cc_ic_chevron_up);
        // A deadline is set only for pending text not yet shown and only when updateQuickSettings
        // returned false; its length comes from TextTiming.estimateDuration with 60, 18 and 0.82.
        if (mainActivity.pendingText != null && !mainActivity.pendingTextShown && !z2) {
            mainActivity.pendingTextDeadline = SystemClock.uptimeMillis() + TextTiming.estimateDuration(mainActivity.pendingText, 60L, 18L, 0.82F);
        }
        mainActivity.refreshStatus();
        DialogUtils.toggleRingerMode(mainActivity, mainActivity.ringerView, mainActivity.ringerAnimation, false);
        DialogUtils.setThemeIcon(mainActivity, mainActivity.iconTheme, "computer.taskbar.file_explorer_white", mainActivity.fileExplorerIcon, R.drawable.file_explorer);
        DialogUtils.setThemeIcon(mainActivity, mainActivity.iconTheme, "computer.taskbar.remove_ads_white", (ImageView) mainActivity.findViewById(R.id.iv_remove_ads), R.drawable.remove_ads);
        DialogUtils.setThemeIcon(mainActivity, mainActivity.iconTheme, "computer.taskbar.settings_bottom_white", (ImageView) mainActivity.findViewById(R.id.iv_settings), R.drawable.settings);
        // Without notification listener access, the enable prompt is shown and the notification
        // title is hidden instead of loading notifications.
        if (DialogUtils.isNotificationListenerEnabled(mainActivity.context)) {
            mainActivity.findViewById(R.id.rl_enable_noti).setVisibility(View.GONE);
            mainActivity.loadNotifications();
        } else {
            mainActivity.findViewById(R.id.rl_enable_noti).setVisibility(View.VISIBLE);
            mainActivity.notificationTitleText.setVisibility(View.GONE);
        }
        mainActivity.updateTaskbar();
        mainActivity.refreshList(mainActivity.secondaryList);
        mainActivity.refreshList(mainActivity.primaryList);
    }

    /**
     * The two checks are independent, so one event can cause both a refresh and a dispatch.
     */
    @Override
    public void onEvent(Object obj) {
        // Anything other than an AppEvent fails here with ClassCastException.
        AppEvent event = (AppEvent) obj;
        if (event.code == 11) {
            MainActivity mainActivity = this.activity;
            boolean z = MainActivity.staticFlag;
            mainActivity.handleRefreshEvent();
        }
        if (event.kind == 3) {
            MainActivity mainActivity2 = this.activity;
            boolean z2 = MainActivity.staticFlag;
            try {
                // isHandlingEvent is set before dispatch and reset only when dispatch throws; on
                // success this method leaves it true.
                mainActivity2.isHandlingEvent = true;
                // getClass() here only acts as a null check: a null eventHelper throws
                // NullPointerException, which the catch below logs.
                mainActivity2.eventHelper.getClass();
                EventDispatcher.dispatch(event, 1, mainActivity2);
            } catch (Exception e) {
                mainActivity2.isHandlingEvent = false;
                Logger3.logException("MainActivity", e);
            }
        }
    }
}
