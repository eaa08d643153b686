package unnamed;

import CustomTextClock.TextClock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One listener serves several buttons. The action code picks the branch, and every branch treats
 * host.third as the MainActivity.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    public final byte action;

    public final ActivityTask host;


    public ActionClickListener2(ActivityTask host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        byte which = this.action;
        ActivityTask activityTask = this.host;
        // Codes 0 to 6 have their own branches. Any other code only dismisses popups.
        switch (which) {
            case 0: {
                int actualSdk = Build.VERSION.SDK_INT;
                MainActivity activityNav = (MainActivity) activityTask.third;
                // From API 33 the media permission set is checked. Older versions check the
                // storage permission set instead.
                if (actualSdk >= 33) {
                    MainActivity context = activityNav.mActivity;
                    String[] permissions = MainActivity.mediaPermissions;
                    File appDir = LauncherUtil.clipboardFile;
                    if (!EasyPermissions.hasPermissions(context, permissions)) {
                        MainActivity requester = activityNav.mActivity;
                        // Both permission branches use request code 39 and the same rationale, so
                        // a result handler cannot tell them apart by code.
                        LauncherUtil.requestPermissions(requester, requester.getString(R.string.rationale_storage), 39, permissions);
                    } else {
                        activityNav.onStoragePermissionGranted();
                    }
                    return;
                }
                MainActivity context = activityNav.mActivity;
                String[] permissions = MainActivity.storagePermissions;
                File appDir = LauncherUtil.clipboardFile;
                if (!EasyPermissions.hasPermissions(context, permissions)) {
                    LauncherUtil.requestPermissions(activityNav.mActivity, activityNav.getString(R.string.rationale_storage), 39, permissions);
                } else {
                    activityNav.onStoragePermissionGranted();
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) activityTask.third;
                activity.hideStartMenu();
                activity.updateSelection(-1, -1);
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) activityTask.third;
                if (activity.clickAnimation != null) {
                    activity.findViewById(R.id.ll_date_time).startAnimation(activity.clickAnimation);
                }
                // 8 is View.GONE. The calendar is built only when it is gone and no other panel is
                // open. If another panel is open, this click only closes that panel. If the
                // calendar is not gone, the click hides it.
                if (activity.calendarPanel.getVisibility() == 8) {
                    if (!activity.isPanelOpen()) {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                        if (inflater != null) {
                            Typeface typeface = null;
                            // A fresh layout is inflated and added on every opening, with no
                            // parent at inflate time.
                            View calendarLayout = inflater.inflate(R.layout.calendar_layout, null);
                            activity.calendarPanel.addView(calendarLayout);
                            activity.calendarPanel.setContent(calendarLayout.findViewById(R.id.ll_main_calendar));
                            activity.calendarPanel.setVisibility(0);
                            // -1 means no saved color. colorCodes is indexed only when colorPos is
                            // not -1.
                            int colorPos = activity.sharedPreferences.getInt("color_pos", -1);
                            int panelColor = activity.getPanelColor(colorPos);
                            View mainCalendar = activity.findViewById(R.id.ll_main_calendar);
                            Drawable background = activity.mActivity.getDrawable(R.drawable.trans_rounded_bg_action_center);
                            LauncherUtil.tintDrawable(background, panelColor);
                            mainCalendar.setBackground(background);
                            activity.applyBlur(activity.findViewById(R.id.rl_calendar_blur));
                            activity.applyThemeColor(Color.parseColor(ThemeColors.getThemeColor(activity.mActivity)));
                            int themeColor = Color.parseColor(ThemeColors.getThemeColor(activity));
                            // perceived luminance of the theme color picks the text appearance
                            double red = Color.red(themeColor) * 0.2126;
                            // For example, pure blue (0,0,255) gives about 18.4, which is under
                            // 128, so the Dark styles apply. White gives 255, so the Light styles
                            // apply.
                            double redGreen = Color.green(themeColor) * 0.7152 + red;
                            if (Color.blue(themeColor) * 0.0722 + redGreen < 128.0) {
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceDark);
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setHeaderTextAppearance(R.style.CustomWeekTextAppearanceDark);
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setDateTextAppearance(R.style.CustomWeekTextAppearanceDark);
                            } else {
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setWeekDayTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setHeaderTextAppearance(R.style.CustomWeekTextAppearanceLight);
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setDateTextAppearance(R.style.CustomWeekTextAppearanceLight);
                            }
                            ((TextClock) activity.findViewById(R.id.textClock_calendar))
                                    .setTextColor(Color.parseColor(ThemeColors.getThemeColor(activity.mActivity)));
                            if (colorPos != -1) {
                                ((TextClock) activity.findViewById(R.id.ctc_calendar_date))
                                        .setTextColor(Color.parseColor("#" + activity.colorCodes[colorPos]));
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setSelectionColor(Color.parseColor("#" + activity.colorCodes[colorPos]));
                            } else {
                                ((TextClock) activity.findViewById(R.id.ctc_calendar_date))
                                        .setTextColor(activity.mActivity.getColor(R.color.pch_accent_text));
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setSelectionColor(Color.parseColor(DefaultColors.ACCENT));
                            }
                            // A custom accent overrides both colors chosen above. OR-ing
                            // 0xff000000 forces full opacity, so 0x3366CC becomes 0xFF3366CC.
                            Integer accent = AccentColors.getCustomAccent(activity.mActivity);
                            if (accent != null) {
                                ((TextClock) activity.findViewById(R.id.ctc_calendar_date))
                                        .setTextColor(accent.intValue() | 0xff000000);
                                ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                        .setSelectionColor(accent.intValue() | 0xff000000);
                            }
                            // Any running panel animation is cancelled before alpha is reset to 0,
                            // so it cannot overwrite that value. The posted runnable runs on a
                            // later pass of the message loop.
                            activity.calendarPanel.animate().cancel();
                            activity.calendarPanel.setVisibility(0);
                            activity.calendarPanel.setAlpha(0.0F);
                            activity.calendarPanel.post(new ActivityRunnable(activity, (byte) 25));
                            UsageTracker.log("calendar");
                            MaterialCalendarView calendar = (MaterialCalendarView) activity.findViewById(R.id.calendarView);
                            if (calendar != null) {
                                String fontPath = activity.getSharedPreferences("theme_prefs", 0)
                                        .getString("applied_font_path", null);
                                // The font is used only if the path is set, non-empty and the file
                                // exists. If loading fails, typeface stays null and the calendar
                                // keeps its default fonts.
                                if (fontPath != null && !fontPath.isEmpty() && new File(fontPath).exists()) {
                                    try {
                                        typeface = Typeface.createFromFile(fontPath);
                                    } catch (Exception e) {
                                        // keep the default font
                                    }
                                }
                                if (typeface != null) {
                                    TitleFormat titleFormat = CalendarFormats.TITLE;
                                    calendar.setTitleFormatter(new TypefaceTitleFormatter(titleFormat, typeface, (byte) 1));
                                    calendar.setWeekDayFormatter(new TypefaceWeekDayFormatter(typeface, (byte) 1));
                                    TypefaceDayDecorator decorator = new TypefaceDayDecorator(typeface);
                                    ArrayList decorators = calendar.O;
                                    decorators.add(decorator);
                                    CalendarPagerAdapter adapter = calendar.J;
                                    adapter.r = decorators;
                                    adapter.k();
                                }
                            }
                            MaterialCalendarView dateView = (MaterialCalendarView) activity.findViewById(R.id.calendarView);
                            CalendarDay today = CalendarDay.a(LocalDate.now());
                            // The date is selected only when CalendarDay.a yields a value.
                            if (today != null) {
                                dateView.J.n(today, true);
                            }
                            activity.applyThemeColor(-1);
                            ((MaterialCalendarView) activity.findViewById(R.id.calendarView))
                                    .setOnDateChangedListener(new CalendarDateListener(activity));
                        }
                    } else {
                        activity.closeOpenPanel();
                    }
                } else {
                    activity.hideCalendar();
                }
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) activityTask.third;
                Animation animation = activity.clickAnimation;
                if (animation != null) {
                    activity.actionCenterButton.startAnimation(animation);
                }
                // The panel toggles. Any visibility other than GONE, including INVISIBLE, leads to
                // hiding.
                if (activity.actionCenterPanel.getVisibility() == 8) {
                    activity.showActionCenter();
                } else {
                    activity.hideActionCenter();
                }
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) activityTask.third;
                // 0 is View.VISIBLE. The panel is hidden only when it is actually shown, so in any
                // other state the click does nothing.
                if (activity.actionCenterPanel.getVisibility() == 0) {
                    activity.hideActionCenter();
                }
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) activityTask.third;
                Animation animation = activity.clickAnimation;
                if (animation != null) {
                    activity.startButton.startAnimation(animation);
                }
                // The menu is hidden only if it is not GONE and its state reports open. Otherwise
                // it is shown, so a closed state reopens it even while the view is not GONE.
                if (activity.startMenu.getVisibility() != 8 && activity.startMenuState.isOpen()) {
                    activity.hideStartMenu();
                } else {
                    activity.showStartMenu();
                }
                return;
            }
            case 6: {
                MainActivity activity = (MainActivity) activityTask.third;
                // A pinned start menu stays open on this click.
                if (activity.startMenu.getVisibility() == 0 && !activity.isStartMenuPinned) {
                    activity.hideStartMenu();
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) activityTask.third;
                boolean running = MainActivity.isRunning;
                activity.dismissPopups();
                return;
            }
        }
    }
}
