/*
 * Hosts one game of the games section. onCreate turns the "game" intent extra into a GameApp and
 * from it picks the orientation, sound effects, game view and an optional banner slot, stacking
 * the view under a result sheet, a leave dialog and, for online games, a lobby panel. The game
 * view and listener objects then call the public methods: recordGameResult writes streak, XP and
 * play counts, showResultPanel shows the sheet and arms scoreToSubmit, and onSubmitClicked,
 * playAgain and continueGame act on its buttons. The challenge session, the online session and the
 * audio follow the activity's pause, resume and destroy.
 */
package com.calroro.computerlauncher2.games;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityDelegate;
import unnamed.AnagramView;
import unnamed.AppListener;
import unnamed.AscendView;
import unnamed.AutoRollToggle;
import unnamed.Analytics2;
import unnamed.BackCallback;
import unnamed.BackgammonView;
import unnamed.BackgroundExecutors;
import unnamed.BannerAds;
import unnamed.BarFactory;
import unnamed.BaseActivity;
import unnamed.BaseGameView;
import unnamed.BattleshipView;
import unnamed.BlockFitView;
import unnamed.BricksView;
import unnamed.BridgesView;
import unnamed.ButtonFactory;
import unnamed.Callback;
import unnamed.CanvasView;
import unnamed.CarouselView;
import unnamed.CarromGameView;
import unnamed.ChallengeInfo;
import unnamed.ChallengeListFetcher;
import unnamed.ChallengeScoreTask;
import unnamed.ChallengeUtils;
import unnamed.CheckersView;
import unnamed.ChessGame;
import unnamed.ColourSortView;
import unnamed.ColourWordsGame;
import unnamed.ConfigSource2;
import unnamed.CutoutCompat;
import unnamed.DialogClickListener;
import unnamed.DialogDismissAction;
import unnamed.DispatchHandler;
import unnamed.DominoesView;
import unnamed.DrawBoxView;
import unnamed.DriftRunGame;
import unnamed.FourInRowView;
import unnamed.EchoGame;
import unnamed.ElapsedTimerView;
import unnamed.EnigmaView;
import unnamed.FairwayView;
import unnamed.FiveLettersView;
import unnamed.FlipDiscsGame;
import unnamed.FlitBallView;
import unnamed.FreeCellsView;
import unnamed.GameActivityListener;
import unnamed.GameApp;
import unnamed.GameBoardView;
import unnamed.GameClickListener;
import unnamed.GameHelper;
import unnamed.GameListener;
import unnamed.GameMenuPanel;
import unnamed.GameResultSheet;
import unnamed.GameSession;
import unnamed.GameSettingsPanel;
import unnamed.GameState;
import unnamed.GameStateHolder;
import unnamed.GameViewTask;
import unnamed.GomokuView;
import unnamed.HangmanView;
import unnamed.HockeyView;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import unnamed.InsetsControllerImpl;
import unnamed.InsetsControllerLegacy;
import unnamed.InsetsListenerCompat;
import unnamed.InterstitialAds;
import unnamed.ItemState;
import unnamed.JigsawView;
import unnamed.LanIcon;
import unnamed.LayoutChangeListener;
import unnamed.LeaderboardSubmitTask;
import unnamed.LeaveChallengeAction;
import unnamed.LightsView;
import unnamed.LocaleHelper;
import unnamed.LudoGame;
import unnamed.MancalaView;
import unnamed.MatchJoinRunnable;
import unnamed.MathCagesView;
import unnamed.MazeView;
import unnamed.MemoryView;
import unnamed.MergeView;
import unnamed.MiniGolfView;
import unnamed.NetworkExecutor;
import unnamed.OptionsFragment;
import unnamed.PaddleDuelView;
import unnamed.ParkoutGameView;
import unnamed.PegJumpView;
import unnamed.PermissionCompat;
import unnamed.PhotoPickerLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.PickerClickListener;
import unnamed.PictureCrossView;
import unnamed.PipesView;
import unnamed.PlayLogExecutor;
import unnamed.PlayLogTask;
import unnamed.QuickMathsGame;
import unnamed.ReactionTestView;
import unnamed.AtomicCounter;
import unnamed.RewardAdController;
import unnamed.RippleView;
import unnamed.RummyGame;
import unnamed.ScoreSubmitCallback;
import unnamed.SessionResultCallback;
import unnamed.SheetClickListener;
import unnamed.SketchView;
import unnamed.SnakesGame;
import unnamed.SolitaireView;
import unnamed.SoundEffect;
import unnamed.SpiderView;
import unnamed.StackTowerView;
import unnamed.StatsCallback;
import unnamed.SudokuView;
import unnamed.SystemBarsHelper;
import unnamed.TaggedWrapper2;
import unnamed.TargetThrowView;
import unnamed.ThrowGameView;
import unnamed.ThrowView;
import unnamed.TicTacToeView;
import unnamed.ValueSupplier2;
import unnamed.ViewStyler;
import unnamed.VigilGameView;
import unnamed.WildEightsGame;
import unnamed.WordSearchView;
import unnamed.XpProgress;

/**
 * Activity that keeps all per-game state in public fields, so the game view, the result sheet and
 * the listener objects built with a reference to it read and change those fields directly.
 */
public final class GameActivity extends BaseActivity implements ActivityDelegate, ValueSupplier2 {

    public static final int DEFAULT_REQUEST = 0;
    /** Flags some callers read before acting on the screen; none is set. */
    public static final int NO_FLAG = 0;
    public static int initFlag = NO_FLAG;

    /**
     * Set once in onCreate from the GameApp ordinal. A non-null onlineHelper on it turns on the
     * lobby panel, the match extras and the online branches of playAgain, onPause and onResume.
     */
    public BaseGameView gameView;
    /**
     * Its showing flag decides where status text goes: setStatus, showOpponentStatus and
     * addVersusRow write to the sheet only while it shows.
     */
    public GameResultSheet resultOverlay;
    public ImageView soundToggle;
    public FrameLayout headerContainer;
    public TextView scorePill;
    public LinearLayout actionBar;
    /**
     * These live in actionBar, which onCreate adds to the column hidden (GONE). setStatus writes
     * to them only while the result sheet is not showing.
     */
    public TextView statusText, actionButton, challengeButton;
    /**
     * Cleared by showResultPanel. While it is true, the submit button opens the leaderboard and
     * submitResult may send the score.
     */
    public boolean scoreSubmittable;
    // -1 means "don't submit".
    public int scoreToSubmit = -1;
    /**
     * Integer.MIN_VALUE is the cleared value; playAgain restores it before each new round.
     */
    public int reportedScore = Integer.MIN_VALUE;
    public LinearLayout contentColumn;
    public TextView scoreText;
    /**
     * Built in onCreate with the game's sound set and handed to the game view, the leave dialog
     * and the menu panel. onPause auto-pauses its pool and onDestroy releases it.
     */
    public AutoRollToggle audioPlayer;
    /**
     * Pixel offset of the area below the header: 56dp plus the top padding that applyWindowInsets
     * computes.
     */
    public int contentTopOffset;
    public View footerView;

    public GameBoardView rootLayout;
    /**
     * Parsed from the "game" extra. Its name keys best scores, play counts and leaderboard calls,
     * and its ordinal picks the orientation, the view and whether a banner slot is added.
     */
    public GameApp gameType;
    public GameSettingsPanel settingsPanel;
    public ButtonFactory leaveDialog;
    /**
     * Preferences file "games_best", holding one int per game name; -1 is read as "no best yet".
     */
    public SharedPreferences bestScores;
    /**
     * Wraps the stats preferences that recordGameResult reads and writes through its store field.
     */
    public GameStateHolder statsStore;
    /**
     * Defaults to LOSE. showResultPanel turns WIN into sheet variant 2, DRAW into 3 and anything
     * else into 1.
     */
    public SoundEffect outcome = SoundEffect.LOSE;
    /**
     * Null makes the sheet's label fall back to the game_over string.
     */
    public String gameOverMessage;

    /**
     * Shown as the result sheet's title.
     */
    public String resultDetail;
    /**
     * Current score, shown by updateScoreDisplay next to the stored best.
     */
    public int scoreValue;
    /**
     * When set, the next playAgain only clears it, hides the sheet and runs the action. It skips
     * the score reset, the challenge relaunch and the interstitial step.
     */
    public boolean exitConfirmed;
    public boolean isDarkTheme;
    /**
     * -1 means there is no target. With targetName also set, the header shows the target and
     * recordGameResult reports a win or a loss against it.
     */
    public long targetScore = -1L;
    public String targetName;
    /**
     * Cleared when a round restarts, when it continues, and when the result sheet is shown.
     */
    public boolean inputLocked;
    public boolean resultShown;
    /**
     * Opponent status held back while the game view is finishing and the sheet is not up yet.
     * showResultPanel replays it, but only if a match is still active, and then clears it.
     */
    public String pendingMessage;
    /**
     * Whether the replayed status also relabels the opponent button with online_accept.
     * showResultPanel does not reset it, so it only matters together with a non-null
     * pendingMessage.
     */
    public boolean pendingAcceptFlag;
    /**
     * When set, showResultPanel passes it to addVersusRow as the status text and then clears it.
     */
    public String pendingMatchId;
    public Runnable pendingAction;
    /**
     * Registered in the field initializer, that is, while the activity is being constructed.
     * onSubmitClicked uses it to open PlayerProfileActivity before a first submit, and the kind-0
     * GameActivityListener receives the result.
     */
    public final PhotoPickerLauncher profileLauncher =
            PhotoPickerLauncher.register(this, new GameActivityListener(this, (byte) 0),
                    new ActivityResultContracts.StartActivityForResult());

    public final PhotoPickerLauncher resultLauncher =
            PhotoPickerLauncher.register(this, new GameActivityListener(this, (byte) 1),
                    new ActivityResultContracts.StartActivityForResult());

