/*
 * Runs one small UI action, chosen by the byte kind fixed at construction, against a target object
 * whose type must match that kind. run2 switches on kind, casts target and calls into it. The
 * actions include circular reveals for several activities, resets of quiz and lesson views,
 * preference updates and a layered back-press handler for the main launcher screen. The start,
 * pause and stop hooks also switch on kind but have only an empty default. setActive and
 * setVisible both forward to the inherited setEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calroro.computerlauncher2.activity.ColorsActivity;
import com.calroro.computerlauncher2.activity.EditTextTaskActivity;
import com.calroro.computerlauncher2.activity.IntroActivity;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.activity.ThemesActivity;
import com.calroro.computerlauncher2.activity.ThemesNewActivity;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;
import com.calroro.computerlauncher2.activity.gesture.GestureSettings;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunner2 extends BaseTask {
   // Selects which action run2 performs on target.
   public final byte kind;
   /**
    * Receiver of the action; run2 casts it to the type its kind expects, so a mismatched pair
    * throws ClassCastException when run2 runs.
    */
   public final Object target;

   public TaskRunner2(Object target, byte kind) {
      super(false);
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind to 18, so run2 simply runs the given Runnable, and registers an attach-state
    * listener of kind 6 on the layout, handing this task to that listener.
    */
   public TaskRunner2(ScalableFrameLayout layout, Runnable runnable) {
      super(false);
      this.kind = 18;
      this.target = runnable;
      layout.addOnAttachStateChangeListener(new AttachListener(this, (byte)6));
   }

   /**
    * Same as the first constructor except that it passes true to the base class.
    */
   public TaskRunner2(byte kind, Object target, boolean enabled) {
      super(true);
      this.kind = kind;
      this.target = target;
   }

   /** Back presses reach this task only while it is active. */
   public void setActive(boolean active) {
      setEnabled(active);
   }

   /**
    * Shares setEnabled with setActive, so hiding and deactivating have the same effect on the
    * task.
    */
   public void setVisible(boolean visible) {
      setEnabled(visible);
   }

   private final void doNothing() {
   }

   private final void handleEvent(UiEvent event) {
   }

   private final void handleOtherEvent(UiEvent event) {
   }

   @Override
   public void onStart() {
      // Every kind falls to the empty default, so starting the task does nothing.
      switch(this.kind) {
      default:
      }
   }

   @Override
   public final void run2() {
      switch(this.kind) {
      case 0:
         TracingToolView tracingView = (TracingToolView)this.target;
         // The field and the stored preference are both cleared before buildUi, so the rebuilt
         // interface and a later reload both see picking as false.
         tracingView.picking = false;
         tracingView.prefs.edit().putBoolean("picking", false).apply();
         tracingView.buildUi();
         return;
      case 1:
         ((BackCallbackState)this.target).callback.dispatch();
         return;
      case 2:
         ButtonFactory buttonFactory = (ButtonFactory)this.target;
         // Buttons are built only while the cache is empty; a run with a filled cache does
         // nothing.
         if (buttonFactory.cache == null) {
            buttonFactory.ensureButtons();
         }
         break;
      case 3:
         ChooseActionActivity chooseAction = (ChooseActionActivity)this.target;
         // Plays the circular reveal on the activity's root layout from its stored reveal
         // coordinates; cases 6, 10, 23 and 24 do the same for their activities.
         LauncherUtil.revealCircular(chooseAction.revealTarget, chooseAction.binding.rootLayout, chooseAction.revealX, chooseAction.revealY);
         return;
      case 4:
         ((ColorsActivity)this.target).refreshColors();
         return;
      case 5:
         ((EventList)this.target).flush();
         return;
      case 6:
         EditTextTaskActivity editTextTask = (EditTextTaskActivity)this.target;
         LauncherUtil.revealCircular(editTextTask.revealTarget, editTextTask.binding.rootLayout, editTextTask.revealX, editTextTask.revealY);
         return;
      case 7:
         FlagQuizView flagQuiz = (FlagQuizView)this.target;
         // Clears both game flags, persists them, then redraws, so the saved state matches what is
         // shown.
         flagQuiz.playing = false;
         flagQuiz.over = false;
         flagQuiz.saveState();
         flagQuiz.renderScreen();
         return;
      case 8:
         FlashcardPanel flashcards = (FlashcardPanel)this.target;
         int state = flashcards.state;
         // States 2 and 3 go to screen 1 and any other state to screen 0; for example state 3
         // gives screen 1, state 0 gives screen 0.
         if(state != 2 && state != 3) {
            flashcards.setScreen(0);
            return;
         }

         flashcards.setScreen(1);
         return;
      case 9:
         FragmentLogger logger = (FragmentLogger)this.target;
         // The logger is switched on first; it then restarts if its config is enabled, otherwise
         // the host's current item is closed.
         logger.setActive(true);
         if(logger.config.enabled) {
            logger.restart();
            return;
         }

         logger.host.current().close();
         return;
      case 10:
         GestureSettings gestureSettings = (GestureSettings)this.target;
         LauncherUtil.revealCircular(gestureSettings.revealTarget, (RelativeLayout)gestureSettings.binding.rootLayout, gestureSettings.revealX, gestureSettings.revealY);
         return;
      case 11:
         ((CurrencyList)this.target).reload();
         return;
      case 12:
         ((CustomizePanel)this.target).dismiss(true);
         return;
      case 13:
         IntroActivity introActivity = (IntroActivity)this.target;
         int currentItem = introActivity.pager.getCurrentItem();
         // Back on the intro pager steps one page left, animated; from page 2 it goes to page 1,
         // and only on page 0 does the intro end.
         if(currentItem > 0) {
            introActivity.pager.setCurrentItem(currentItem - 1, true);
            return;
         }

         Context context = introActivity.getApplicationContext();
         SharedPreferences.Editor editor = PrefsHelper.forContext(context).edit();
         // The flag is queued with apply before finish, so the change is recorded even though the
         // activity closes right after.
         editor.putBoolean("isIntroPending", false);
         editor.apply();
         introActivity.finish();
         return;
      case 14:
         SearchStore searchStore = (SearchStore)this.target;
         // Drops the saved search key first, then saves the store's current state.
         searchStore.prefs.edit().remove("search").apply();
         searchStore.saveState();
         return;
      case 15:
         GameMenuPanel menuPanel = (GameMenuPanel)this.target;
         Runnable pendingAction = menuPanel.pendingAction;
         // A pending action takes priority; only without one does the menu fall back to the game
         // helper.
         if(pendingAction != null) {
            pendingAction.run();
            return;
         }

         GameHelper controller = menuPanel.helper;
         if(controller == null) {
            return;
         }

         GameSession session = controller.session;
         // A running session is resumed; otherwise the helper is unpaused, refreshed and its menu
         // panel, if any, hidden.
         if(session.isRunning()) {
            session.resume();
            return;
         }

         controller.paused = false;
         controller.refresh();
         GameMenuPanel menu = controller.menuPanel;
         if(menu == null) {
            return;
         }

         menu.hide();
         return;
      case 16:
         ((LauncherSettingsActivity)this.target).applySettings();
         return;
      case 17:
         MainActivity mainActivity = (MainActivity)this.target;
         // The back press is handled by the first matching layer in this order: menu panel,
         // drawer, search panel, overlay over home, popups on the home view, open folder, then the
         // file popup. getVisibility() == 0 means View.VISIBLE.
         if(mainActivity.menuPanel.getVisibility() == 0) {
            mainActivity.closeMenuPanel();
            return;
         } else if(mainActivity.drawerPanel.getVisibility() == 0) {
            mainActivity.closeDrawer();
            return;
         } else if(mainActivity.searchPanel.getVisibility() == 0) {
            // With the search panel visible, back closes search if it is open and otherwise opens
            // it.
            if(mainActivity.isSearchOpen) {
               mainActivity.setSearchOpen(false);
               return;
            } else {
               mainActivity.openSearch();
               return;
            }
         } else if(mainActivity.homeContainer.getVisibility() == 0 && mainActivity.overlay.getVisibility() == 0) {
            mainActivity.closeOverlay();
            return;
         } else {
            if(mainActivity.homeContainer.getVisibility() == 0 && mainActivity.getHomeView() != null) {
               HomeScreenView homeView = mainActivity.getHomeView();
               boolean handled;
               // The popup and the widget menu are both dismissed in one press; the press is
               // consumed if either was present.
               if(homeView.openPopup != null) {
                  homeView.dismissPopup();
                  handled = true;
               } else {
                  handled = false;
               }

               WidgetMenuController widgetMenu = homeView.widgetMenu;
               if(widgetMenu != null && widgetMenu.menuView != null) {
                  widgetMenu.detachView();
                  handled = true;
               }

               if(handled) {
                  return;
               }
            }

            if(mainActivity.homeContainer.getVisibility() == 0 && mainActivity.getHomeView() != null && mainActivity.getHomeView().isFolderOpen()) {
               DesktopChildView desktop = mainActivity.getHomeView().openFolder;
               // With a folder reported open but openFolder null, control falls through to the
               // final return and the press does nothing.
               if(desktop != null) {
                  desktop.close();
                  return;
               }
            } else {
               View popupView = mainActivity.popupView;
               if(popupView != null && popupView.getVisibility() == 0) {
                  FileListFragment fragment = mainActivity.fileFragment;
                  // Each file fragment gets the press first; if one handles it, only a visible
                  // menu panel is still closed.
                  if(fragment == null || !fragment.handleBack()) {
                     fragment = mainActivity.secondFragment;
                     if(fragment == null || !fragment.handleBack()) {
                        if(mainActivity.overlay.getVisibility() == 0) {
                           mainActivity.closeOverlay();
                           return;
                        }

                        fragment = mainActivity.fileFragment;
                        // When the file fragment is not showing its list, back navigates up inside
                        // it instead of closing the popup.
                        if(fragment != null && !fragment.isListShown()) {
                           mainActivity.fileFragment.navigateUp();
                           return;
                        }

                        View revealView = mainActivity.popupView;
                        // The popup is revealed from the dock's horizontal middle and top edge,
                        // e.g. a 1080-pixel-wide dock at y 1800 gives centre (540, 1800), before
                        // home is shown again and prepared.
                        LauncherUtil.revealCircularView(revealView, mainActivity.dockView.getWidth() / 2, (int)mainActivity.dockView.getY());
                        mainActivity.homeContainer.setVisibility(0);
                        mainActivity.prepareHome();
                        ActivityTask task = new ActivityTask(mainActivity, (byte)20);
                        (new Thread(task)).start();
                        return;
                     }
                  }

                  if(mainActivity.menuPanel.getVisibility() == 0) {
                     mainActivity.closeMenuPanel();
                     return;
                  }
               }
            }

            return;
         }
      case 18:
         ((Runnable)this.target).run();
         return;
      case 19:
         ((SessionTracker)this.target).record();
         return;
      case 20:
         ((ListenerTask)this.target).attach(this);
         return;
      case 21:
         ((CurrencyList)this.target).refreshRates();
         return;
      case 22:
         ThemeDetailActivity themeDetail = (ThemeDetailActivity)this.target;
         ThreadPoolExecutor executor = ThemeDetailActivity.executor;
         themeDetail.refreshPreview();
         return;
      case 23:
         ThemesActivity themesActivity = (ThemesActivity)this.target;
         LauncherUtil.revealCircular(themesActivity.revealTarget, themesActivity.binding.rootLayout, themesActivity.revealX, themesActivity.revealY);
         return;
      case 24:
         ThemesNewActivity themesNew = (ThemesNewActivity)this.target;
         LauncherUtil.revealCircular(themesNew.revealTarget, themesNew.binding.rootLayout, themesNew.revealX, themesNew.revealY);
         return;
      case 25:
         TimesTablesView timesTables = (TimesTablesView)this.target;
         timesTables.index = 0;
         timesTables.finished = false;
         timesTables.saveState();
         timesTables.render();
         return;
      case 26:
         ToolActivity toolActivity = (ToolActivity)this.target;
         int requestCode = ToolActivity.requestCode;
         // The launched flag lets the interstitial be requested once; later runs return at once.
         if(toolActivity.launched) {
            return;
         }

         toolActivity.launched = true;
         DelayedTask4 delayedTask = new DelayedTask4(toolActivity, (byte)20);
         // The same delayed task is passed for both task arguments of showInterstitial.
         InterstitialAds.showInterstitial(toolActivity, delayedTask, delayedTask);
         return;
      case 27:
         TriviaGame trivia = (TriviaGame)this.target;
         trivia.playing = false;
         trivia.over = false;
         trivia.saveState();
         trivia.render();
         return;
      default:
         ((TypingLessonView)this.target).startLesson(-1);
      }
   }

   @Override
   public void onPause(UiEvent event) {
      // Pause, like start and stop, has no per-kind action.
      switch(this.kind) {
      default:
      }
   }

   @Override
   public void onStop(UiEvent event) {
      switch(this.kind) {
      default:
      }
   }
}
