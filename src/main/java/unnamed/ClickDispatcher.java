/*
 * Runs one of many click actions, chosen by the kind byte given at construction, on the target
 * object that the kind expects. Each case casts target to its own type, so the kind and target
 * must be paired to match or the cast throws. Most cases hand work to methods of the target, such
 * as starting or stopping a tool, opening a screen, toggling a control or closing a dialog. Kinds
 * 0 to 28 each have their own case, and any other value runs the theme reset in the default
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemesActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.games.BadgesActivity;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.tools.ExploreActivity;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A single listener type shared by many screens, told apart only by kind.
 */
public final class ClickDispatcher implements View.OnClickListener {
  public final byte kind;
  public final Object target;

  public ClickDispatcher(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    View view = v;
    switch (this.kind) {
      case 0 -> {
        BadgesActivity badgesActivity = (BadgesActivity) this.target;
        // Reading the static field makes Java initialise BadgesActivity's static state first; the
        // value itself is not used.
        int initFlag = BadgesActivity.initFlag;
        badgesActivity.finish();
      }
      case 1 -> {
        BreathingView breathing = (BreathingView) this.target;
        // Toggles the session: a running session is stopped with stop(false), otherwise the chosen
        // pattern is loaded and a new session starts.
        if (breathing.running) {
          breathing.stop(false);
        } else {
          TextView text = breathing.resultText;
          int patternIndex = breathing.patternIndex;
          int[][] PATTERNS = BreathingView.PATTERNS;
          // Indexes 0 to 2 take a built-in row of PATTERNS; 3 or more read the four custom inputs.
          if (patternIndex >= 3) {
            // Custom pattern: four phase lengths, each clamped to 0..20
            breathing.currentPattern = new int[4];
            for (int i = 0; i < 4; ++i) {
              String input = breathing.customInputs[i].getText().toString();
              int value;
              try {
                // Example: inputs "4", "x", "25", "-3" give 4, then 0 for the parse failure, then
                // 20 from min, then 0 from max, so the pattern is {4, 0, 20, 0}.
                value = Math.min(20, Integer.parseInt(input.trim()));
              } catch (NumberFormatException ignored) {
                value = 0;
              }
              breathing.currentPattern[i] = Math.max(0, value);
            }
            // Phases 0 and 2 must be at least 1 while phases 1 and 3 may be 0; if not, an error
            // text is shown and no session starts.
            if (breathing.currentPattern[0] < 1 || breathing.currentPattern[2] < 1) {
              text.setText(R.string.tl_breathing_custom_bad);
              // 0 is View.VISIBLE.
              text.setVisibility(0);
              return;
            }
          } else {
            breathing.currentPattern = PATTERNS[patternIndex];
          }
          Analytics.logEvent("tool_breathing_start");
          // All session fields are set before tickTask is posted for the next animation frame.
          breathing.running = true;
          breathing.startMillis = SystemClock.uptimeMillis();
          breathing.currentPatternIndex = -1;
          breathing.lastTickMillis = -1;
          // 8 is View.GONE, hiding any earlier error text.
          text.setVisibility(8);
          breathing.startButton.setText(R.string.tl_breathing_stop);
          breathing.setKeepScreenOn(true);
          breathing.breathingCircle.postOnAnimation(breathing.tickTask);
        }
      }
      case 2 -> {
        RefreshRunnable refresh = (RefreshRunnable) this.target;
        int initFlag = ChallengesActivity.initFlag;
        refresh.run();
      }
      case 3 -> {
        ChallengesActivity challengesActivity = (ChallengesActivity) this.target;
        int initFlag = ChallengesActivity.initFlag;
        challengesActivity.finish();
      }
      case 4 -> {
        SearchField searchField = (SearchField) this.target;
        EditText input = searchField.editText;
        if (input != null) {
          Editable txt = input.getText();
          // If the clicked view has focus, focus goes back to the text field before it is cleared.
          if (view.hasFocus()) {
            searchField.editText.requestFocus();
          }
          if (txt != null) {
            txt.clear();
          }
          // Runs after clearing so the icon reflects the now empty text.
          searchField.refreshIconState();
        }
      }
      case 5 -> {
        SettingsController controller = (SettingsController) this.target;
        ThreadPoolExecutor executor = DepthSettingsActivity.EXECUTOR;
        controller.update(0);
      }
      case 6 -> {
        // The desktop icons dialog's selection count (ClickDispatcher2 passes its Counter).
        Counter counter = (Counter) this.target;
        // Checked lowers the count by one and unchecked raises it by one.
        boolean checked = ((ToggleButton)view).isChecked();
        int count = counter.count;
        if (checked) {
          counter.count = count - 1;
        } else {
          counter.count = count + 1;
        }
      }
      // Forwards the click so the toggle button runs its own state change and listener.
      case 7 -> ((ToggleButton) this.target).performClick();
      case 8 -> ((DndModeAdapter) this.target).toggle();
      case 9 -> {
        DownloadQueueAdapter adapter = (DownloadQueueAdapter) this.target;
        adapter.refresh();
      }
      case 10 -> {
        ToolPanelView2 panel = (ToolPanelView2) this.target;
        MultiTaskRunnable2 tickRunnable = (MultiTaskRunnable2)panel.ticker;
        prefs = panel.prefs;
        // A "start" value above 0 means the timer runs; stopping writes 0 and starting writes the
        // current wall-clock time.
        if (prefs.getLong("start", 0L) > 0L) {
          edit = prefs.edit().putLong("start", 0L);
          edit.apply();
          ((ToolActivity) panel.getContext()).setRunning(false);
        } else {
          edit = prefs.edit().putLong("start", System.currentTimeMillis());
          edit.apply();
          ((ToolActivity) panel.getContext()).setRunning(true);
          ((SizeAdjuster) panel.storage).adjust(660, 300);
          // Removing any pending post first keeps only one copy of the ticker queued on the view.
          panel.removeCallbacks(tickRunnable);
          panel.post(tickRunnable);
        }
        // Runs on both branches so the label matches the new state.
        panel.updateStartLabel();
      }
      case 11 -> {
        final TaggedWrapper2 wrapper2 = (TaggedWrapper2) this.target;
        final GameActivity gameActivity = (GameActivity) wrapper2.target;
        int initFlag = GameActivity.initFlag;
        // Three routes: an active challenge session reopens that challenge; a current match or no
        // saved entries goes straight to the leaderboard; otherwise a menu page with three entries
        // is built.
        if (gameActivity.challengeSession != null) {
          gameActivity.settingsPanel.hidePanel();
          ChallengesActivity.launch(gameActivity, gameActivity.challengeSession.challengeId, false);
        } else if (gameActivity.gameView.currentMatch != null || ChallengeUtils.loadEntries(gameActivity, gameActivity.gameType).isEmpty()) {
          gameActivity.settingsPanel.hidePanel();
          gameActivity.openLeaderboard();
        } else {
            final GameSettingsPanel gsp = gameActivity.settingsPanel;
            String tabLabel = gameActivity.getString(R.string.lb_title);
            BooleanExpression[] entries = {
                new BooleanExpression(R.drawable.ic_leaderboard, // icon
                    gameActivity.getString(R.string.lb_title), // label
                    gameActivity.getString(R.string.games_menu_board_hint), // desc
                    new Callback(gameActivity, (byte) 0)), // click action
                new BooleanExpression(R.drawable.ic_game_versus,
                    gameActivity.getString(R.string.chl_friends),
                    gameActivity.getString(R.string.games_menu_friends_hint),
                    new Callback(gameActivity, (byte) 1)),
                new BooleanExpression(R.drawable.ic_game_challenges,
                    gameActivity.getString(R.string.chl_title),
                    gameActivity.getString(R.string.games_menu_challenges_hint),
                    new Callback(gameActivity, (byte) 2))
            };
            ViewGroup list = gsp.subPanel;
            // The sub panel is emptied first so repeated clicks do not stack rows.
            list.removeAllViews();
            boolean first = true;
            for (int i = 0; i < 3; i++) {
              BooleanExpression entry = entries[i];
              LinearLayout row = new LinearLayout(gsp.getContext());
              row.setOrientation(LinearLayout.VERTICAL);
              // Each row has a 15f title label and a 12f description label, stacked vertically,
              // beside the entry's icon and a chevron.
              TextView title = gsp.createLabel(15.0f, gsp.getTextColor(), true);
              title.setText((String) entry.title);
              row.addView(title);
              TextView desc = gsp.createLabel(12.0f, gsp.getIconTint(), false);
              desc.setText((String) entry.subtitle);
              row.addView(desc);
              View btn = gsp.createRow(row, gsp.createIcon(R.drawable.ic_game_chevron, gsp.getIconTint()), entry.icon);
              // Kind 14 of ButtonClickListener receives the panel and entry, so each row knows
              // which entry was picked.
              btn.setOnClickListener(new ButtonClickListener(gsp, entry, (byte) 14));
              // createRowParams gets false for the first row only and true for each later row.
              list.addView(btn, gsp.createRowParams(!first));
              first = false;
            }
            gsp.showPage(tabLabel, true);
        }
      }
      case 12 -> {
        HomeScreenView homeScreen = (HomeScreenView) this.target;
        ConcurrentHashMap.KeySetView instances = HomeScreenView.INSTANCES;
        // The clicked view must be a DesktopItemView; with no item or no listener the click does
        // nothing.
        DesktopItemView cell = (DesktopItemView) view;
        HomeItem tag = cell.getItem();
        if (tag != null) {
          Object listener = homeScreen.itemListener;
          if (listener != null) {
            ((HomeCallback)listener).onItemClick(tag);
          }
        }
      }
      case 13 -> ((Holder) this.target).dismiss(true);
      case 14 -> DialogUtils.dismissDialog((Dialog) ((DialogAdapterHelper) this.target).primary);
      case 15 -> ((TaskRunnable) this.target).run();
      case 16 -> ((EntryClickListener) this.target).onClick(view);
      case 17 -> {
        LightSensorTool lightTool = (LightSensorTool) this.target;
        // Setting min to Float.MAX_VALUE and max to 0 lets the next reading replace both.
        lightTool.minLux = Float.MAX_VALUE;
        lightTool.maxLux = 0.0f;
      }
      case 18 -> {
        AlertDialog dialog = (AlertDialog) this.target;
        boolean initFlag = MainActivity.initFlag;
        dialog.dismiss();
      }
      case 19 -> {
        DisplaySettings settings = (DisplaySettings) this.target;
        FocusController controller = settings.focusController;
        // The flag is flipped first, and the capture callback gets the new value before the
        // controls are redrawn.
        controller.torchEnabled = !controller.torchEnabled;
        controller.submit(new FlashModeCaptureCallback(controller, controller.torchEnabled, (byte) 1));
        settings.refreshControls();
      }
      case 20 -> {
        PasswordField passwordField = (PasswordField) this.target;
        TextView text = passwordField.editText;
        if (text != null) {
          // The selection end is saved before the transformation method changes, then restored
          // only if it is 0 or more, so the cursor keeps its place.
          int selectionEnd = text.getSelectionEnd();
          int isPassword = passwordField.editText != null && passwordField.editText.getTransformationMethod() instanceof PasswordTransformationMethod ? 1 : 0;
          if (isPassword != 0) {
            passwordField.editText.setTransformationMethod(null);
          } else {
            passwordField.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selectionEnd >= 0) {
            passwordField.editText.setSelection(selectionEnd);
          }
          passwordField.refreshIconState();
        }
      }
      case 21 -> {
        ((PurchaseManager) this.target).request("restore_purchase", "");
      }
      case 22 -> {
        QuotesPanel q = (QuotesPanel) this.target;
        // The favourites category is set in memory and saved in prefs before loadCategory runs.
        q.selectedCategory = "fav";
        prefs = q.prefs;
        edit = prefs.edit().putString("category", "fav");
        edit.apply();
        q.loadCategory();
      }
      case 23 -> (((ClearableField) this.target).inputView).setText("");
      case 24 -> {
        PermissionTool perm = (PermissionTool) this.target;
        String permission2 = perm.permission;
        Context ctx = perm.getContext();
        // Runs only when the view sits in an Activity, since both the settings launch and the
        // permission request need one.
        if (ctx instanceof Activity) {
          // A permanently denied permission opens this app's details page in system settings,
          // where it can be granted by hand.
          if (perm.isPermanentlyDenied()) {
            Intent intent = new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", ctx.getPackageName(), null));
            try {
              ctx.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
              // 1 is Toast.LENGTH_LONG.
              Toast.makeText(ctx, R.string.tl_sensors_no_settings, 1).show();
            }
          } else {
            SharedPreferences prefs2 = ctx.getSharedPreferences("tool_sensors_perm", 0);
            // Records under the permission name that it has been asked for, before the request is
            // made.
            SharedPreferences.Editor edit2 = prefs2.edit().putBoolean(permission2, true);
            edit2.apply();
            PermissionHelper.requestPermissions((Activity) ctx, new String[]{permission2}, perm.requestCode);
          }
        }
      }
      case 25 -> {
        SleepTimerView sleepTimer = (SleepTimerView) this.target;
        if (sleepTimer.playing) {
          sleepTimer.stopPlayback(true);
        } else {
          sleepTimer.startPlayback();
        }
      }
      case 26 -> {
        StartMenuView startMenu = (StartMenuView) this.target;
        MainActivity activity = startMenu.activity;
        // Menus are hidden before the explore screen opens.
        activity.hideMenus();
        Intent explore = new Intent(activity, ExploreActivity.class);
        DialogUtils.startActivitySafe(activity, explore);
      }
      case 27 -> {
        StepCounterTool stepTool = (StepCounterTool) this.target;
        ToolActivity activity = (ToolActivity) stepTool.getContext();
        DelayedTask4 callback = new DelayedTask4(stepTool, (byte) 12);
        activity.requestPermission(callback, "android.permission.ACTIVITY_RECOGNITION");
      }
      case 28 -> {
        Context ctx = (Context) this.target;
        try {
          // If no screen handles the storage settings action, the general settings screen opens
          // instead.
          ctx.startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
        } catch (ActivityNotFoundException unused) {
          ctx.startActivity(new Intent("android.settings.SETTINGS"));
        }
      }
      // Kinds with no case of their own reset the theme, but only when the first page of the pager
      // is shown.
      default -> {
        ThemesActivity themesActivity = (ThemesActivity) this.target;
        int initFlag = ThemesActivity.initFlag;
        int page = themesActivity.viewPager.getCurrentItem();
        if (page == 0) {
          SharedPreferences prefs3 = themesActivity.getSharedPreferences("theme_prefs", 0);
          SharedPreferences.Editor editor = prefs3.edit();
          editor.remove("local_clock_bg");
          editor.remove("local_clock_hour");
          editor.remove("local_clock_minute");
          editor.remove("local_clock_second");
          editor.remove("show_date");
          editor.remove("widget_text_color");
          editor.remove("widget_bg1");
          editor.remove("widget_bg2");
          editor.remove("widget_empty");
          editor.remove("widget_fill");
          editor.remove("widget_back_path");
          // Clearing the three cache fields under the ThemeState class lock changes them together
          // for any code that takes the same lock.
          synchronized (ThemeState.class) {
            ThemeState.cachedTheme = null;
            ThemeState.cachedAt = 0L;
            ThemeState.cachedPath = null;
          }
          editor.remove("applied_local_icon_pack_id");
          editor.remove("applied_local_theme_id");
          editor.apply();
          // DelayedTask5 of kind 20 runs on a new thread, away from the UI thread.
          new Thread(new DelayedTask5((byte) 20)).start();
          Intent intent2 = new Intent();
          intent2.putExtra("isApplyDefaultTheme", true);
          // -1 is Activity.RESULT_OK, and the extra tells the caller the default theme was
          // applied.
          themesActivity.setResult(-1, intent2);
          // The reveal animation starts from the stored revealX and revealY point.
          DialogUtils.revealCircular(themesActivity.revealView,
              (LinearLayout) themesActivity.layoutHolder.layout,
              themesActivity.revealX,
              themesActivity.revealY);
        }
      }
    }
  }
}