    /**
     * Both come from intent extras. In recordGameResult they add the daily XP bonus or the event
     * bookkeeping, and they also choose the leaderboard period.
     */
    public boolean isDaily;
    public String eventId;
    /**
     * Non-null only when onCreate got a challenge_id extra and the game view came out with a seed.
     * It switches playAgain, showLeaveDialog, onPause and back handling to challenge behaviour.
     */
    public ChallengeInfo challengeSession;
    /**
     * Passed to the result sheet as its listener when onCreate builds the sheet.
     */
    public final AtomicCounter overlayListener = new AtomicCounter(this, (byte) 7);
    /**
     * Torn down in onDestroy: it is marked cancelled, its callback is dropped and its listener is
     * removed from FileExplorerApp.
     */
    public RewardAdController explorerLink;
    /**
     * The kind-1 back callback, which onCreate registers last.
     */
    public BackCallback backCallback;
    public boolean needsRelayout;
    /**
     * Set when onCreate adds a bottom banner slot. applyWindowInsets then pads the bottom for the
     * navigation bar even while that bar is hidden.
     */
    public boolean hasBottomBar;

    /**
     * Restarts play by running the given action. Four paths are checked in order: a confirmed exit
     * only hides the sheet; a challenge relaunches the game as a plain GameActivity; a connected
     * online match runs the action directly; anything else goes through InterstitialAds.showThen
     * with the action and a start task for the current view.
     */
    public final void playAgain(Runnable runnable) {
        if (this.exitConfirmed) {
            this.exitConfirmed = false;
            this.resultOverlay.hide();
            runnable.run();
            return;
        }
        // Clearing the reported score and hiding the action bar, which also resets scoreToSubmit
        // to -1, keeps the last result from being submitted once the new round starts.
        this.reportedScore = Integer.MIN_VALUE;
        hideResultPanel();
        this.inputLocked = false;
        this.resultOverlay.hide();
        // The relaunch intent carries only the game name, so the new activity gets no challenge
        // extras and starts a normal game. The session's activity is finished behind it.
        ChallengeInfo session = this.challengeSession;
        if (session != null) {
            Activity activity = session.activity;
            GameApp game = session.game;
            activity.startActivity(new Intent(activity, GameActivity.class).putExtra("game", game.name()));
            activity.finish();
            return;
        }
        // A connected online match restarts at once, with no interstitial step.
        GameHelper helper = this.gameView.onlineHelper;
        if (helper != null && helper.isConnected()) {
            runnable.run();
            return;
        }
        BaseGameView view = this.gameView;
        InterstitialAds.showThen(this, runnable, new GameViewTask(view, (byte) 0));
    }

    /**
     * Turns the result sheet into a choice between another online match and a game against the
     * phone. It acts only while the sheet is showing and has both its opponent button and its
     * label. The opponent button is relabelled to game_vs_phone and re-bound to vsPhone, and a
     * "new match" row is added just below it, once.
     */
    public final void addVersusRow(String status) {
        GameResultSheet sheet = this.resultOverlay;
        String newMatchLabel = getString(R.string.online_new_match);
        Callback newMatch = new Callback(this, (byte) 3);
        String vsPhoneLabel = getString(R.string.game_vs_phone);
        // Leaves the online match and starts a game against the phone.
        Runnable vsPhone = () -> {
            GameHelper online = this.gameView.onlineHelper;
            if (online != null) {
                online.session.leave();
                online.end();
            }
            // The same start task that onCreate posts when the screen first opens.
            playAgain(new GameViewTask(this.gameView, (byte) 0));
        };
        if (sheet.showing && sheet.opponentButton != null && sheet.opponentButtonLabel != null) {
            sheet.setOpponentStatus(status);
            sheet.opponentButtonLabel.setText(vsPhoneLabel);
            sheet.opponentButton.setOnClickListener(new SheetClickListener(sheet, vsPhone, (byte) 7));
            // versusRow guards the insert, so repeated status updates reuse the row instead of
            // stacking copies.
            if (sheet.versusRow == null) {
                LinearLayout row = sheet.createRow(R.drawable.ic_game_versus, newMatchLabel,
                        new int[]{-16087809, -16752417});
                row.setOnClickListener(new SheetClickListener(sheet, newMatch, (byte) 8));
                ViewGroup parent = (ViewGroup) sheet.opponentButton.getParent();
                // Full width, with the height copied from the opponent button so both rows line
                // up.
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(-1, sheet.opponentButton.getLayoutParams().height);
                params.topMargin = sheet.dp(10.0f);
                // Index plus one inserts the row directly below the opponent button, in the same
                // parent.
                parent.addView(row, parent.indexOfChild(sheet.opponentButton) + 1, params);
                sheet.versusRow = row;
            }
        }
    }

    /**
     * Shows a submit status on the result sheet when it is showing, otherwise in the action bar
     * under the header. On the sheet, lb_view_board is swapped for res_sent and forces the button
     * off, so a finished submit can't be pressed again. For example, setStatus(null,
     * lb_view_board, true, true) leaves the sheet button reading res_sent and disabled, with the
     * challenge option passed through.
     */
    public final void setStatus(String statusString, int actionTextRes, boolean enabled, boolean showChallenge) {
        if (this.resultOverlay.showing) {
            boolean viewBoard = actionTextRes == R.string.lb_view_board;
            this.resultOverlay.setSubmitState(statusString,
                    getString(viewBoard ? R.string.res_sent : actionTextRes),
                    enabled && !viewBoard,
                    showChallenge);
            return;
        }
        // A null status keeps the previous text; submitLeaderboardScore relies on this when it
        // changes only the button.
        if (statusString != null) {
            this.statusText.setText(statusString);
        }
        this.actionButton.setText(actionTextRes);
        this.actionButton.setEnabled(enabled);
        // A disabled button is dimmed to 60% opacity. The challenge chip is set VISIBLE (0) or
        // GONE (8).
        this.actionButton.setAlpha(enabled ? 1.0f : 0.6f);
        this.challengeButton.setVisibility(showChallenge ? 0 : 8);
    }

    /**
     * Sends the current score as a challenge score in the background. It does nothing unless
     * scoreToSubmit holds a score of 0 or more and scoreSubmittable is set. The challenge button
     * is disabled first; then ChallengeScoreTask runs with the game name and the score, and the
     * kind-0 ScoreSubmitCallback gets the outcome.
     */
    public final void submitResult() {
        final int result = this.scoreToSubmit;
        if (result < 0 || !this.scoreSubmittable) {
            return;
        }
        this.challengeButton.setEnabled(false);
        final String key = this.gameType.name();
        ScoreSubmitCallback callback = new ScoreSubmitCallback(this, result, (byte) 0);
        final Context appContext = getApplicationContext();
        BackgroundExecutors.run(callback, new ChallengeScoreTask(appContext, key, result));
    }

    /**
     * Posts scoreToSubmit to the leaderboard, or to the daily board when isDaily is set, through
     * LeaderboardSubmitTask on a background executor with the kind-1 ScoreSubmitCallback. A
     * negative score returns at once. Otherwise the button switches to lb_submitting and is
     * disabled before the task starts, so a second tap can't send the score twice.
     */
    public final void submitLeaderboardScore() {
        int result = this.scoreToSubmit;
        if (result < 0) {
            return;
        }
        setStatus(null, R.string.lb_submitting, false, false);
        String key = this.gameType.name();
        boolean daily = this.isDaily;
        ScoreSubmitCallback callback = new ScoreSubmitCallback(this, result, (byte) 1);
        final Context appContext = getApplicationContext();
        BackgroundExecutors.run(callback, new LeaderboardSubmitTask(key, result, appContext, daily));
    }

    /**
     * Routes an online opponent message and reports whether it was taken. With the sheet up, the
     * text goes on the sheet and, when showAccept is set, the opponent button reads online_accept.
     * Without the sheet, the message is held in pendingMessage, but only while the game view is
     * finishing, so that showResultPanel can replay it. In every other case it returns false and
     * nothing is stored.
     */
    public final boolean showOpponentStatus(String statusString, boolean showAccept) {
        GameResultSheet sheet = this.resultOverlay;
        if (sheet.showing) {
            String acceptLabel = showAccept ? getString(R.string.online_accept) : null;
            if (sheet.showing) {
                sheet.setOpponentStatus(statusString);
                if (acceptLabel != null) {
                    TextView textView = sheet.opponentButtonLabel;
                    if (textView != null) {
                        textView.setText(acceptLabel);
                    }
                }
            }
            return true;
        }
        BaseGameView baseGameView = this.gameView;
        if (baseGameView == null || !baseGameView.finishing) {
            return false;
        }
        this.pendingMessage = statusString;
        this.pendingAcceptFlag = showAccept;
        return true;
    }

    /**
     * Relabels the sheet's secondary button from a string resource. When toSend is true the button
     * is enabled at full opacity; when false it is disabled and dimmed to 70%. It is a no-op until
     * the sheet has built both the label and the row, and the button is taken to be the row's
     * first child.
     */
    public final void setActionLabel(int newRes, boolean toSend) {
        GameResultSheet resultSheet = this.resultOverlay;
        String text = getString(newRes);
        TextView textView = resultSheet.secondaryLabel;
        if (textView == null || resultSheet.secondaryRow == null) {
            return;
        }
        textView.setText(text);
        View button = resultSheet.secondaryRow.getChildAt(0);
        button.setEnabled(toSend);
        button.setAlpha(toSend ? 1.0f : 0.7f);
    }

    /**
     * Resumes the finished round instead of starting over. The early return covers a closing
     * activity and views that refuse to continue. Otherwise the sheet and the action bar are
     * hidden, the CONTINUE sound plays, and the view's end-of-game flags and result texts are
     * cleared before resetForContinue runs.
     */
    public final void continueGame() {
        if (isFinishing() || isDestroyed() || !this.gameView.canContinue()) {
            return;
        }
        this.inputLocked = false;
        hideResultPanel();
        this.resultOverlay.hide();
        this.audioPlayer.play(SoundEffect.CONTINUE);
        BaseGameView view = this.gameView;
        if (view.canContinue()) {
            view.continued = true;
            view.finishing = false;
            view.resultTitle = null;
            view.resultDetail = null;
            view.resetForContinue();
            // Views that wait for a tap get started reset and the tap-to-start banner shown, so
            // play does not resume before the player touches the board.
            if (view.needsTapToStart()) {
                view.started = false;
                view.showBanner(view.formatText(new Object[0], R.string.game_tap_to_start), null);
            }
            view.invalidate();
        }
        // The continue is tracked, and BarFactory.reportCount receives whatever statsStore.count
        // returns for "continues".
        Analytics2.track("games_continue_done");
        BarFactory.reportCount(this, this.statsStore.count("continues"));
    }

