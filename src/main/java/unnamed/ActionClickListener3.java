/*
 * Routes clicks from many launcher lists, popups and settings screens through one
 * View.OnClickListener. actionId picks a branch, host is the adapter, state or activity that owns
 * the clicked row, and payload is the row's holder, editor or item. Each branch casts host and
 * payload to the types it expects, so whoever builds the listener must pair them with the matching
 * actionId. Most branches read the holder's position and check it against a backing list. They
 * then launch an app or intent through MainActivity, show a ColorPickerDialog for locked entries,
 * or start a background Thread with a task object. The toolbar constructor builds a MenuItemState
 * that the default branch passes to a Window.Callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.activity.ColorsActivity;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All three fields are final and set once, so onClick only reads them and one instance always
 * takes the same branch on every click.
 */
public final class ActionClickListener3 implements View.OnClickListener {
   /**
    * Values 0 to 12 each have their own case in onClick; any other value, such as the 13 set by
    * the toolbar constructor, reaches the default branch.
    */
   public final byte actionId;
   /**
    * host is cast to a different type in each case, from a ColorsActivity in case 1 to a
    * ToolbarMenuState in the default branch; payload likewise ranges from a
    * SharedPreferences.Editor to view holders and a MenuItemState.
    */
   public final Object host;
   public final Object payload;

   /**
    * Nothing is checked here: an actionId paired with the wrong host or payload type only fails
    * when onClick casts them.
    */
   public ActionClickListener3(Object host, Object payload, byte actionId) {
      this.actionId = actionId;
      this.host = host;
      this.payload = payload;
   }

   /**
    * The toolbar variant gets actionId 13, which has no numbered case, so its clicks always land
    * in the default branch. host.view must be non-null because its context is read here.
    */
   public ActionClickListener3(ToolbarMenuState host) {
      this.actionId = (byte)13;
      this.host = host;
      Context context = host.view.getContext();
      CharSequence title = host.title;
      MenuItemState item = new MenuItemState();
      // The modifier, icon, checkable and showAsAction values are fixed for every such item; only
      // context and title come from the host.
      item.shortcutModifiers = 4096;
      item.numericModifiers = 4096;
      item.icon = null;
      item.iconTint = null;
      item.checkable = false;
      item.checked = false;
      item.showAsAction = 16;
      item.context = context;
      item.title = title;
      this.payload = item;
   }

