/*
 * Routes one click to one of many screens, chosen by a kind code fixed at construction, with the
 * stored position passed on as an index, a signed step or a tab number. Most kinds cast the target
 * to one type and call a single method on it. Others write the target's fields and shared
 * preferences directly and then ask it to rebuild or redraw. Kind 2 drives the main activity's
 * start menu and recent items, kind 10 runs the desktop menu actions, and any kind not matched by
 * a case removes one entry from a preference-backed item list. The target passed in must be of the
 * type its kind casts to, or the click throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemesActivity;
import com.calroro.computerlauncher2.activity.ThemesNewActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.games.LeaderboardActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.Attributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shared click listener: the kind selects which target handles the click,
 * the position is passed on as the clicked index.
 */
public final class ClickDispatcher2 implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; it is a byte, so values are -128 to 127, and every value
     * without its own case falls to the list-removal branch.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch; kind 2 allows it to be null and then does nothing,
     * while the other kinds dereference it straight away.
     */
    public final Object target;
    /**
     * Meaning depends on the kind: a list or array index for most kinds, an added step for kinds
     * 11 and 14, a tab or mode number for others.
     */
    public final int position;

    /**
     * The arguments come in the order target, position, kind, which is not the order the fields
     * are declared in.
     */
    public ClickDispatcher2(Object obj, int i, byte b)
    {
        kind = b;
        target = obj;
        position = i;
    }

    /**
     * Each case returns at once, so exactly one branch runs per click and no case falls through
     * into the next.
     */
    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 0:
            ((ColourPickerPanel) target).copyColour(position);
            return;
        case 1:
            ((UnitConverterView) target).setKind(position);
            return;
        case 2:
        {
            // A null wrapper skips the whole branch, including the start-menu refresh at its end.
            Wrapper wrapper = (Wrapper) target;
            if (wrapper != null)
            {
                MainActivity activity = ((MainActivityTask2) ((ActivityActionTask) wrapper.value).payload).activity;
                // The click animation is optional; without one the tapped view simply is not
                // animated.
                Animation animation2 = activity.clickAnimation;
                if (animation2 != null)
                    view.startAnimation(animation2);
                ArrayList arraylist6 = activity.recentItems;
                // The item opens directly when neither file pane is open, or when its name is none
                // of the four fixed entry names; those four entries only open that way while no
                // pane is open, and otherwise toggle between the menu and the panes below.
                if (activity.primaryFragment == null && activity.secondaryFragment == null
                        || !((RecentAppInfo) activity.recentItems.get(position)).name.equals("This PC")
                        && !((RecentAppInfo) arraylist6.get(position)).name.equals("User")
                        && !((RecentAppInfo) arraylist6.get(position)).name.equals("Recycle Bin")
                        && !((RecentAppInfo) arraylist6.get(position)).name.equals("Network"))
                {
                    // The Attributes are filled from the same recent entry each time, so position
                    // must be a valid index into recentItems or this throws.
                    activity.openItem(new Attributes(((RecentAppInfo) arraylist6.get(position)).userId, ((RecentAppInfo) arraylist6.get(position)).name, ((RecentAppInfo) arraylist6.get(position)).type, ((RecentAppInfo) arraylist6.get(position)).pkg, ((RecentAppInfo) arraylist6.get(position)).infoName, false, ((RecentAppInfo) arraylist6.get(position)).isLocked, ((RecentAppInfo) arraylist6.get(position)).isCurrentUser));
                } else
                if (activity.menuListView.getVisibility() == 0)
                {
                    activity.menuListView.setVisibility(8);
                    activity.panelContainer.setVisibility(0);
                    FileListFragment fragment = activity.primaryFragment;
                    // With both panes open they share the width at weight 1 each; with one pane
                    // open it takes weight 2 and the other gets 0, so the open pane fills the row.
                    if (fragment != null && activity.secondaryFragment != null)
                    {
                        activity.primaryPane.setVisibility(0);
                        activity.secondaryPane.setVisibility(0);
                        DialogUtils.setLayoutWeight(activity.primaryPane, 1.0F);
                        DialogUtils.setLayoutWeight(activity.secondaryPane, 1.0F);
                    } else
                    if (fragment != null)
                    {
                        activity.primaryPane.setVisibility(0);
                        DialogUtils.setLayoutWeight(activity.primaryPane, 2.0F);
                        DialogUtils.setLayoutWeight(activity.secondaryPane, 0.0F);
                    } else
                    {
                        activity.secondaryPane.setVisibility(0);
                        DialogUtils.setLayoutWeight(activity.primaryPane, 0.0F);
                        DialogUtils.setLayoutWeight(activity.secondaryPane, 2.0F);
                    }
                    // Any showing overlay is hidden as well, so it does not stay on top of the
                    // panes.
                    if (activity.overlayView.getVisibility() == 0)
                        activity.hideOverlay();
                } else
                {
                    // The menu is hidden here, so old popups are cleared first, then the pane
                    // container is revealed in a circle centred horizontally on the start button
                    // at its Y offset.
                    activity.popupLayer.removeAllViews();
                    DialogUtils.revealCircularView(activity.panelContainer, activity.startButton.getWidth() / 2, (int) activity.startButton.getY());
                    activity.menuListView.setVisibility(0);
                    // Items are loaded after the list is made visible, so the list is filled fresh
                    // each time the menu opens.
                    activity.loadMenuItems();
                    if (activity.overlayView.getVisibility() == 0)
                        activity.hideOverlay();
                }
                // Runs after every path above, including the direct open, so the start menu always
                // reflects the latest state.
                activity.refreshStartMenu();
            }
            return;
        }
        case 3:
        {
            SettingsController controller = (SettingsController) target;
            ThreadPoolExecutor threadpoolexecutor3 = DepthSettingsActivity.backgroundExecutor;
            controller.select(position);
            return;
        }
        case 4:
            ((Stoppable) target).stop(position);
            return;
        case 5:
            ((Chooser) target).choose(position);
            return;
        case 6:
            ((ValueFormatter) target).format(position);
            return;
        case 7:
        {
            ExpenseScreen expenseScreen = (ExpenseScreen) target;
            // The category key is taken from the KEYS array by position, so position must lie
            // inside that array; the screen is reloaded only after the new key is stored.
            expenseScreen.prefs.edit().putString("ed_cat", ExpenseCategories.KEYS[position]).apply();
            expenseScreen.reload();
            return;
        }
        case 8:
        {
            TemplatePicker templatepicker = (TemplatePicker) target;
            // The index is set on the picker before it is saved and applied, so applyTemplate
            // reads the new value; the preview is redrawn last so it shows the applied template.
            templatepicker.templateIndex = position;
            templatepicker.prefs.edit().putInt("template", templatepicker.templateIndex).apply();
            templatepicker.applyTemplate();
            templatepicker.preview.invalidate();
            return;
        }
        case 9:
        {
            LeaderboardActivity leaderboardactivity1 = (LeaderboardActivity) target;
            int initialValue = LeaderboardActivity.INITIAL_VALUE;
            // Clicking the period that is already selected does nothing, so the event is not
            // logged twice and the tabs and board are not reloaded.
            if (leaderboardactivity1.period != position)
            {
                leaderboardactivity1.period = position;
                // The logged event name is the fixed prefix joined to the hashed period value.
                Analytics2.logEvent("games_board_".concat(HashUtils.hash(position)));
                leaderboardactivity1.populateTabs();
                leaderboardactivity1.loadLeaderboard();
            }
            return;
        }
        case 10:
        {
            // The adapter's extra holds two parts: a list mapping each menu row to an action code,
            // and the canvas state that supplies the home view, the activity and the menu dialog.
            DatabaseHolder databaseholder = (DatabaseHolder) ((LauncherAdapter) target).extra;
            CanvasState state = (CanvasState) databaseholder.secondary;
            int j1 = (Integer) ((ArrayList) databaseholder.primary).get(position);
            HomeScreenView homescreenview = (HomeScreenView) state.homeView;
            MainActivity mainactivity = (MainActivity) state.activity;
            // Code 101 is handled outside the switch and opens the Customize page on the activity
            // taken from hostRef rather than on mainactivity itself; codes without a case do
            // nothing beyond the cleanup at the end.
            if (j1 != 101)
            {
                switch (j1)
                {
                case 1:
                    DialogUtils.openCamera(mainactivity);
                    break;

                case 2:
                    mainactivity.pageTitle = "Wallpapers";
                    mainactivity.switchPage();
                    break;

                case 3:
                    DialogUtils.pickImage(mainactivity, 200);
                    break;

                case 4:
                    try
                    {
                        // The dialog is only built while the activity is alive, and any exception
                        // while building it turns into a toast instead of a crash.
                        if (!mainactivity.isFinishing() && !mainactivity.isDestroyed())
                            new WidgetPickerDialog(mainactivity).setupDialog();
                    }
                    catch (Exception exception)
                    {
                        ToastMaker.makeText(mainactivity, R.string.something_went_wrong, 1).show();
                    }
                    break;

                case 5:
                    if (!mainactivity.isFinishing() && !mainactivity.isDestroyed())
                    {
                        HomeScreenView homeView = mainactivity.homeView;
                        // With no home view the tile panel is given a null item list.
                        List list = homeView != null ? homeView.getItems() : null;
                        DesktopTilePanel interactivedemoview = new DesktopTilePanel(mainactivity, list, new ActivityCallbacks(mainactivity, (byte) 5));
                        HomeGrid homeGrid = new HomeGrid(mainactivity);
                        DisplayMetrics displayMetrics = mainactivity.getResources().getDisplayMetrics();
                        // The grid is measured to the full screen size before the background
                        // thread gets it, so it has a size to work with off the main thread.
                        homeGrid.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                        Thread thread = new Thread(new BackgroundTask2(interactivedemoview, homeGrid, (byte) 28), "desktop_style_samples");
                        // Priority 4 is one step below Thread.NORM_PRIORITY, so this background
                        // work yields to normal threads.
                        thread.setPriority(4);
                        thread.start();
                    }
                    break;

                case 6:
                    DesktopItemUtils.addDesktopPage(mainactivity);
                    break;

                case 7:
                    // A page can only be deleted while more than one exists, so the last page
                    // always stays; with one page a toast is shown instead of the confirmation.
                    if (AppPrefs.getDesktopPageCount(mainactivity) > 1)
                    {
                        AppLockDialog prompt = new AppLockDialog(mainactivity, "delete_page_confirmation", mainactivity.viewPager.getCurrentItem());
                        // The confirmation is given a controller that holds the canvas state, so
                        // the canvas state is reachable from the confirmation.
                        prompt.controller = new ControllerHolder(state, (byte) 6);
                        prompt.show();
                    } else
                    {
                        ToastMaker.makeText(mainactivity, R.string.min_desktop_pages, 1).show();
                    }
                    break;

                case 8:
                {
                    Counter counter = new Counter(mainactivity);
                    Analytics2.logEvent("desktop_icons");
                    // The counter starts in mode 0 with the stored theme package; the theme scan
                    // below runs only when that package is not null.
                    counter.mode = 0;
                    counter.storedPackage = AppPrefs.getStoredPackageName(mainactivity);
                    AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(new ThemeContextWrapper(mainactivity, R.style.AlertDialogCustom));
                    View view1 = LayoutInflater.from(mainactivity).inflate(R.layout.desktop_shortcuts_dialog_layout, null);
                    String s5 = mainactivity.getString(R.string.select_desktop_icons);
                    DialogParams dialogParams = (DialogParams) alertdialogbuilder.controller;
                    dialogParams.title = s5;
                    // The dialog cannot be cancelled by tapping outside or pressing back, so it
                    // closes only through its buttons.
                    dialogParams.cancelable = false;
                    dialogParams.view = view1;
                    ToggleButton togglebutton = (ToggleButton) view1.findViewById(R.id.cb_this_pc);
                    ToggleButton togglebutton1 = (ToggleButton) view1.findViewById(R.id.cb_user);
                    ToggleButton togglebutton2 = (ToggleButton) view1.findViewById(R.id.cb_recycle_bin);
                    ToggleButton togglebutton3 = (ToggleButton) view1.findViewById(R.id.cb_theme);
                    ToggleButton togglebutton4 = (ToggleButton) view1.findViewById(R.id.cb_settings);
                    ToggleButton togglebutton5 = (ToggleButton) view1.findViewById(R.id.cb_wallpaper);
                    ToggleButton togglebutton6 = (ToggleButton) view1.findViewById(R.id.cb_widgets);
                    ToggleButton togglebutton7 = (ToggleButton) view1.findViewById(R.id.cb_apps_games);
                    ToggleButton togglebutton8 = (ToggleButton) view1.findViewById(R.id.cb_locked_apps);
                    ToggleButton togglebutton9 = (ToggleButton) view1.findViewById(R.id.cb_flash);
                    ToggleButton togglebutton10 = (ToggleButton) view1.findViewById(R.id.cb_hidden_apps);
                    ToggleButton togglebutton11 = (ToggleButton) view1.findViewById(R.id.cb_booster);
                    ToggleButton togglebutton12 = (ToggleButton) view1.findViewById(R.id.cb_spin_wheel);
                    View obj10 = (RelativeLayout) view1.findViewById(R.id.rl_spin_wheel);
                    ToggleButton togglebutton13 = (ToggleButton) view1.findViewById(R.id.cb_daily_checkin);
                    View obj11 = (RelativeLayout) view1.findViewById(R.id.rl_daily_checkin);
                    View obj12 = (RelativeLayout) view1.findViewById(R.id.rl_user);
                    View obj13 = (RelativeLayout) view1.findViewById(R.id.rl_this_pc);
                    View obj14 = (RelativeLayout) view1.findViewById(R.id.rl_recycle_bin);
                    View obj15 = (RelativeLayout) view1.findViewById(R.id.rl_theme);
                    View obj16 = (RelativeLayout) view1.findViewById(R.id.rl_settings);
                    View obj17 = (RelativeLayout) view1.findViewById(R.id.rl_wallpaper);
                    View obj18 = (RelativeLayout) view1.findViewById(R.id.rl_widgets);
                    View obj19 = (RelativeLayout) view1.findViewById(R.id.rl_apps_games);
                    View obj20 = (RelativeLayout) view1.findViewById(R.id.rl_locked_apps);
                    View obj21 = (RelativeLayout) view1.findViewById(R.id.rl_hidden_apps);
                    View obj22 = (RelativeLayout) view1.findViewById(R.id.rl_flash);
                    View obj23 = (RelativeLayout) view1.findViewById(R.id.rl_booster);
                    // In the start layout design the spin wheel and daily check-in rows are
                    // removed from the dialog.
                    if (AppPrefs.isStartLayoutDesign(mainactivity))
                    {
                        obj10.setVisibility(8);
                        obj11.setVisibility(8);
                    }
                    if (counter.storedPackage != null)
                    {
                        // Each theme entry is tested against the keys in this order and the first
                        // substring match wins; if several entries match the same key, the last
                        // one in the list sets the path.
                        for (int k1 = 0; k1 < mainactivity.themeEntries.size(); k1++)
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("computer.user"))
                                counter.userPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("computer.this.pc"))
                                counter.thisPcPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("computer.network"))
                            {
                                String networkPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            }
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("computer.theme"))
                                counter.themePath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_widget_setting"))
                                counter.widgetSettingPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_wallpaper"))
                                counter.wallpaperPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_app_locked"))
                                counter.lockedAppsPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_app_hidden"))
                                counter.hiddenAppsPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_flash"))
                                counter.flashPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_booster"))
                                counter.boosterPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_spin_wheel"))
                                counter.spinWheelPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;
                            else
                            if (((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).key.contains("launcher_daily_checkin"))
                                counter.dailyCheckinPath = ((ThemeResourceEntry) mainactivity.themeEntries.get(k1)).value;

                    }
                    (new Thread(new LauncherStateUpdater(counter, togglebutton1, togglebutton, togglebutton2, togglebutton3, togglebutton4, togglebutton5, togglebutton6, togglebutton7, togglebutton8, togglebutton10, togglebutton9, togglebutton11, togglebutton12, togglebutton13))).start();
                    // Each toggle gets a listener whose kind byte selects which setting on the
                    // counter it changes.
                    togglebutton.setOnClickListener(new ToggleListener(counter, togglebutton, (byte) 5));
                    togglebutton1.setOnClickListener(new ToggleListener(counter, togglebutton1, (byte) 6));
                    togglebutton2.setOnClickListener(new ToggleListener(counter, togglebutton2, (byte) 7));
                    togglebutton3.setOnClickListener(new ToggleListener(counter, togglebutton3, (byte) 8));
                    togglebutton4.setOnClickListener(new ToggleListener(counter, togglebutton4, (byte) 9));
                    togglebutton5.setOnClickListener(new ToggleListener(counter, togglebutton5, (byte) 10));
                    // The apps and games toggle uses ClickDispatcher instead of ToggleListener,
                    // and its row forwards to that toggle through another ClickDispatcher.
                    togglebutton7.setOnClickListener(new ClickDispatcher(counter, (byte) 6));
                    obj19.setOnClickListener(new ClickDispatcher(togglebutton7, (byte) 7));
                    togglebutton6.setOnClickListener(new ToggleListener(counter, togglebutton6, (byte) 11));
                    togglebutton8.setOnClickListener(new ToggleListener(counter, togglebutton8, (byte) 12));
                    togglebutton10.setOnClickListener(new ToggleListener(counter, togglebutton10, (byte) 0));
                    togglebutton9.setOnClickListener(new ToggleListener(counter, togglebutton9, (byte) 1));
                    togglebutton11.setOnClickListener(new ToggleListener(counter, togglebutton11, (byte) 2));
                    togglebutton12.setOnClickListener(new ToggleListener(counter, togglebutton12, (byte) 3));
                    togglebutton13.setOnClickListener(new ToggleListener(counter, togglebutton13, (byte) 4));
                    // A click on a row is forwarded to the toggle inside it, so the whole row acts
                    // as the switch; the kind byte tells the row listener which toggle it holds.
                    obj10.setOnClickListener(new RowClickListener(togglebutton12, (byte) 0));
                    obj11.setOnClickListener(new RowClickListener(togglebutton13, (byte) 1));
                    obj12.setOnClickListener(new RowClickListener(togglebutton1, (byte) 2));
                    obj13.setOnClickListener(new RowClickListener(togglebutton, (byte) 3));
                    obj14.setOnClickListener(new RowClickListener(togglebutton2, (byte) 4));
                    obj15.setOnClickListener(new RowClickListener(togglebutton3, (byte) 5));
                    obj16.setOnClickListener(new RowClickListener(togglebutton4, (byte) 6));
                    obj17.setOnClickListener(new RowClickListener(togglebutton5, (byte) 7));
                    obj18.setOnClickListener(new RowClickListener(togglebutton6, (byte) 8));
                    obj20.setOnClickListener(new RowClickListener(togglebutton8, (byte) 9));
                    obj21.setOnClickListener(new RowClickListener(togglebutton10, (byte) 10));
                    obj22.setOnClickListener(new RowClickListener(togglebutton9, (byte) 11));
                    obj23.setOnClickListener(new RowClickListener(togglebutton11, (byte) 12));
                    alertdialogbuilder.setNegativeButton(android.R.string.cancel, new EmptyListener((byte) 3));
                    // The OK listener gets the same toggles in the same order as the state
                    // updater, so it can read back every choice.
                    alertdialogbuilder.setPositiveButton(android.R.string.ok, new DesktopIconsDialogClickListener(counter, togglebutton1, togglebutton, togglebutton2, togglebutton3, togglebutton4, togglebutton5, togglebutton6, togglebutton7, togglebutton8, togglebutton10, togglebutton9, togglebutton11, togglebutton12, togglebutton13));
                    Dialog alertdialog = alertdialogbuilder.create();
                    alertdialog.show();
                    // The dismiss listener is attached after show(), but still fires on any later
                    // dismissal, handing the counter to the listener.
                    alertdialog.setOnDismissListener(new DismissListener(counter, (byte) 2));
                    break;
                }

                case 9:
                    homescreenview.refreshDesktop();
                    break;

                case 10:
                    mainactivity.pageTitle = "Launcher Settings";
                    mainactivity.switchPage();
                    break;

                case 11:
                    mainactivity.openItem(new Attributes(mainactivity.getString(R.string.daily_checkin_title), "SystemIcon", 0, "launcher_daily_checkin"));
                    break;

                case 12:
                    mainactivity.openItem(new Attributes(mainactivity.getString(R.string.spin_wheel), "SystemIcon", 0, "launcher_spin_wheel"));
                    break;

                default:
                    break;
                }
            } else
            {
                // Code 101 goes to the page of the host activity held in hostRef.
                MainActivity host = (MainActivity) mainactivity.hostRef.host;
                host.pageTitle = "Customize";
                host.switchPage();
            }
            // Whichever action ran, the menu dialog is closed if it is still showing and the home
            // view is told the menu is gone.
            Dialog obj6 = (Dialog) state.dialog;
            if (obj6 != null && obj6.isShowing())
                obj6.dismiss();
            homescreenview.onMenuDismissed();
            return;
        }
        case 11:
        {
            ToolPanelView counterView = (ToolPanelView) target;
            // Position is a signed step added to the current tempo.
            counterView.setBpm(counterView.bpmOrKind + position);
            return;
        }
        case 12:
            ((Toggler) target).toggle(position);
            return;
        case 13:
            ((Picker) target).select(position);
            return;
        case 14:
        {
            PrayerTimesView prayertimesview = (PrayerTimesView) target;
            // The new offset is clamped to the range -365 to 365 and stored both on the view and
            // in the static field; for example offset 364 with a step of 5 gives 369, which is
            // clamped to 365.
            PrayerTimesView.savedDayOffset = prayertimesview.dayOffset = Math.max(-365, Math.min(365, prayertimesview.dayOffset + position));
            // The save time is stored next to the static offset, so the two are written together
            // on every step.
            PrayerTimesView.savedAtMillis = System.currentTimeMillis();
            prayertimesview.updateDates();
            return;
        }
        case 15:
        {
            CurrencyList currencylist1 = (CurrencyList) target;
            currencylist1.prefs.edit().putInt("d_repeat", position).apply();
            currencylist1.refresh();
            return;
        }
        case 16:
            ((Toggler2) target).toggle(position);
            return;
        case 17:
            ((BooleanExpression) target).update(position, true);
            return;
        case 18:
        {
            SevenMinuteWorkoutView sevenminuteworkoutview = (SevenMinuteWorkoutView) target;
            // Selecting an exercise only works in state 0; in any other state the click is
            // ignored.
            if (sevenminuteworkoutview.getState() == 0)
            {
                ExerciseRingView exerciseringview = sevenminuteworkoutview.ringView;
                // The segment start time is only reset when a different segment is chosen, so
                // clicking the current segment keeps its progress.
                if (position != exerciseringview.segmentIndex)
                {
                    exerciseringview.segmentIndex = position;
                    exerciseringview.segmentStart = 0L;
                    exerciseringview.invalidate();
                }
                // The label is set from the name array by position, so position must be a valid
                // exercise index.
                sevenminuteworkoutview.exerciseLabel.setText(SevenMinuteWorkoutView.EXERCISE_NAME_IDS[position]);
            }
            return;
        }
        case 19:
        {
            PhaseView phaseview = (PhaseView) target;
            // The phase is set before updatePhase and updateText run, and the chart is redrawn
            // last so it matches the new text.
            phaseview.phase = position;
            phaseview.updatePhase();
            phaseview.updateText();
            phaseview.chart.invalidate();
            return;
        }
        case 20:
        {
            NoteEditor noteeditor = (NoteEditor) target;
            // The selected index is changed before the tabs and content are rebuilt, so both show
            // the new selection.
            noteeditor.selectedIndex = position;
            noteeditor.updateTabs();
            noteeditor.showContent();
            return;
        }
        case 21:
        {
            TasbihCounterView tasbihcounterview = (TasbihCounterView) target;
            ViewGroup viewgroup1 = tasbihcounterview.beadRow;
            tasbihcounterview.phraseIndex = position;
            SharedPreferences sharedpreferences = tasbihcounterview.prefs;
            // Each phrase keeps its own counter under "count" plus its index, so choosing phrase 2
            // loads "count2", or 0 if it was never saved.
            tasbihcounterview.count = sharedpreferences.getInt("count" + tasbihcounterview.phraseIndex, 0);
            sharedpreferences.edit().putInt("phrase", tasbihcounterview.phraseIndex).apply();
            // Each bead row child is styled as selected only when its index equals the chosen
            // phrase, so exactly one label is marked if the index is in range.
            for (int i = 0; i < viewgroup1.getChildCount(); i++)
                ToolViews.styleSelectable((TextView) viewgroup1.getChildAt(i), i == tasbihcounterview.phraseIndex);

            tasbihcounterview.updateCount();
            TasbihView tasbihview = tasbihcounterview.beadView;
            // The running bead animation is cancelled and its fraction set to 1, so the beads are
            // drawn in their finished position for the new count.
            tasbihview.animator.cancel();
            tasbihview.animationFraction = 1.0F;
            tasbihview.invalidate();
            return;
        }
        case 22:
        {
            ThemesActivity themesactivity = (ThemesActivity) target;
            int defaultTab = ThemesActivity.DEFAULT_TAB;
            // The click switches the pager straight to the tab at position.
            themesactivity.pager.setCurrentItem(position);
            return;
        }
        case 23:
        {
            ThemesNewActivity themesnewactivity = (ThemesNewActivity) target;
            int defaultTab = ThemesNewActivity.DEFAULT_TAB;
            themesnewactivity.pager.setCurrentItem(position);
            return;
        }
        case 24:
        {
            CountdownTimer countdowntimer = (CountdownTimer) target;
            countdowntimer.selectedTab = position;
            // The tab is saved before the tabs and content are rebuilt, so it is restored the next
            // time the preferences are read.
            countdowntimer.prefs.edit().putInt("tab", countdowntimer.selectedTab).apply();
            countdowntimer.buildTabs();
            countdowntimer.rebuildContent();
            return;
        }
        case 25:
        {
            TorchToolView torchtoolview = (TorchToolView) target;
            // After changing mode, a torch that is on has its flag cleared before toggleTorch
            // runs, so toggleTorch is called with torchOn already false.
            torchtoolview.mode = position;
            torchtoolview.refreshModeButtons();
            if (torchtoolview.torchOn)
            {
                torchtoolview.torchOn = false;
                torchtoolview.toggleTorch();
            }
            return;
        }
        case 26:
        {
            TriviaGame triviagame = (TriviaGame) target;
            // A negative selectedAnswer means the current question is still open; once an answer
            // is set, later clicks are ignored.
            if (triviagame.selectedAnswer < 0)
            {
                triviagame.selectedAnswer = position;
                boolean flag = false;
                // optInt returns 0 when "answer_index" is missing, so in that case position 0
                // counts as the right answer.
                if (position == triviagame.questions.optJSONObject(triviagame.questionIndex).optInt("answer_index"))
                    flag = true;
                if (flag)
                    triviagame.score++;
                short[] s2;
                if (flag)
                    s2 = triviagame.rightSound;
                else
                    s2 = triviagame.wrongSound;
                // A missing sound for the result is skipped; otherwise it plays at half volume.
                if (s2 != null)
                    triviagame.player.play(s2, 0.5F, 0);
                // State is saved before rendering, so the chosen answer and score are kept even if
                // the view is rebuilt.
                triviagame.saveState();
                triviagame.render();
            }
            return;
        }
        case 27:
        {
            TunerPanel selectionPanel = (TunerPanel) target;
            // Clicking the selected string again clears the selection
            selectionPanel.selectedString = selectionPanel.selectedString == position ? -1 : position;
            // Passing -1 refreshes the string buttons without naming a particular string.
            selectionPanel.updateStringButtons(-1);
            return;
        }
        case 28:
            ((TabSelector) target).selectTab(position);
            return;
        default:
        {
            CartStore cartStore = (CartStore) target;
            // The items are stored as indexed keys in shared preferences, plus a "count" entry,
            // and all edits go into one editor applied once at the end.
            int itemCount = cartStore.getItemCount();
            SharedPreferences preferences = cartStore.prefs;
            SharedPreferences.Editor editor = preferences.edit();
            int index = position;
            int last;
            // Shift every following item one slot down, then drop the last slot
            while (true)
            {
                // For example, with 4 items and position 1, slot 1 takes item 2 and slot 2 takes
                // item 3; then slot 3 is removed and count becomes 3.
                last = itemCount - 1;
                if (index >= last)
                    break;
                String nameKey = KeyUtils.withIndex(index, "name");
                int next = index + 1;
                // Missing values are copied as empty strings or unit 0, so a gap in the stored
                // keys becomes an empty entry rather than an error.
                editor.putString(nameKey, preferences.getString("name" + next, ""))
                        .putString(KeyUtils.withIndex(index, "price"), preferences.getString("price" + next, ""))
                        .putString(KeyUtils.withIndex(index, "qty"), preferences.getString("qty" + next, ""))
                        .putInt(KeyUtils.withIndex(index, "unit"), preferences.getInt("unit" + next, 0));
                index = next;
            }
            // Removing the old last slot and lowering the count happen in the same apply, so the
            // count always matches the keys that remain.
            editor.remove("name" + last).remove("price" + last).remove("qty" + last).remove("unit" + last)
                    .putInt("count", last).apply();
            cartStore.refresh();
            return;
        }
        }
    }
}