    /**
     * Writes one finished game into the stats preferences and returns what changed, for the result
     * sheet. It updates the day streak, XP, game count, played set, recent list, best and daily
     * counters and time-of-day flags. It may also queue streak passes, then bumps the per-day play
     * count, records an event, runs unlocks and reports a target challenge by toast.
     * progress.before is read first, so unlocks can be judged against the state before this game.
     */
    public final XpProgress recordGameResult(int score, boolean isNewBest) {
        // Only a positive score counts: it earns XP and raises the games counter. A score of 0 or
        // below still moves the streak, the recent list and the play counts.
        boolean counted = score > 0;
        GameStateHolder stats = this.statsStore;
        GameApp game = this.gameType;
        boolean daily = this.isDaily;
        SharedPreferences preferences = (SharedPreferences) stats.store;
        XpProgress progress = new XpProgress();
        progress.before = stats.currentProgress();
        long today = GameStateHolder.today();
        long lastDay = preferences.getLong("last_day", Long.MIN_VALUE);
        int streak = preferences.getInt("streak", 0);
        boolean firstToday;
        // Streak trace: last_day set to yesterday with streak 4 gives 5. A last_day two or more
        // days back, or unset (Long.MIN_VALUE), restarts the streak at 1. A second game on the
        // same day leaves the streak unchanged and marks firstToday false.
        if (lastDay != today) {
            if (lastDay == today - 1L) {
                streak++;
            } else {
                streak = 1;
            }
            firstToday = true;
        } else {
            firstToday = false;
        }
        // The stored set is copied first because Android forbids changing the set instance that
        // getStringSet returns.
        HashSet<String> played = new HashSet<>(preferences.getStringSet("played", new HashSet<>()));
        // add returns false for a name already in the set, so the first-play bonus is paid once
        // per game.
        boolean firstPlay = counted && played.add(game.name());
        // XP: 10 per play, 25 for a new best, +20 for a first play, +25 for the daily game
        int xp = isNewBest ? 25 : 10;
        if (firstPlay) {
            xp += 20;
        }
        // isDailyDone is checked before the editor below writes daily_day and daily_game for this
        // game.
        boolean dailyBonus = daily && counted && !stats.isDailyDone(game);
        if (dailyBonus) {
            xp += 25;
        }
        // Zeroing comes after the bonuses. A new best on the first daily play of an unseen game
        // earns 25 + 20 + 25 = 70, but the same call with score 0 earns 0.
        if (!counted) {
            xp = 0;
        }
        progress.xpGained = xp;
        // Local wall-clock hour on the device, used for the time-of-day flags.
        int hour = LocalTime.now().getHour();
        // best_streak only ever rises: a streak of 5 against a stored 9 keeps 9.
        SharedPreferences.Editor editor = preferences.edit().putLong("last_day", today).putInt("streak", streak)
                .putInt("best_streak", Math.max(streak, preferences.getInt("best_streak", 0)))
                .putInt("xp", preferences.getInt("xp", 0) + xp)
                .putInt("games", preferences.getInt("games", 0) + (counted ? 1 : 0))
                .putStringSet("played", played);
        // The recent list holds up to three names, newest first. With "A,B,C", playing C gives
        // C,A,B; playing D gives D,A,B,C, and the trim leaves D,A,B. An unset value splits into
        // one empty string, which the remove("") call drops.
        ArrayList<String> recent = new ArrayList<>(Arrays.asList(preferences.getString("recent", "").split(",")));
        recent.remove(game.name());
        recent.remove("");
        recent.add(0, game.name());
        while (recent.size() > 3) {
            recent.remove(recent.size() - 1);
        }
        editor = editor.putString("recent", String.join(",", recent));
        if (isNewBest && counted) {
            editor.putInt("bests", preferences.getInt("bests", 0) + 1);
        }
        if (dailyBonus) {
            editor.putInt("dailies", preferences.getInt("dailies", 0) + 1).putLong("daily_day", today)
                    .putString("daily_game", game.name());
        }
        // Hours 0–3 set night and hours 4–6 set early; both flags are only ever set to true here.
        if (hour < 4) {
            editor.putBoolean("night", true);
        } else if (hour < 7) {
            editor.putBoolean("early", true);
        }
        // apply updates the in-memory preferences at once, so the reads below already see the new
        // streak and counters.
        editor.apply();
        // Streak passes are handled only on the first game of a day. Every seventh day (7, 14, 21,
        // 28, …) adds 604800000 ms (7 days) the first time and 86400000 ms (1 day) after that. Day
        // 30 adds 2592000000 ms once. So day 28 gives the one-day amount, and day 30 gives only
        // the thirty-day one, since 30 is not a multiple of 7.
        if (firstToday) {
            ArrayList<Long> passes = new ArrayList<>();
            SharedPreferences.Editor passEditor = preferences.edit();
            if (streak % 7 == 0) {
                if (!preferences.getBoolean("pass_first7", false)) {
                    passes.add(604800000L);
                    passEditor.putBoolean("pass_first7", true);
                } else {
                    passes.add(86400000L);
                }
            }
            if (streak == 30 && !preferences.getBoolean("pass_first30", false)) {
                passes.add(2592000000L);
                passEditor.putBoolean("pass_first30", true);
            }
            if (!passes.isEmpty()) {
                // Each pass is appended to the existing pending array with its length, the current
                // time and the streak. A JSONException on one entry skips only that entry.
                JSONArray pending = stats.pendingPasses();
                long now = System.currentTimeMillis();
                for (long ms : passes) {
                    try {
                        pending.put(new JSONObject().put("ms", ms).put("at", now).put("streak", streak));
                    } catch (JSONException ignored) {
                    }
                }
                // The pass_first flags are written only here, together with the pass they
                // produced.
                passEditor.putString("pass_pending", pending.toString()).apply();
            }
        }
        long playDay = GameStateHolder.today();
        JSONObject plays = stats.readJson("plays");
        // If plays_send still holds an earlier day, no rollover happens: the old counts keep
        // growing in today's map, which then takes today's date. A missing plays_day defaults to
        // today, so it never triggers a rollover.
        SharedPreferences.Editor playsEditor = preferences.edit();
        // a new day with an empty send queue: queue yesterday's counts for sending and start over
        if (preferences.getLong("plays_day", playDay) != playDay && plays.length() > 0
                && stats.readJson("plays_send").length() == 0) {
            playsEditor.putString("plays_send", plays.toString())
                    .putLong("plays_send_day", preferences.getLong("plays_day", 0L));
            plays = new JSONObject();
        }
        try {
            // Per-game counts are capped: 199 becomes 200, and 200 stays 200. This runs for
            // uncounted scores too.
            plays.put(game.name(), Math.min(200, plays.optInt(game.name()) + 1));
            playsEditor.putString("plays", plays.toString()).putLong("plays_day", playDay).apply();
        } catch (JSONException ignored) {
        }
        // Unlocks are applied after all the writes above, with progress carrying the before-state
        // captured at the start.
        stats.applyUnlocks(progress);
        if (this.isDaily && counted) {
            Analytics2.track("games_daily_play");
        }
        // For an event, the id joins the "events" set, which is written only when the id is new. A
        // second before-snapshot lets this step's unlocks be merged into the returned progress.
        String event = this.eventId;
        if (event != null && counted) {
            GameStateHolder holder = this.statsStore;
            SharedPreferences eventPrefs = (SharedPreferences) holder.store;
            HashSet<String> events = new HashSet<>(eventPrefs.getStringSet("events", new HashSet<>()));
            XpProgress eventProgress = new XpProgress();
            eventProgress.before = holder.currentProgress();
            if (events.add(event)) {
                eventPrefs.edit().putStringSet("events", events).apply();
            }
            holder.applyUnlocks(eventProgress);
            progress.unlocks.addAll(eventProgress.unlocks);
            Analytics2.track("games_event_play");
        }
        this.statsStore.publish(this);
        this.statsStore.checkRewards(this, new StatsCallback(this, (byte) 0));
        // Target check with a target of 120: a higher-is-better score wins at 121 and loses at
        // 120. A lower-is-better score wins at 119, while 0 loses because a win needs score > 0.
        // The toast shows even when the score was not counted.
        if (this.targetScore >= 0L && this.targetName != null) {
            boolean won = this.gameView.lowerIsBetter()
                    ? score > 0 && score < this.targetScore
                    : score > this.targetScore;
            String name = this.targetName;
            Toast.makeText(this,
                    won ? getString(R.string.eng_challenge_won, name)
                            : getString(R.string.eng_challenge_lost, name), Toast.LENGTH_LONG).show();
            if (won) {
                Analytics2.track("games_challenge_won");
            }
        }
        return progress;
    }

    /**
     * Returns the leftmost on-screen x of the header controls, using only the score pill and sound
     * toggle when they are visible and already measured. With neither, it falls back to the screen
     * width minus 220dp; for example, 1080 px at density 3 gives 1080 − 660 = 420.
     */
    public final int findLeftmostX() {
        int minX = Integer.MAX_VALUE;
        int[] coords = new int[2];
        View[] chromeViews = {this.scorePill, this.soundToggle};
        for (int i = 0; i < 2; i++) {
            View view = chromeViews[i];
            if (view != null && view.getVisibility() == 0 && view.getWidth() > 0) {
                view.getLocationOnScreen(coords);
                minX = Math.min(minX, coords[0]);
            }
        }
        return minX == Integer.MAX_VALUE ? (getResources().getDisplayMetrics().widthPixels - dpToPx(220.0f)) : minX;
    }