   /**
    * Every case ends in its own return, so no case falls through into the next one.
    */
   @Override
   public final void onClick(View view) {
      int gone = 8;
      // "more_popup" keeps the initial popup type
      int popupType = 5;
      // "change_app_taskbar_popup" keeps the initial change type
      int changeType = 2;
      // Copied into locals once so each case can cast them under its own type.
      Object payload = this.payload;
      Object host = this.host;
      switch (this.actionId) {
         case 0:
            // The background work starts only while the power adapter still holds an activity; the
            // task receives this listener with code 16 and runs off the UI thread.
            if (((PopupPowerRecyclerViewAdapter)host).activity != null) {
               new Thread(new ViewTask(this, (byte)16)).start();
            }
            return;
         case 1: {
            // The editor stages the default colours and the AppPrefs helpers write the
            // action-centre, text and time colours. The preview indicators are switched before
            // apply and applyColors repaint the screen.
            SharedPreferences.Editor editor = (SharedPreferences.Editor)payload;
            // -1 is stored as the selected colour position and the taskbar drawable id is cleared,
            // alongside the default taskbar and start-menu colours.
            editor.putInt("color_pos", -1);
            editor.putString("taskbar_drawable_id", null);
            editor.putString("taskbar_color", ColorValues.TASKBAR_COLOR);
            editor.putString("startmenu_color", ColorValues.STARTMENU_COLOR);
            ColorsActivity activity = (ColorsActivity)host;
            AppPrefs.setActionCenterButtonColor(activity.context, ColorValues.ACTION_CENTER_COLOR);
            activity.colorsChanged = true;
            AppPrefs.setStartMenuTextColor(activity.context, ColorValues.TEXT_COLOR);
            AppPrefs.setTimeColor(activity.context, ColorValues.TEXT_COLOR);
            // Exactly one indicator is shown: if TEXT_COLOR is "#000000" in any letter case, the
            // black indicator gets visibility 0 and the colour one gets 8; otherwise the reverse.
            boolean isBlack = "#000000".equalsIgnoreCase(ColorValues.TEXT_COLOR);
            ((ImageView)activity.previewHolder.blackIndicator).setVisibility(isBlack ? 0 : 8);
            ((ImageView)activity.previewHolder.colorIndicator).setVisibility(!isBlack ? 0 : gone);
            editor.apply();
            activity.applyColors();
            return;
         }
         case 2: {
            MediaNotificationState state = (MediaNotificationState)host;
            ArrayList notifications = (ArrayList)state.notifications;
            // The holder can report -1 when it is no longer bound, and the list may have shrunk
            // since binding, so both bounds are checked before get.
            int position = ((MediaNotificationViewHolder)payload).getItemIndex();
            if (position != -1 && position < notifications.size()) {
               Notification notification = (Notification)notifications.get(position);
               try {
                  IntentLauncher.sendPendingIntent(state.activity, notification.pendingIntent, null);
                  // Only clearable notifications leave the list, and only after their intent was
                  // sent. For example, clicking row 2 of 5 clearable items leaves 4 and redraws
                  // through refreshList.
                  if (notification.isClearable) {
                     notifications.remove(position);
                     state.refreshList();
                  }
               } catch (Exception e) {
                  // Because removal comes after the send, a failing intent leaves the list as it
                  // was and is only logged.
                  Logger3.logError("CustomMediaNotificationAdapter", e);
               }
            }
            return;
         }
         case 3: {
            StartMenuApp app = (StartMenuApp)payload;
            // The start-menu entry is copied field by field into an AppDetail, so the lock dialog
            // and startApp both get the same package, names, user and lock state.
            AppDetail detail = new AppDetail(app.pkg, app.name, app.infoName, app.userId, app.isCurrentUser, app.isLocked, app.resIdName);
            boolean isLocked = detail.isLocked;
            Activity activity = (Activity)((CategoryAdapter)host).activity;
            if (isLocked) {
               // Locked apps show the dialog with position -1 and tag life_at_glance_app instead
               // of launching.
               new ColorPickerDialog(activity, detail, -1, "life_at_glance_app", null).show();
            } else {
               ((MainActivity)activity).startApp(detail);
            }
            return;
         }
         case 4: {
            BaseViewHolder holder = (AppViewHolder)payload;
            int position = holder.getPosition();
            ThemeListAdapter adapter = (ThemeListAdapter)host;
            Activity activity = adapter.activity;
            // Rows 9, 10 and 11 need the fragment to be loaded. Until it is, a dialog for the
            // fragment is shown and no task starts.
            switch (position) {
               case 9:
               case 10:
               case 11: {
                  ThemeFragment fragment = adapter.fragment;
                  if (!fragment.isLoaded) {
                     new ColorPickerDialog(activity, fragment).show();
                     break;
                  }
                  if (activity != null) {
                     // The theme task receives code 8 with the adapter and holder, and is started
                     // only while the adapter still has an activity.
                     new Thread(new BackgroundTask5((byte)8, adapter, holder, false)).start();
                  }
                  break;
               }
               default:
                  // All other rows skip the loaded check and go straight to the same task.
                  if (activity != null) {
                     new Thread(new BackgroundTask5((byte)8, adapter, holder, false)).start();
                  }
                  break;
            }
            return;
         }
         case 5: {
            MediaNotificationState state = (MediaNotificationState)host;
            Activity activity = state.activity;
            Intent intent = new Intent(activity, ChooseActionActivity.class);
            // The holder's position must be a valid index into gestureNames. The view's x and y
            // travel with the name, and request code 53 identifies the reply.
            intent.putExtra("gesture_name", ((String[])state.gestureNames)[((ItemViewHolder2)payload).getPosition()]);
            intent.putExtra("x", view.getX());
            intent.putExtra("y", view.getY());
            activity.startActivityForResult(intent, 53);
            return;
         }
         case 6: {
            BaseViewHolder holder = (PopupItemViewHolder)payload;
            PopupMenuState state = (PopupMenuState)host;
            Activity activity = state.activity;
            String action = state.action;
            try {
               // The popup is dismissed before any action runs; a failure there is only logged, so
               // the click still proceeds.
               state.popup.dismiss();
            } catch (Exception e) {
               Logger3.logError("MorePopupRecyclerViewAdapter", e);
            }
            // Maps the action string to popupType: contacts gives 0, recent apps 1, the three
            // change_app popups 2 to 4, more_popup keeps 5, and any other string gives -1, which
            // does nothing below.
            switch (action) {
               case "contacts_taskbar_popup":
                  popupType = 0;
                  break;
               case "recent_apps_taskbar_popup":
                  popupType = 1;
                  break;
               case "change_app_startmenu_popup":
                  popupType = 2;
                  break;
               case "change_app_recommended_popup":
                  popupType = 3;
                  break;
               case "change_app_taskbar_popup":
                  popupType = 4;
                  break;
               case "more_popup":
                  break;
               default:
                  popupType = -1;
                  break;
            }
            // Types 0 and 1 forward the row position, action and extra to MainActivity. Types 2 to
            // 4 treat the row position as a menu entry acting on state.app and state.position.
            switch (popupType) {
               case 0:
               case 1:
                  ((MainActivity)activity).onTaskbarPopupItemClick(holder.getPosition(), action, state.extra);
                  break;
               case 2:
               case 3:
               case 4: {
                  MainActivity mainActivity = (MainActivity)activity;
                  AppDetail app = state.app;
                  int position = holder.getPosition();
                  int appPosition = state.position;
                  // Row 0 opens the item. changeType is remapped from the action: start menu gives
                  // 0, recommended 1, taskbar keeps 2, anything else -1.
                  if (position == 0) {
                     switch (action) {
                        case "change_app_startmenu_popup":
                           changeType = 0;
                           break;
                        case "change_app_recommended_popup":
                           changeType = 1;
                           break;
                        case "change_app_taskbar_popup":
                           break;
                        default:
                           changeType = -1;
                           break;
                     }
                     // Start-menu and taskbar rows open an app, with special handling for the
                     // labels message, call, chrome, calendar and camera. The recommended popup
                     // instead opens the recent file at appPosition.
                     switch (changeType) {
                        case 0:
                        case 2:
                           // For a built-in label, a locked app does nothing here. Otherwise the
                           // launcher's own entry is used when findAppIndex finds it, with a
                           // dialog if that entry is locked.
                           if (app.label.equals("message")) {
                              if (app.isLocked) {
                                 break;
                              }
                              int index = mainActivity.findAppIndex("message");
                              if (index != -1) {
                                 if (((AppEntry)mainActivity.appEntries.get(index)).locked) {
                                    new ColorPickerDialog(mainActivity.context, index).show();
                                 } else {
                                    mainActivity.launchAppAt(index);
                                 }
                              } else {
                                 try {
                                    // With no launcher entry, the package stored under msg_pkg, or
                                    // the given default, is launched. If that fails, a text/plain
                                    // SEND intent is tried, bound to the default SMS package when
                                    // there is one, and a toast is the last fallback.
                                    mainActivity.startActivity(mainActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(mainActivity.prefs.getString("msg_pkg", "com.google.android.apps.messaging")));
                                 } catch (Exception e) {
                                    try {
                                       String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(mainActivity.context);
                                       Intent intent = new Intent("android.intent.action.SEND");
                                       intent.setType("text/plain");
                                       if (defaultSmsPackage != null) {
                                          intent.setPackage(defaultSmsPackage);
                                       }
                                       mainActivity.startActivity(intent);
                                    } catch (Exception e2) {
                                       ToastMaker.makeText(mainActivity.context, R.string.messaging_app_not_found, 0).show();
                                    }
                                 }
                              }
                              // The taskbar is refreshed after the message app is opened,
                              // whichever path was taken.
                              mainActivity.refreshTaskbar();
                              break;
                           }
                           if (app.label.equals("call")) {
                              if (app.isLocked) {
                                 break;
                              }
                              int index = mainActivity.findAppIndex("call");
                              if (index != -1) {
                                 if (((AppEntry)mainActivity.appEntries.get(index)).locked) {
                                    new ColorPickerDialog(mainActivity.context, index).show();
                                 } else {
                                    mainActivity.launchAppAt(index);
                                 }
                              } else {
                                 try {
                                    // A stored component is used only when both phone_pkg and
                                    // phone_info are non-empty; otherwise a DIAL intent with an
                                    // empty tel: URI is sent. Any failure shows a toast.
                                    String phonePkg = mainActivity.prefs.getString("phone_pkg", "");
                                    String phoneInfo = mainActivity.prefs.getString("phone_info", "");
                                    if (!phonePkg.isEmpty() && !phoneInfo.isEmpty()) {
                                       Intent intent = new Intent();
                                       intent.setComponent(new ComponentName(phonePkg, phoneInfo));
                                       mainActivity.startActivity(intent);
                                    } else {
                                       Intent intent = new Intent("android.intent.action.DIAL");
                                       intent.setData(Uri.parse("tel:"));
                                       mainActivity.startActivity(intent);
                                    }
                                 } catch (Exception e) {
                                    ToastMaker.makeText(mainActivity.context, R.string.telephone_app_not_found, 0).show();
                                 }
                              }
                              // As with the message label, the taskbar is refreshed after every
                              // call-path attempt.
                              mainActivity.refreshTaskbar();
                              break;
                           }
                           if (app.label.equals("chrome")) {
                              if (app.isLocked) {
                                 break;
                              }
                              int index = mainActivity.findAppIndex("chrome");
                              if (index != -1) {
                                 if (((AppEntry)mainActivity.appEntries.get(index)).locked) {
                                    new ColorPickerDialog(mainActivity.context, index).show();
                                 } else {
                                    mainActivity.launchAppAt(index);
                                 }
                              } else {
                                 try {
                                    // If no launch intent for com.android.chrome can be started,
                                    // AppDownloadPrompt is shown for that package.
                                    mainActivity.startActivity(new Intent(mainActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome")));
                                 } catch (Exception e) {
                                    new AppDownloadPrompt(mainActivity, "com.android.chrome", "chrome_icon").show();
                                 }
                              }
                              mainActivity.refreshTaskbar();
                              break;
                           }
                           if (app.label.equals("calendar")) {
                              String pkg = app.pkg;
                              // Only a calendar entry without a package opens the calendar time
                              // URI with VIEW. One with a package skips this and falls to the
                              // checks below, ending in the generic launch.
                              if (pkg == null || pkg.isEmpty()) {
                                 try {
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(Uri.parse("content://com.android.calendar/time"));
                                    mainActivity.startActivity(intent);
                                    break;
                                 } catch (Exception e) {
                                    ToastMaker.makeText(mainActivity.context, R.string.calendar_app_not_found, 1).show();
                                    break;
                                 }
                              }
                           }
                           // Camera entries with a resource name launch through a new AppDetail
                           // whose package field is "camera", keeping the lock flag and resIdName.
                           // When locked, the dialog gets the original app instead.
                           if (app.label.equals("camera") && !app.resIdName.isEmpty()) {
                              AppDetail detail = new AppDetail("camera", "", "", "", true, app.isLocked, app.resIdName);
                              if (app.isLocked) {
                                 new ColorPickerDialog(mainActivity.context, app, -1, "life_at_glance_app", null).show();
                                 break;
                              }
                              mainActivity.startApp(detail);
                              break;
                           }
                           // Every other app either shows the lock dialog with tag
                           // life_at_glance_app or goes to startApp.
                           if (app.isLocked) {
                              new ColorPickerDialog(mainActivity.context, app, -1, "life_at_glance_app", null).show();
                              break;
                           }
                           mainActivity.startApp(app);
                           break;
                        case 1:
                           // appPosition indexes recentFiles, and the file at that entry's path is
                           // opened.
                           LauncherUtil.openFile(mainActivity.context, new File(((RecentFileItem)mainActivity.recentFiles.get(appPosition)).path));
                           break;
                        default:
                           break;
                     }
                  } else if (position == 1) {
                     switch (action) {
                        case "change_app_startmenu_popup":
                           changeType = 0;
                           break;
                        case "change_app_recommended_popup":
                           changeType = 1;
                           break;
                        case "change_app_taskbar_popup":
                           break;
                        default:
                           changeType = -1;
                           break;
                     }
                     // Row 1 starts one background task per popup kind: start menu uses code 3
                     // with appPosition, recommended uses code 1 with appPosition, and taskbar
                     // uses code 1 only when the app has a non-empty package.
                     switch (changeType) {
                        case 0:
                           if (app != null) {
                              new Thread(new UiTask(mainActivity, app, appPosition, (byte)3)).start();
                           }
                           break;
                        case 1:
                           new Thread(new PositionTask(mainActivity, appPosition, (byte)1)).start();
                           break;
                        case 2:
                           if (app != null) {
                              String pkg = app.pkg;
                              if (pkg != null && !pkg.isEmpty()) {
                                 new Thread(new ActivityActionTask2(mainActivity, app, (byte)1)).start();
                              }
                           }
                           break;
                        default:
                           break;
                     }
                  } else if (position == 2) {
                     // Row 2 opens AppsListActivity for request 12. The start menu passes the slot
                     // position with isTaskBar false, the taskbar passes the app label with
                     // isTaskBar true, and the recommended popup does nothing.
                     if (!action.equals("change_app_startmenu_popup")) {
                        if (action.equals("change_app_taskbar_popup")) {
                           mainActivity.startActivityForResult(new Intent(mainActivity.context, AppsListActivity.class).putExtra("name", app.label).putExtra("isTaskBar", true), 12);
                        }
                     } else {
                        mainActivity.startActivityForResult(new Intent(mainActivity.context, AppsListActivity.class).putExtra("position", appPosition).putExtra("isTaskBar", false), 12);
                     }
                  } else if (position == 3) {
                     // Row 3 hands the app to chooseApp with a callback bound to MainActivity.
                     mainActivity.chooseApp(app, new MainActivityCallbacks(mainActivity));
                  }
                  break;
               }
               case 5:
                  holder.getPosition();
                  // The more popup's rows have no action of their own; the popup is dismissed above.
                  break;
               default:
                  break;
            }
            return;
         }
         case 7: {
            PopupLongPressState state = (PopupLongPressState)host;
            try {
               // As in case 6, the popup is closed first and a failure is only logged.
               state.popup.dismiss();
            } catch (Exception e) {
               Logger3.logError("PopupLongClickRecyclerViewAdapter", e);
            }
            MainActivity mainActivity = (MainActivity)state.activity;
            AppDetail app = state.app;
            int position = ((PopupActionViewHolder)payload).getPosition();
            int appPosition = state.position;
            // The long-press rows in order are: uninstall, chooseApp, hide or unhide, lock or
            // unlock, system app settings, a background task, and app info. Positions outside 0 to
            // 6 do nothing.
            switch (position) {
               case 0:
                  // A locked app must pass the dialog with tag uninstall_app before uninstalling.
                  // In both branches the search field loses focus and is hidden.
                  if (app.isLocked) {
                     new ColorPickerDialog(mainActivity.context, app, -1, "uninstall_app", null).show();
                  } else {
                     mainActivity.selectedApp = app;
                     mainActivity.uninstallPackage(app.pkg, null);
                  }
                  mainActivity.searchView.clearFocus();
                  mainActivity.hideSearch();
                  break;
               case 1:
                  mainActivity.chooseApp(app, new ResultCallback3(mainActivity));
                  break;
               case 2:
                  // Hiding is requested through PinOperation.HIDE_APP, which receives the action
                  // to run. Unhiding starts a task with code 0, clears the flag on the AppDetail
                  // and updates MainActivity with no request.
                  if (!app.isHidden) {
                     ActionRunnable hideAction = new ActionRunnable(mainActivity, app, (byte)12);
                     PinOperation.HIDE_APP.request(mainActivity, hideAction);
                     break;
                  }
                  new Thread(new AppItem(mainActivity, app, (byte)0)).start();
                  app.isHidden = false;
                  mainActivity.unhideApp(app);
                  break;
               case 3:
                  // Locking goes through PinOperation.LOCK_APP with a task carrying appPosition
                  // and code 22. Unlocking shows the dialog with tag unlock_app.
                  if (!app.isLocked) {
                     TaskRunnable6 lockAction = new TaskRunnable6(mainActivity, app, appPosition, (byte)22);
                     PinOperation.LOCK_APP.request(mainActivity, lockAction);
                     break;
                  }
                  new ColorPickerDialog(mainActivity.context, app, appPosition, "unlock_app", null).show();
                  break;
               case 4:
                  try {
                     // The app's own details screen is tried first, then the general application
                     // settings list. If both fail, a message is shown.
                     Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                     intent.setData(Uri.parse("package:" + app.pkg));
                     mainActivity.startActivity(intent);
                     break;
                  } catch (Exception e) {
                     try {
                        mainActivity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                        break;
                     } catch (Exception e2) {
                        StringFormatter.showMessage(mainActivity, R.string.mobile_doesnt_allow, mainActivity.context, 1);
                        break;
                     }
                  }
               case 5:
                  // The same task class as the taskbar row 1 in case 6, but with code 2.
                  new Thread(new ActivityActionTask2(mainActivity, app, (byte)2)).start();
                  break;
               case 6:
                  mainActivity.showAppInfo(app);
                  break;
               default:
                  break;
            }
            return;
         }
         case 8: {
            PopupPowerRecyclerViewAdapter adapter = (PopupPowerRecyclerViewAdapter)host;
            Activity activity = adapter.activity;
            int position = ((PowerPopupItemViewHolder)payload).getPosition();
            // Position 0 handles the power dialog, 1 asks to close the launcher, and 2 starts
            // MainActivity again with added flags. Any other position only dismisses the popup
            // below.
            if (position != 0) {
               if (position != 1) {
                  if (position == 2) {
                     Intent intent = new Intent(activity, MainActivity.class);
                     intent.addFlags(268468224);
                     activity.startActivity(intent);
                  }
               } else {
                  // closeAction is shared by the Yes button and the dismiss listener. The dialog
                  // has cancelable set to false, so it closes only through its buttons.
                  TaggedWrapper closeAction = new TaggedWrapper(activity, (byte)9);
                  DialogBuilder builder = new DialogBuilder(new ThemeContextWrapper(activity, R.style.AlertDialogCustom));
                  String title = activity.getString(R.string.close_launcher);
                  DialogParams params = (DialogParams)builder.params;
                  params.title = title;
                  params.message = activity.getString(R.string.confirm_close_launcher);
                  params.cancelable = false;
                  builder.setPositiveButton(activity.getString(R.string.yes), new HomeController(closeAction, (byte)2));
                  builder.setNegativeButton(activity.getString(R.string.no), new NegativeClickListener((byte)5));
                  Dialog dialog = builder.create();
                  dialog.show();
                  // The dismiss listener is attached after show and also wraps closeAction, here
                  // with code 5.
                  dialog.setOnDismissListener(new DismissListener(closeAction, (byte)5));
               }
            } else if (!LauncherUtil.hasControlCenterApp(activity, ((MainActivity)activity).controlCenterApp)) {
               new ColorPickerDialog(activity, "open_control_center_confirmation", 0).show();
            } else {
               Intent intent = new Intent();
               intent.setAction("com.system.request.power.dialog");
               intent.addFlags(268435456);
               activity.sendBroadcast(intent);
               ((MainActivity)activity).powerAnimator.start();
            }
            // The popup is dismissed after every position, with failures only logged.
            try {
               adapter.popupWindow.dismiss();
            } catch (Exception e) {
               Logger3.logError("PopupPowerRecyclerViewAdapter", e);
            }
            return;
         }
         case 9: {
            ShortcutIconLoader loader = (ShortcutIconLoader)host;
            List shortcuts = loader.shortcuts;
            int position = ((ShortcutViewHolder)payload).getPosition();
            // The same -1 and size checks as case 2 guard against unbound rows and a shrunken
            // list.
            if (position != -1 && position < shortcuts.size()) {
               ShortcutInfo info = (ShortcutInfo)shortcuts.get(position);
               PopupWindow popup = loader.popup;
               // With a popup present, it is dismissed and the shortcut starts through
               // LauncherApps for the current user. Without a popup, a task with code 14 receives
               // this listener and the ShortcutInfo.
               if (popup != null) {
                  try {
                     popup.dismiss();
                  } catch (Exception e) {
                     Logger3.logError("PopupShortcutRecyclerViewAdapter", e);
                  }
                  LauncherApps launcherApps = loader.launcherApps;
                  String packageName = info.getPackage();
                  String id = info.getId();
                  File file = LauncherUtil.clipboardFile;
                  try {
                     // Failures from startShortcut are logged, so the click does not throw from
                     // here.
                     launcherApps.startShortcut(packageName, id, null, null, android.os.Process.myUserHandle());
                  } catch (Exception e) {
                     Logger3.logError("Util", e);
                  }
               } else {
                  new Thread(new BackgroundTask5((byte)14, this, info, false)).start();
               }
            }
            return;
         }
         case 10: {
            SettingsPanel panel = (SettingsPanel)host;
            LauncherSettingsActivity activity = panel.activity;
            BaseViewHolder holder = (SettingsViewHolder)payload;
            // onSettingChanged receives the position even when it is -1. applySetting runs only
            // for a bound row, using the panel's current value.
            activity.onSettingChanged(holder.getPosition());
            if (holder.getPosition() != -1) {
               panel.applySetting(panel.value);
            }
            return;
         }
         case 11: {
            int position = ((ItemViewHolder)payload).getPosition();
            // Unlike case 10, an unbound row (-1) is ignored entirely.
            if (position != -1) {
               ((SettingsSelector)host).activity.onSettingChanged(position);
            }
            return;
         }
         case 12: {
            BaseViewHolder holder = (TaskbarViewHolder)payload;
            View itemView = holder.itemView;
            PickerAdapter adapter = (PickerAdapter)host;
            List items = adapter.items;
            // The click animation stored in adapter.extra starts before the bounds check, so even
            // a stale row animates.
            itemView.startAnimation((Animation)adapter.extra);
            int position = holder.getPosition();
            if (position >= 0 && position < items.size()) {
               AppEntry entry = (AppEntry)items.get(position);
               boolean locked = entry.locked;
               Activity activity = (Activity)adapter.context;
               // A locked entry opens the dialog with its row position. Otherwise the app is
               // launched from its package, class, name and user id, and errors are logged.
               if (locked) {
                  new ColorPickerDialog(activity, position).show();
               } else {
                  try {
                     ((MainActivity)activity).launchTaskbarApp(entry.pkg, entry.cls, entry.name, entry.userId);
                  } catch (Exception e) {
                     Logger3.logError("TaskbarRecyclerViewAdapter", e);
                  }
               }
            }
            return;
         }
         default: {
            ToolbarMenuState state = (ToolbarMenuState)host;
            Window.Callback callback = state.callback;
            // The item is delivered with feature id 0 only while a callback exists and the toolbar
            // state is active; otherwise the click is dropped.
            if (callback != null && state.active) {
               callback.onMenuItemSelected(0, (MenuItemState)payload);
            }
            return;
         }
      }
   }
}