    /**
     * Fills an ItemState from the finished round, shows the result sheet with it, then arms
     * scoreToSubmit. Stars go only to a win: 3, unless a par of 0 or more is given and missed.
     */
    public final void showResultPanel(int score, boolean isNewBest, int par, XpProgress progressBeforeTry) {
        ItemState info = new ItemState();
        int stars = 3;
        info.variant = this.outcome == SoundEffect.WIN ? 2 : (this.outcome == SoundEffect.DRAW ? 3 : 1);
        info.label = this.gameOverMessage == null ? getString(R.string.game_over) : this.gameOverMessage;
        info.title = this.resultDetail;
        info.selectedIndex = score;
        info.visible = isNewBest;
        info.position = this.bestScores.getInt(this.gameType.name(), -1);
        if (info.variant == 2) {
            // Stars against a par of 100: for lower-is-better, 3 up to 100, 2 up to 130 and 1
            // above that; for higher-is-better, 3 from 100 up, 2 from 60 and 1 below 60.
            if (par >= 0) {
                if (this.gameView.lowerIsBetter()) {
                    if (score > par) {
                        stars = score <= par * 1.3f ? 2 : 1;
                    }
                } else if (score < par) {
                    stars = score >= par * 0.6f ? 2 : 1;
                }
            }
        } else {
            stars = 0;
        }
        info.count = stars;
        // The continue offer needs a view that can continue and a positive score.
        info.hasImage = this.gameView.canContinue() && score > 0;
        info.isPinned = InterstitialAds.isAdFree(this);
        // A score is submittable when it is 0 or more, positive unless lower is better, and the
        // view has no seed. For example, a 0 in a lower-is-better game can be submitted, while
        // seeded rounds never can.
        info.enabled = score >= 0 && (score > 0 || this.gameView.lowerIsBetter()) && this.gameView.seed == null;
        info.icon = progressBeforeTry;
        // In a challenge, the sheet gets a games_new subtitle and a ranking button. Otherwise,
        // offline games with friends listed for this game get a friends button. The icon and label
        // resources ride in info.height and info.width.
        if (this.challengeSession != null) {
            info.isHidden = false;
            info.subtitle = getString(R.string.games_new);
            info.height = R.drawable.ic_leaderboard;
            info.width = R.string.chl_ranking;
        } else if (this.gameView.onlineHelper == null && !ChallengeUtils.friendsFor(this, this.gameType).isEmpty()) {
            info.height = R.drawable.ic_game_versus;
            info.width = R.string.chl_friends_short;
        }
        GameHelper helper = this.gameView.onlineHelper;
        // In a live match the rematch subtitle replaces any challenge subtitle.
        if (helper != null && helper.session.inMatch()) {
            info.subtitle = getString(R.string.online_rematch);
        }
        // hideResultPanel resets scoreToSubmit to -1, so it must run before the new value is set
        // two lines below.
        hideResultPanel();
        this.inputLocked = false;
        this.scoreToSubmit = info.enabled ? score : -1;
        this.scoreSubmittable = false;
        this.resultOverlay.show(info, this.audioPlayer);
        // Stashed online messages are replayed only now that the sheet shows, because the sheet
        // ignores them otherwise. Both stashes are cleared whether or not they were used.
        if (this.pendingMatchId != null) {
            addVersusRow(this.pendingMatchId);
        } else if (this.pendingMessage != null) {
            GameHelper online = this.gameView.onlineHelper;
            if (online != null && online.session.inMatch()) {
                GameResultSheet sheet = this.resultOverlay;
                String message = this.pendingMessage;
                String acceptLabel = this.pendingAcceptFlag ? getString(R.string.online_accept) : null;
                if (sheet.showing) {
                    sheet.setOpponentStatus(message);
                    if (acceptLabel != null) {
                        TextView textView = sheet.opponentButtonLabel;
                        if (textView != null) {
                            textView.setText(acceptLabel);
                        }
                    }
                }
            }
        }
        this.pendingMatchId = null;
        this.pendingMessage = null;
        // The submit button starts enabled, with lb_submit, only for a submittable score.
        if (info.enabled) {
            this.resultOverlay.setSubmitState(null, getString(R.string.lb_submit), true, false);
        }
        if (info.hasImage) {
            Analytics2.track("games_continue_offer");
        }
    }

    /**
     * Hides the action bar and the challenge chip (GONE) and drops any armed score. The null check
     * covers calls made before onCreate has built the bar.
     */
    public final void hideResultPanel() {
        this.scoreToSubmit = -1;
        if (this.actionBar != null) {
            this.actionBar.setVisibility(8);
            this.challengeButton.setVisibility(8);
        }
    }

    /**
     * Formats games_score with the live score and the stored best, using an en dash when no best
     * exists; a score of 12 with no best shows 12 and "–". The text goes to the settings panel's
     * score text and to the header pill.
     */
    public final void updateScoreDisplay() {
        int best = this.bestScores.getInt(this.gameType.name(), -1);
        String text = getString(R.string.games_score, Integer.valueOf(this.scoreValue),
                (best < 0 ? "\u2013" : String.valueOf(best)));
        this.scoreText.setText(text);
        if (this.scorePill != null) {
            this.scorePill.setText(text);
        }
        // its width depends on these numbers; re-measure next layout
        if (this.headerContainer != null) {
            this.headerContainer.requestLayout();
        }
    }

    /**
     * Turns window insets into padding for the content column and the header, and into
     * contentTopOffset, then consumes them. Types 128, 32 and 2 are WindowInsetsCompat's display
     * cutout, mandatory system gestures and navigation bars. The sides and bottom take the larger
     * of the cutout and gesture insets; the top takes only the cutout.
     */
    public final WindowInsetsCompat applyWindowInsets(WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        Insets cutout = impl.getInsets(128);
        Insets gestures = impl.getInsets(32);
        int leftPx = Math.max(cutout.left, gestures.left);
        int rightPx = Math.max(cutout.right, gestures.right);
        int topPx = cutout.top;
        int bottomPx = Math.max(cutout.bottom, gestures.bottom);
        if (this.hasBottomBar) {
            // getInsetsIgnoringVisibility gives the navigation bar's size even while the bar is
            // hidden, so a bottom banner stays clear of it.
            bottomPx = Math.max(bottomPx, impl.getInsetsIgnoringVisibility(2).bottom);
        }
        WindowInsets platformInsets;
        int cornerPx = 0;
        // keep controls clear of rounded screen corners
        if (Build.VERSION.SDK_INT >= 31
                && (platformInsets = insets.toWindowInsets()) != null) {
            // The corner inset is 30% of the corner radius less 12dp, never below 0. At density 3,
            // a 200 px radius gives 60 − 36 = 24 px and a 120 px radius gives 0. The larger of the
            // two top corners is used.
            RoundedCorner topLeftCorner = platformInsets.getRoundedCorner(0);
            int insetLeft = topLeftCorner == null ? 0
                    : Math.max(0, Math.round(topLeftCorner.getRadius() * 0.3f) - dpToPx(12.0f));
            RoundedCorner topRightCorner = platformInsets.getRoundedCorner(1);
            int insetRight = topRightCorner == null ? 0
                    : Math.max(0, Math.round(topRightCorner.getRadius() * 0.3f) - dpToPx(12.0f));
            cornerPx = Math.max(insetLeft, insetRight);
        }
        // A top cutout already pushes content down, so the corner inset is added to the top only
        // when there is no cutout. Likewise, each header side adds it only when that side has no
        // inset of its own. For example, a top cutout of 80 px with a 24 px corner gives top
        // padding 80 and header top padding 8dp + 80.
        int cornerTop = topPx > 0 ? 0 : cornerPx;
        int paddedTop = topPx + cornerTop;
        this.contentColumn.setPadding(leftPx, paddedTop, rightPx, bottomPx);
        this.headerContainer.setPadding(dpToPx(10.0f) + leftPx + (leftPx > 0 ? 0 : cornerPx),
                dpToPx(8.0f) + paddedTop,
                dpToPx(10.0f) + rightPx + (rightPx > 0 ? 0 : cornerPx), 0);
        // 56dp matches the header spacer height that onCreate uses.
        this.contentTopOffset = dpToPx(56.0f) + paddedTop;
        // Consuming stops the insets from reaching child views, which would otherwise pad a second
        // time.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Builds a round header icon button with a ripple background, a theme-based tint and 10dp
     * padding. A press animation scales it to 0.88 in 90 ms and back to 1.0 in 140 ms.
     */
    public final ImageView createIconButton(int iconRes, String contentDescription) {
        ImageView iconButton = new ImageView(this);
        iconButton.setImageResource(iconRes);
        if (contentDescription != null) {
            iconButton.setContentDescription(contentDescription);
        }
        iconButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = dpToPx(10.0f);
        iconButton.setPadding(pad, pad, pad, pad);
        iconButton.setColorFilter(this.isDarkTheme ? -1 : -14935010);
        iconButton.setBackground(createButtonBackground(true));
        iconButton.setElevation(dpToPx(2.0f));
        iconButton.setClickable(true);
        iconButton.setFocusable(true);
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, ObjectAnimator.ofPropertyValuesHolder(iconButton,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.88f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.88f)).setDuration(90L));
        // The empty state set matches every state, so it has to be added after the pressed entry;
        // StateListAnimator uses the first match.
        animator.addState(new int[0], ObjectAnimator.ofPropertyValuesHolder(iconButton,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f)).setDuration(140L));
        iconButton.setStateListAnimator(animator);
        return iconButton;
    }

    /**
     * Background for the header controls: either a circle (OVAL shape) wrapped in a RippleDrawable
     * with no mask, or a pill whose corner radius is half the 42dp control size. Fill, stroke and
     * ripple colours switch with isDarkTheme. The stroke is at least 1 px even where 1dp rounds to
     * 0, and only the circle gets the ripple.
     */
    public final Drawable createButtonBackground(boolean isCircle) {
        GradientDrawable backdrop = new GradientDrawable();
        if (isCircle) {
            backdrop.setShape(1);
        } else {
            backdrop.setCornerRadius(dpToPx(42.0f) / 2.0f);
        }
        backdrop.setColor(this.isDarkTheme ? -1205722586 : -553648129);
        backdrop.setStroke(Math.max(1, dpToPx(1.0f)), this.isDarkTheme ? 956301311 : 603979776);
        if (!isCircle) {
            return backdrop;
        }
        return new RippleDrawable(
                ColorStateList.valueOf(this.isDarkTheme ? 1442840575 : 855638016), backdrop, null);
    }

    /**
     * Asks before leaving an unfinished challenge; otherwise it runs exitAction at once. The body
     * text follows the challenge rule: any "solved_" rule, including the default
     * "solved_then_time_asc", uses chl_leave_body; "score_desc" uses chl_leave_body_score; other
     * rules use chl_leave_body_none. The leave button runs a LeaveChallengeAction wrapping
     * exitAction, and the keep button only dismisses the dialog.
     */
    public final void showLeaveDialog(Runnable exitAction) {
        ChallengeInfo session = this.challengeSession;
        if (session != null) {
            ButtonFactory dialog = this.leaveDialog;
            String ruleId = session.rule;
            if (session.finished) {
                exitAction.run();
                return;
            }
            int bodyRes = ruleId.startsWith("solved_")
                    ? R.string.chl_leave_body
                    : ("score_desc".equals(ruleId) ? R.string.chl_leave_body_score
                    : R.string.chl_leave_body_none);
            String body = session.activity.getString(bodyRes);
            int[] palette = ButtonFactory.PALETTE;
            LeaveChallengeAction leave = new LeaveChallengeAction(session, exitAction, (byte) 10);
            dialog.setHeader(palette, R.string.chl_leave_title);
            ViewGroup content = dialog.content;
            content.addView(dialog.createBody(body));
            String leaveLabel = dialog.getContext().getString(R.string.chl_leave);
            View leaveButton = ButtonFactory.createButton(dialog.getContext(), leaveLabel, palette);
            leaveButton.setOnClickListener(new DialogClickListener(dialog, leave, (byte) 5));
            content.addView(leaveButton, dialog.buttonParams(18));
            dialog.addTextButton(R.string.chl_keep, new DialogDismissAction(dialog, (byte) 1));
            dialog.show();
            return;
        }
        exitAction.run();
    }

    /**
     * Handles the result sheet's submit button. With scoreSubmittable set it opens the
     * leaderboard. With no armed score it does nothing. Otherwise it submits, unless the
     * "leaderboard" preferences lack the "named" flag.
     */
    public final void onSubmitClicked() {
        if (this.scoreSubmittable) {
            openLeaderboard();
            return;
        }
        if (this.scoreToSubmit < 0) {
            return;
        }
        // a name must be set before the first submit
        if (!getApplicationContext().getSharedPreferences("leaderboard", 0).getBoolean("named", false)) {
            // The profile screen opens with before_submit set, and this method returns without
            // submitting; the score stays armed in scoreToSubmit.
            profileLauncher.launch(
                    new Intent(this, PlayerProfileActivity.class)
                            .putExtra("before_submit", true), null);
            return;
        }
        submitLeaderboardScore();
    }

    /**
     * The content description names the action a tap will take: with sound on, it reads
     * games_sound_off.
     */
    public final void updateSoundIcon() {
        boolean isOn = this.audioPlayer.soundOn;
        this.soundToggle.setImageResource(isOn ? R.drawable.tg_ic_sound_on : R.drawable.tg_ic_sound_off);
        this.soundToggle.setContentDescription(getString(isOn ? R.string.games_sound_off : R.string.games_sound_on));
    }

    /** Back closes the settings panel while it shows (BackCallback kind 1); else it goes on as usual. */
    @Override
    public final void onBackPressed() {
        if (this.settingsPanel.panelVisible) {
            this.settingsPanel.hidePanel();
            return;
        }
        super.onBackPressed();
    }

    /** Back in a challenge (BackCallback kind 0) asks before leaving. */
    @Override
    public final Object invoke() {
        showLeaveDialog(this::finish);
        return null;
    }

    public final OnBackPressedDispatcher backDispatcher() {
        return getOnBackPressedDispatcher();
    }

    public final int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel: 56dp at density 2.75 is 154 px, and 1dp at density 0.4 rounds
     * to 0.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context that LocaleHelper.wrap returns becomes the base context, so this activity's
        // strings and resources come from it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Builds the whole screen in a fixed order: the game type, orientation and sound set; the
     * stats stores; the window and system bars; the column with its header spacer and action bar;
     * the game view and its overlays; the optional lobby panel and banner slot; the header
     * controls and settings panel; the back callbacks and insets. It then posts the game start.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra becomes the string "null", which valueOf rejects like any unknown
            // name, so the activity just finishes.
            this.gameType = GameApp.valueOf(String.valueOf(getIntent().getStringExtra("game")));
        } catch (IllegalArgumentException e) {
            finish();
            return;
        }
        int ordinal = this.gameType.ordinal();
        // The listed ordinals get SCREEN_ORIENTATION_PORTRAIT (1). All others get
        // SCREEN_ORIENTATION_LOCKED (14), which keeps whatever orientation the screen already has.
        setRequestedOrientation(ordinal != 7 && ordinal != 9 && ordinal != 11 && ordinal != 13 && ordinal != 49
                && ordinal != 46 && ordinal != 47 && ordinal != 58 && ordinal != 59 ? 14 : 1);
        // 128 is FLAG_KEEP_SCREEN_ON and 3 is STREAM_MUSIC, so the screen stays on and the volume
        // keys control game audio.
        getWindow().addFlags(128);
        setVolumeControlStream(3);
        int soundSet;
        // The game name maps to a sound-set index, and the next switch maps that index to effects.
        // Games sharing a case share sounds; CHECKERS and CHESS both get wood move and capture.
        // Names not listed get an empty set.
        switch (this.gameType.name()) {
            case "JIGSAW":
                soundSet = 0;
                break;
            case "LIGHTS":
                soundSet = 1;
                break;
            case "DOTS_BOXES":
                soundSet = 2;
                break;
            case "MEMORY":
                soundSet = 3;
                break;
            case "CHECKERS":
                soundSet = 4;
                break;
            case "COLOUR_SORT":
                soundSet = 5;
                break;
            case "SNAKES":
                soundSet = 6;
                break;
            case "SPIDER":
                soundSet = 7;
                break;
            case "FLIP_DISCS":
                soundSet = 8;
                break;
            case "SEA_BATTLE":
                soundSet = 9;
                break;
            case "HIGHER_LOWER":
                soundSet = 10;
                break;
            case "TIC_TAC_TOE":
                soundSet = 11;
                break;
            case "TARGET_THROW":
                soundSet = 12;
                break;
            case "PADDLE_DUEL":
                soundSet = 13;
                break;
            case "BACKGAMMON":
                soundSet = 14;
                break;
            case "MINI_GOLF":
                soundSet = 15;
                break;
            case "BLOCK_FIT":
                soundSet = 16;
                break;
            case "SLIDE_PUZZLE":
                soundSet = 17;
                break;
            case "WILD_EIGHTS":
                soundSet = 18;
                break;
            case "FOUR":
                soundSet = 19;
                break;
            case "LUDO":
                soundSet = 20;
                break;
            case "MAZE":
                soundSet = 21;
                break;
            case "POOL":
                soundSet = 22;
                break;
            case "CHESS":
                soundSet = 23;
                break;
            case "MERGE":
                soundSet = 24;
                break;
            case "MOLES":
                soundSet = 25;
                break;
            case "PIPES":
                soundSet = 26;
                break;
            case "RUMMY":
                soundSet = 27;
                break;
            case "STACK":
                soundSet = 28;
                break;
            case "FREE_CELLS":
                soundSet = 29;
                break;
            case "BRIDGES":
                soundSet = 30;
                break;
            case "PEG_JUMP":
                soundSet = 31;
                break;
            case "PICTURE_CROSS":
                soundSet = 32;
                break;
            case "HANGMAN":
                soundSet = 33;
                break;
            case "SOLITAIRE":
                soundSet = 34;
                break;
            case "MANCALA":
                soundSet = 35;
                break;
            case "DOMINOES":
                soundSet = 36;
                break;
            case "PARK_OUT":
                soundSet = 37;
                break;
            case "BRICKS":
                soundSet = 38;
                break;
            case "CARROM":
                soundSet = 39;
                break;
            case "GOMOKU":
                soundSet = 40;
                break;
            case "HOCKEY":
                soundSet = 41;
                break;
            default:
                soundSet = -1;
                break;
        }
        SoundEffect[] sounds;
        switch (soundSet) {
            case 0:
                sounds = new SoundEffect[]{SoundEffect.CARD_PLACE};
                break;
            case 1:
                sounds = new SoundEffect[]{SoundEffect.SWITCH};
                break;
            case 2:
            case 11:
            case 32:
                sounds = new SoundEffect[]{SoundEffect.PENCIL};
                break;
            case 3:
            case 7:
            case 10:
            case 18:
            case 27:
            case 29:
            case 34:
                sounds = new SoundEffect[]{SoundEffect.CARD_FLIP, SoundEffect.CARD_PLACE, SoundEffect.CARD_SLIDE};
                break;
            case 4:
            case 23:
                sounds = new SoundEffect[]{SoundEffect.WOOD_MOVE, SoundEffect.WOOD_CAPTURE};
                break;
            case 5:
                sounds = new SoundEffect[]{SoundEffect.WATER_POUR};
                break;
            case 6:
            case 14:
            case 20:
                sounds = new SoundEffect[]{SoundEffect.DICE_ROLL, SoundEffect.TOKEN, SoundEffect.WOOD_CAPTURE};
                break;
            case 8:
                sounds = new SoundEffect[]{SoundEffect.CHIP_FLIP};
                break;
            case 9:
                sounds = new SoundEffect[]{SoundEffect.METAL_CLUNK};
                break;
            case 12:
            case 28:
                sounds = new SoundEffect[]{SoundEffect.THUNK};
                break;
            case 13:
                sounds = new SoundEffect[]{SoundEffect.BALL_HIT};
                break;
            case 15:
                sounds = new SoundEffect[]{SoundEffect.GOLF_PUTT, SoundEffect.BALL_HIT};
                break;
            case 16:
                sounds = new SoundEffect[]{SoundEffect.BLOCK_PLACE};
                break;
            case 17:
            case 24:
            case 37:
                sounds = new SoundEffect[]{SoundEffect.TILE_SLIDE};
                break;
            case 19:
                sounds = new SoundEffect[]{SoundEffect.DISC_DROP};
                break;
            case 21:
                sounds = new SoundEffect[]{SoundEffect.MARBLE};
                break;
            case 22:
                sounds = new SoundEffect[]{SoundEffect.BALL_HIT, SoundEffect.MARBLE, SoundEffect.DISC_DROP};
                break;
            case 25:
                sounds = new SoundEffect[]{SoundEffect.WHACK};
                break;
            case 26:
                sounds = new SoundEffect[]{SoundEffect.METAL_CLICK};
                break;
            case 30:
            case 33:
                sounds = new SoundEffect[]{SoundEffect.PLANK};
                break;
            case 31:
                sounds = new SoundEffect[]{SoundEffect.PEG};
                break;
            case 35:
                sounds = new SoundEffect[]{SoundEffect.MARBLE, SoundEffect.TOKEN, SoundEffect.WOOD_CAPTURE};
                break;
            case 36:
                sounds = new SoundEffect[]{SoundEffect.TILE_SLIDE, SoundEffect.BLOCK_PLACE, SoundEffect.CARD_SLIDE};
                break;
            case 38:
                sounds = new SoundEffect[]{SoundEffect.BALL_HIT, SoundEffect.BRICK_BREAK};
                break;
            case 39:
                sounds = new SoundEffect[]{SoundEffect.WOOD_CAPTURE, SoundEffect.WOOD_MOVE, SoundEffect.THUNK};
                break;
            case 40:
                sounds = new SoundEffect[]{SoundEffect.TOKEN};
                break;
            case 41:
                sounds = new SoundEffect[]{SoundEffect.PUCK};
                break;
            default:
                sounds = new SoundEffect[0];
                break;
        }
        this.audioPlayer = new AutoRollToggle(this, sounds);
        this.bestScores = getSharedPreferences("games_best", 0);
        this.statsStore = new GameStateHolder(this);
        this.isDaily = getIntent().getBooleanExtra("daily", false);
        this.eventId = getIntent().getStringExtra("event");
        this.targetScore = getIntent().getLongExtra("target", -1L);
        this.targetName = getIntent().getStringExtra("target_name");
        if (this.isDaily) {
            Analytics2.track("games_daily_start");
        }
        // The play is logged only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            final GameApp game = this.gameType;
            final Context appContext = getApplicationContext();
            final long now = System.currentTimeMillis();
            PlayLogExecutor.executor.execute(new PlayLogTask(appContext, now, game, (byte) 2));
        }
        final Window window = getWindow();
        // Content is drawn edge to edge. The cutout mode is 3 (always) on API 30 and up, and 1
        // (short edges) on API 28–29.
        SystemBarsHelper.setDecorFitsSystemWindows(window, false);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            CutoutCompat.setMode(window.getAttributes(), 3);
        } else if (sdk >= 28) {
            CutoutCompat.setMode(window.getAttributes(), 1);
        }
        final Window chromeWindow = getWindow();
        final DispatchHandler decorView = new DispatchHandler(chromeWindow.getDecorView());
        // The controller is chosen by API level; onWindowFocusChanged repeats the same choice and
        // the same two calls.
        final InsetsControllerImpl windowInsetsController = sdk >= 35 ? new InsetsControllerApi35(chromeWindow, decorView)
                : sdk >= 30 ? new InsetsControllerApi30(chromeWindow, decorView)
                : new InsetsControllerLegacy(chromeWindow, decorView);
        windowInsetsController.hideSystemBars();
        windowInsetsController.setSwipeBehavior();

        this.isDarkTheme = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int themeBg = getColor(R.color.tg_picker_background);
        this.rootLayout = new GameBoardView(this, themeBg);
        this.contentColumn = new LinearLayout(this);
        this.contentColumn.setOrientation(LinearLayout.VERTICAL);
        View headerSpacer = new View(this);
        // Immersive games get a 0-height spacer, so the game view runs up under the header
        // controls.
        this.contentColumn.addView(headerSpacer, new LinearLayout.LayoutParams(-1, this.gameType.isImmersive() ? 0 : dpToPx(56.0f)));
        this.actionBar = new LinearLayout(this);
        // 16 is CENTER_VERTICAL. The status text takes the leftover width through its weight of 1.
        this.actionBar.setGravity(16);
        this.actionBar.setPadding(dpToPx(16.0f), dpToPx(6.0f), dpToPx(6.0f), dpToPx(6.0f));
        GradientDrawable barBg = new GradientDrawable();
        barBg.setCornerRadius(dpToPx(16.0f));
        barBg.setColor(getColor(R.color.tg_sheet_group));
        this.actionBar.setBackground(barBg);
        this.statusText = new TextView(this);
        this.statusText.setTextSize(2, 14.0f);
        this.statusText.setTextColor(getColor(R.color.tg_text_primary));
        this.actionBar.addView(this.statusText, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.actionButton = new TextView(this);
        this.actionButton.setTextSize(2, 14.0f);
        this.actionButton.setTextColor(getColor(R.color.tg_on_accent));
        this.actionButton.setTypeface(Typeface.create("sans-serif-medium", 0));
        GradientDrawable pill = ViewStyler.paddedBackground(this.actionButton, dpToPx(16.0f), dpToPx(8.0f), dpToPx(16.0f), dpToPx(8.0f));
        pill.setCornerRadius(dpToPx(20.0f));
        pill.setColor(getColor(R.color.tg_accent));
        this.actionButton.setBackground(pill);
        this.actionButton.setOnClickListener(new GameClickListener(this, (byte) 1));
        this.actionBar.addView(this.actionButton);
        this.challengeButton = BarFactory.createChip(this, getString(R.string.eng_challenge));
        this.challengeButton.setOnClickListener(new GameClickListener(this, (byte) 2));
        this.challengeButton.setVisibility(8);
        LinearLayout.LayoutParams challengeLp = new LinearLayout.LayoutParams(-2, -2);
        challengeLp.leftMargin = dpToPx(6.0f);
        this.actionBar.addView(this.challengeButton, challengeLp);
        this.actionBar.setVisibility(8);
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(-1, -2);
        barLp.setMargins(dpToPx(12.0f), 0, dpToPx(12.0f), dpToPx(4.0f));
        this.contentColumn.addView(this.actionBar, barLp);
        Intent seedIntent = getIntent();
        ConfigSource2 prefetched = null;
        // A seed is prefetched only when both challenge_id and challenge_seed are present. A seed
        // that fails to parse as a long after trimming leaves it null.
        String challengeId = seedIntent.getStringExtra("challenge_id");
        if (challengeId != null) {
            String seedStr = seedIntent.getStringExtra("challenge_seed");
            if (seedStr != null) {
                try {
                    prefetched = new ConfigSource2(Long.parseLong(seedStr.trim()), seedIntent.getStringExtra("challenge_settings"));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // the game view reads the challenge seed while it is being built
        ConfigSource2.pending = prefetched;
        // The ordinal picks the concrete game view; ordinals past the listed ones fall back to
        // ThrowView.
        switch (this.gameType.ordinal()) {
            case 0:
                this.gameView = new CarouselView(this);
                break;
            case 1:
                this.gameView = new OptionsFragment(this);
                break;
            case 2:
                this.gameView = new BridgesView(this);
                break;
            case 3:
                this.gameView = new DriftRunGame(this);
                break;
            case 4:
                this.gameView = new SudokuView(this);
                break;
            case 5:
                this.gameView = new ColourSortView(this);
                break;
            case 6:
                this.gameView = new SpiderView(this);
                break;
            case 7:
                this.gameView = new DrawBoxView(this);
                break;
            case 8:
                this.gameView = new LightsView(this);
                break;
            case 9:
                this.gameView = new TargetThrowView(this);
                break;
            case 10:
                this.gameView = new EnigmaView(this);
                break;
            case 11:
                this.gameView = new VigilGameView(this);
                break;
            case 12:
                this.gameView = new CarromGameView(this);
                break;
            case 13:
                this.gameView = new StackTowerView(this);
                break;
            case 14:
                this.gameView = new FlitBallView(this);
                break;
            case 15:
                this.gameView = new FairwayView(this);
                break;
            case 16:
                this.gameView = new SketchView(this);
                break;
            case 17:
                this.gameView = new AscendView(this);
                break;
            case 18:
                this.gameView = new WildEightsGame(this);
                break;
            case 19:
                this.gameView = new RummyGame(this);
                break;
            case 20:
                this.gameView = new LudoGame(this);
                break;
            case 21:
                this.gameView = new MazeView(this);
                break;
            case 22:
                this.gameView = new FlipDiscsGame(this);
                break;
            case 23:
                this.gameView = new ChessGame(this);
                break;
            case 24:
                this.gameView = new SnakesGame(this);
                break;
            case 25:
                this.gameView = new RippleView(this);
                break;
            case 26:
                this.gameView = new BattleshipView(this);
                break;
            case 27:
                this.gameView = new DominoesView(this);
                break;
            case 28:
                this.gameView = new MancalaView(this);
                break;
            case 29:
                this.gameView = new FreeCellsView(this);
                break;
            case 30:
                this.gameView = new PipesView(this);
                break;
            case 31:
                this.gameView = new PegJumpView(this);
                break;
            case 32:
                this.gameView = new PictureCrossView(this);
                break;
            case 33:
                this.gameView = new JigsawView(this);
                break;
            case 34:
                this.gameView = new SolitaireView(this);
                break;
            case 35:
                this.gameView = new ParkoutGameView(this);
                break;
            case 36:
                this.gameView = new BricksView(this);
                break;
            case 37:
                this.gameView = new ElapsedTimerView(this);
                break;
            case 38:
                this.gameView = new MathCagesView(this);
                break;
            case 39:
                this.gameView = new FiveLettersView(this);
                break;
            case 40:
                this.gameView = new WordSearchView(this);
                break;
            case 41:
                this.gameView = new CanvasView(this);
                break;
            case 42:
                this.gameView = new AnagramView(this);
                break;
            case 43:
                this.gameView = new MemoryView(this);
                break;
            case 44:
                this.gameView = new ThrowGameView(this);
                break;
            case 45:
                this.gameView = new CheckersView(this);
                break;
            case 46:
                this.gameView = new MiniGolfView(this);
                break;
            case 47:
                this.gameView = new TicTacToeView(this);
                break;
            case 48:
                this.gameView = new BackgammonView(this);
                break;
            case 49:
                this.gameView = new PaddleDuelView(this);
                break;
            case 50:
                this.gameView = new ReactionTestView(this);
                break;
            case 51:
                this.gameView = new EchoGame(this);
                break;
            case 52:
                this.gameView = new QuickMathsGame(this);
                break;
            case 53:
                this.gameView = new BlockFitView(this);
                break;
            case 54:
                this.gameView = new ColourWordsGame(this);
                break;
            case 55:
                this.gameView = new FourInRowView(this);
                break;
            case 56:
                this.gameView = new GomokuView(this);
                break;
            case 57:
                this.gameView = new HangmanView(this);
                break;
            case 58:
                this.gameView = new MergeView(this);
                break;
            case 59:
                this.gameView = new HockeyView(this);
                break;
            default:
                this.gameView = new ThrowView(this);
                break;
        }
        // Reset right after construction, so no later game view picks up this challenge's seed.
        ConfigSource2.pending = null;
        // activity and audio are set only after the constructor returns, so a view's constructor
        // can't use them.
        this.gameView.activity = this;
        this.gameView.audio = this.audioPlayer;
        // Later children of the FrameLayout draw on top: the game view first, then the result
        // sheet, then the leave dialog, then the lobby panel when there is one.
        FrameLayout gameStack = new FrameLayout(this);
        gameStack.addView(this.gameView, new FrameLayout.LayoutParams(-1, -1));
        this.resultOverlay = new GameResultSheet(this, this.overlayListener);
        gameStack.addView(this.resultOverlay, new FrameLayout.LayoutParams(-1, -1));
        this.leaveDialog = new ButtonFactory(this);
        this.leaveDialog.audio = this.audioPlayer;
        gameStack.addView(this.leaveDialog, new FrameLayout.LayoutParams(-1, -1));
        final BaseGameView gameView = this.gameView;
        final GameApp game2 = this.gameType;
        Intent challengeIntent = getIntent();
        final String challengeIdExtra = challengeIntent.getStringExtra("challenge_id");
        final String ruleExtra = challengeIntent.getStringExtra("challenge_rule");
        // A session exists only if the view took a seed. Without a challenge_rule extra, the rule
        // is "solved_then_time_asc".
        final ChallengeInfo startedSession = (challengeIdExtra == null || gameView.seed == null) ? null
                : new ChallengeInfo(this, gameView, game2, challengeIdExtra,
                ruleExtra == null ? "solved_then_time_asc" : ruleExtra,
                gameView.seed.settings);
        this.challengeSession = startedSession;
        // an already finished challenge opens as a normal game
        if (this.challengeSession != null && this.challengeSession.finished) {
            startActivity(new Intent(this, GameActivity.class).putExtra("game", this.gameType.name()));
            finish();
            return;
        }
        if (this.challengeSession != null) {
            // Registered before the kind-1 callback that is added near the end. The dispatcher
            // asks the most recently added enabled callback first.
            backDispatcher().addCallback(this, new BackCallback(this, (byte) 0));
        }
        if (this.gameView.onlineHelper != null) {
            // The lobby panel and the helper reference each other, and the session and the root
            // layout also get the panel. maxPlayers is at least 2 and playerCount is clamped to
            // it, so a listener reporting 1 yields 2.
            GameMenuPanel menuPanel = new GameMenuPanel(this, this.gameType);
            menuPanel.audio = this.audioPlayer;
            gameStack.addView(menuPanel, new FrameLayout.LayoutParams(-1, -1));
            GameHelper helper = this.gameView.onlineHelper;
            helper.menuPanel = menuPanel;
            menuPanel.helper = helper;
            GameListener listener = helper.listener;
            menuPanel.gameName = listener.name();
            menuPanel.gameDescription = listener.description();
            int maxPlayers = menuPanel.maxPlayers = Math.max(2, listener.maxPlayers());
            menuPanel.playerCount = Math.min(menuPanel.playerCount, maxPlayers);
            menuPanel.settingsSource = listener.settingsCount() <= 0 ? null : listener;
            helper.session.menu = helper.session.menuPanel = menuPanel;
            this.rootLayout.menuPanel = menuPanel;
            if (getIntent().hasExtra("match_turn")) {
                // Stored only for signed-in users, with negative values clamped to 0.
                final int turnTimerSec = getIntent().getIntExtra("match_turn", 0);
                final Context appContext = getApplicationContext();
                if (BackgroundExecutors.isSignedIn(appContext)) {
                    appContext.getSharedPreferences("online_match", 0).edit()
                            .putInt("turn_seconds", Math.max(0, turnTimerSec))
                            .apply();
                }
            }
            if (getIntent().hasExtra("match_base")) {
                final String base = getIntent().getStringExtra("match_base");
                final Context appContext = getApplicationContext();
                if (BackgroundExecutors.isSignedIn(appContext) && base != null) {
                    SharedPreferences.Editor editor = appContext.getSharedPreferences("online_match", 0)
                            .edit();
                    // A blank base removes the stored URL; anything else is stored trimmed.
                    if (base.trim().isEmpty()) {
                        editor.remove("base_url");
                    } else {
                        editor.putString("base_url", base.trim());
                    }
                    editor.apply();
                }
            }
            String pendingMatchArg = getIntent().getStringExtra("match");
            // Joining is posted to the view, so it runs after onCreate returns. It happens only on
            // a fresh start, so recreation does not join twice.
            if (pendingMatchArg != null && savedInstanceState == null) {
                this.gameView.post(new MatchJoinRunnable(this, pendingMatchArg, (byte) 10));
            }
        }
        // Height 0 with weight 1 gives the game stack all the height left over by the spacer, the
        // action bar and the banner slot.
        this.contentColumn.addView(gameStack, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // Games in the list get a banner slot below the board, but only on screens at least 480dp
        // tall. hasBottomBar then makes applyWindowInsets reserve space for the navigation bar.
        boolean boardShrinks = getResources().getConfiguration().screenHeightDp < 480;
        switch (this.gameType.ordinal()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 55:
            case 56:
            case 57:
                if (!boardShrinks) {
                    FrameLayout bottomAdSlot = new FrameLayout(this);
                    LinearLayout.LayoutParams adLp = new LinearLayout.LayoutParams(-1, -2);
                    adLp.topMargin = dpToPx(16.0f);
                    this.contentColumn.addView(bottomAdSlot, adLp);
                    BannerAds.attach(this, bottomAdSlot);
                    this.hasBottomBar = true;
                }
                break;
            default:
                break;
        }
        this.rootLayout.addView(this.contentColumn, new FrameLayout.LayoutParams(-1, -1));
        ImageView settingsButton = createIconButton(R.drawable.ic_game_settings, getString(R.string.games_settings));
        final boolean finalDarkTheme = this.isDarkTheme;
        final TaggedWrapper2 exitLauncher = new TaggedWrapper2(this, (byte) 10);
        GameSettingsPanel panel = new GameSettingsPanel(this, finalDarkTheme, exitLauncher);
        this.settingsPanel = panel;
        // The panel's leave button is forced clickable and enabled, and its label is made visible.
        View leaveButton = panel.leaveButton;
        leaveButton.setClickable(true);
        leaveButton.setEnabled(true);
        panel.leaveLabel.setVisibility(0);
        // The panel's own score text becomes the one updateScoreDisplay writes.
        this.scoreText = this.settingsPanel.scoreText;
        settingsButton.setOnClickListener(new GameClickListener(this, (byte) 3));
        // Header mode text follows a priority order: daily first; then an event (using
        // event_title, or eng_event when that is missing or empty); then a target score; then a
        // challenge. With none of these, the line is hidden.
        String modeText = null;
        if (this.isDaily) {
            modeText = getString(R.string.eng_daily_title);
        } else if (this.eventId != null) {
            modeText = getIntent().getStringExtra("event_title");
            if (modeText == null || modeText.isEmpty()) {
                modeText = getString(R.string.eng_event);
            }
        } else if (this.targetScore >= 0 && this.targetName != null) {
            long bar = this.targetScore;
            String name = this.targetName;
            modeText = getString(R.string.eng_challenge_target, name, String.valueOf(bar));
        } else if (this.challengeSession != null) {
            ChallengeInfo session = this.challengeSession;
            Context sessionContext = session.activity;
            modeText = sessionContext.getString(R.string.chl_mode,
                    ChallengeUtils.describeMode(sessionContext, session.game, session.settings));
        }
        this.settingsPanel.modeText.setText(modeText);
        this.settingsPanel.modeText.setVisibility(modeText == null ? 8 : 0);
        FrameLayout settingsSlot = new FrameLayout(this);
        settingsSlot.setClickable(false);
        settingsSlot.setClipToPadding(false);
        settingsSlot.setClipChildren(false);
        // 8388661 is TOP|END, so the 42dp settings button sits in the top-end corner.
        settingsSlot.addView(settingsButton, new FrameLayout.LayoutParams(dpToPx(42.0f), dpToPx(42.0f), 8388661));
        this.scorePill = new TextView(this);
        this.scorePill.setTextSize(2, 13.0f);
        this.scorePill.setSingleLine(true);
        this.scorePill.setEllipsize(TextUtils.TruncateAt.END);
        this.scorePill.setTextColor(this.isDarkTheme ? -1 : -14935010);
        this.scorePill.setTypeface(Typeface.create("sans-serif-medium", 0));
        this.scorePill.setGravity(17);
        this.scorePill.setPadding(dpToPx(12.0f), 0, dpToPx(12.0f), 0);
        this.scorePill.setMinHeight(dpToPx(32.0f));
        this.scorePill.setBackground(createButtonBackground(false));
        this.scorePill.setElevation(dpToPx(2.0f));
        this.scorePill.setClickable(false);
        // Long score text ellipsizes at 200dp instead of running under the buttons.
        this.scorePill.setMaxWidth(dpToPx(200.0f));
        // The pill is 32dp tall with a 5dp top margin, which centres it on the 42dp button ((42 −
        // 32) / 2 = 5). Its 50dp end margin is the button's 42dp plus an 8dp gap, and it moves to
        // 100dp when the sound toggle takes that slot.
        FrameLayout.LayoutParams pillLp = new FrameLayout.LayoutParams(-2, dpToPx(32.0f), 8388661);
        pillLp.topMargin = dpToPx(5.0f);
        pillLp.setMarginEnd(dpToPx(50.0f));
        if (this.gameType.isImmersive()) {
            this.soundToggle = createIconButton(R.drawable.tg_ic_sound_on, null);
            updateSoundIcon();
            this.soundToggle.setOnClickListener(new GameClickListener(this, (byte) 0));
            FrameLayout.LayoutParams soundLp = new FrameLayout.LayoutParams(dpToPx(42.0f), dpToPx(42.0f), 8388661);
            soundLp.setMarginEnd(dpToPx(50.0f));
            settingsSlot.addView(this.soundToggle, soundLp);
            pillLp.setMarginEnd(dpToPx(100.0f));
        }
        settingsSlot.addView(this.scorePill, pillLp);
        this.headerContainer = settingsSlot;
        // Gravity 48 (TOP) pins the header to the top, over the column. The settings panel is
        // added after it, so it covers the header when open.
        this.rootLayout.addView(settingsSlot, new FrameLayout.LayoutParams(-1, -2, 48));
        this.rootLayout.addView(this.settingsPanel, new FrameLayout.LayoutParams(-1, -1));
        this.backCallback = new BackCallback(this, (byte) 1);
        backDispatcher().addCallback(this, this.backCallback);
        final GameBoardView layout = this.rootLayout;
        final BaseGameView game = this.gameView;
        final GameResultSheet resultOverlay = this.resultOverlay;
        layout.gameView = game;
        layout.resultOverlay = resultOverlay;
        // Lets the game view ask for fresh insets through the root layout.
        game.insetsRequest = v -> layout.requestApplyInsets();
        game.addOnLayoutChangeListener(new LayoutChangeListener(layout, (byte) 2));

        InsetsListenerCompat.set(this.rootLayout, new GameActivityListener(this, (byte) 2));
        setContentView(this.rootLayout);
        // Runs only now because scoreText is taken from the settings panel built above.
        updateScoreDisplay();
        BaseGameView startView = this.gameView;
        // The game starts from a post, after onCreate returns and the view is attached.
        startView.post(new GameViewTask(startView, (byte) 0));
        InterstitialAds.preload(this);
        ChallengeUtils.checkPending(this, null);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LocaleHelper.apply(this);
    }

    /**
     * Opens the leaderboard on this game with a period chosen from the play mode: daily gives DAY,
     * an event gives EVENT along with its id, and anything else gives ALL.
     */
    public final void openLeaderboard() {
        GameApp game = this.gameType;
        int eventTab = this.isDaily ? 3 : (this.eventId != null ? 4 : 1);
        final String event = this.eventId;
        startActivity(new Intent(this, LeaderboardActivity.class)
                .putExtra("game", game.name())
                .putExtra("period", eventTab == 2 ? "WEEK"
                        : (eventTab == 3 ? "DAY" : (eventTab == 4 ? "EVENT" : "ALL")))
                .putExtra("event", event));
    }

    @Override
    public final void onDestroy() {
        // Releases what the activity holds before super.onDestroy. It detaches the reward
        // controller from FileExplorerApp, unhooks audio from the game view, stops LAN for online
        // games, and marks the sound player released before freeing its pool under the player's
        // lock.
        RewardAdController controller = this.explorerLink;
        if (controller != null) {
            controller.cancelled = true;
            controller.callback = null;
            FileExplorerApp.removeListener((AppListener) controller.listener);
            controller.listener = null;
        }
        if (this.gameView != null) {
            this.gameView.audio = null;
            if (this.gameView.onlineHelper != null) {
                this.gameView.onlineHelper.stopLan();
            }
        }
        if (this.audioPlayer != null) {
            AutoRollToggle player = this.audioPlayer;
            synchronized (player) {
                player.released = true;
                player.pool.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // An unfinished challenge saves its attempt as "elapsed,moves,penalty" under "attempt_"
        // plus the id in the "challenges" preferences. For example, baseElapsed 30000 with a 12000
        // ms snapshot, baseMoves 10 with 5 moves, and a penalty of -1 give "42000,15,0". Negative
        // snapshot parts count as 0.
        ChallengeInfo session = this.challengeSession;
        if (session != null && !session.finished) {
            GameState snap = session.gameView.snapshot();
            if (snap != null) {
                Context context = session.activity;
                String id = session.challengeId;
                long elapsed = Math.max(0L, snap.elapsedMs) + session.baseElapsed;
                long moves = session.baseMoves + Math.max(0, snap.moves);
                long penalty = Math.max(0L, snap.penalty);
                // saves the attempt so far for this challenge
                context.getApplicationContext().getSharedPreferences("challenges", 0).edit()
                        .putString("attempt_".concat(id), elapsed + "," + moves + "," + penalty).apply();
            }
        }
        // The view is deactivated and the online session's poll and timeout callbacks are removed,
        // so nothing polls while the activity is paused. Sounds are then auto-paused.
        if (this.gameView != null) {
            this.gameView.setActive(false);
            if (this.gameView.onlineHelper != null) {
                GameSession session2 = this.gameView.onlineHelper.session;
                session2.resumed = false;
                session2.handler.removeCallbacks(session2.pollTask);
                session2.handler.removeCallbacks(session2.timeoutTask);
            }
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.pool.autoPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Reactivates the view and, for online games, resumes the session.
        super.onResume();
        if (this.gameView != null) {
            this.gameView.setActive(true);
            if (this.gameView.onlineHelper != null) {
                GameHelper sync = this.gameView.onlineHelper;
                // A wait for the local-network permission ends here. Below API 37 no check is
                // made; from API 37, ACCESS_LOCAL_NETWORK must be granted (0 is
                // PERMISSION_GRANTED). The lobby is then shown.
                if (sync.permissionPending
                        && (Build.VERSION.SDK_INT < 37 || PermissionCompat.check(sync.hostView.getContext(), "android.permission.ACCESS_LOCAL_NETWORK") == 0)
                        && sync.menuPanel != null) {
                    sync.permissionPending = false;
                    sync.menuPanel.showLobby(sync.lobbyState());
                }
                GameSession session = sync.session;
                session.resumed = true;
                // Outside state 1, the session rejoins any pending match and restarts polling.
                if (session.state != 1) {
                    if (session.pendingMatch != null) {
                        session.rejoin();
                    }
                    session.schedulePolling();
                    return;
                }
                View anchor = session.anchor;
                // In state 1, the list is fetched only when no fetch is running, no match is
                // active and the account has a token. loading is set first, so a second resume
                // can't start another fetch.
                if (session.loading || session.inMatch()) {
                    return;
                }
                if (BackgroundExecutors.accountPrefs(anchor.getContext()).getString("token", null) != null) {
                    session.loading = true;
                    NetworkExecutor.run(new SessionResultCallback(session, (byte) 6),
                            new ChallengeListFetcher(anchor.getContext().getApplicationContext(), (byte) 12));
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 7301 || this.gameView == null || this.gameView.onlineHelper == null) {
            return;
        }
        GameHelper sync = this.gameView.onlineHelper;
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        GameMenuPanel panel = sync.menuPanel;
        if (panel == null) {
            return;
        }
        if (granted) {
            panel.showLobby(sync.lobbyState());
            return;
        }
        // On denial, a dialog explains the local-network permission. When the system will not show
        // a rationale, or the context is not an Activity, the button reads lan_settings and
        // openSettings is true; otherwise the button reads lan_allow.
        Context ctx = sync.hostView.getContext();
        Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
        boolean canAskAgain = activity != null
                && activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
        GameMenuPanel dialog = sync.menuPanel;
        boolean openSettings = !canAskAgain;
        int[] palette = GameMenuPanel.PALETTE;
        dialog.setHeader(palette, R.string.lan_title);
        LanIcon icon = new LanIcon(dialog.getContext(), 0, palette);
        ViewGroup content = dialog.content;
        content.addView(icon, dialog.frameParams(dialog.dp(72.0f), dialog.dp(72.0f), 4));
        content.addView(dialog.createBody(R.string.lan_permission));
        View button = dialog.createButton(palette,
                !canAskAgain ? R.string.lan_settings : R.string.lan_allow);
        button.setOnClickListener(new PickerClickListener(dialog, openSettings, (byte) 1));
        content.addView(button, dialog.buttonParams(18));
        dialog.addCancel();
        dialog.show();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Each time focus returns, the same controller chosen by SDK level calls hideSystemBars
        // and setSwipeBehavior again, as onCreate did.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            DispatchHandler controller = new DispatchHandler(window.getDecorView());
            int sdk = Build.VERSION.SDK_INT;
            InsetsControllerImpl controllerCompat = sdk >= 35 ? new InsetsControllerApi35(window, controller)
                    : sdk >= 30 ? new InsetsControllerApi30(window, controller)
                    : new InsetsControllerLegacy(window, controller);
            controllerCompat.hideSystemBars();
            controllerCompat.setSwipeBehavior();
        }
    }
}
