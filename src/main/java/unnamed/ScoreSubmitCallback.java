/*
 * Handles the server response for a score action on GameActivity. Mode 0 handles a challenge-link
 * request, and any other mode handles a leaderboard submission. Both paths do nothing once the
 * activity is finishing or destroyed. For a challenge, a successful ShareInfo opens a share
 * chooser with the score, the game name and the link. For a submission, the response counts only
 * while the activity still waits on this same score. A success updates the status line, plays a
 * sound, records rank stats, awards badges, may grant a daily pass and syncs progress.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.LeaderboardActivity;

import java.util.ArrayList;

public final class ScoreSubmitCallback implements ApiResultHandler {
    public final GameActivity activity;
    /**
     * 0 selects the challenge path; any other value selects the submission path.
     */
    public final byte mode;
    /**
     * The score that was sent; used in the challenge text and to match the activity's pending
     * submission.
     */
    public final int score;

    public ScoreSubmitCallback(GameActivity activity, int score, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.score = score;
    }

    @Override // unnamed.ApiResultHandler
    public final void onResult(ApiResult response) {
        int i = this.score;
        GameActivity gameActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int noFlag = GameActivity.NO_FLAG;
                if (!gameActivity.isFinishing() && !gameActivity.isDestroyed()) {
                    // Re-enabled before the success check, so the button works again after a
                    // failure too.
                    gameActivity.challengeButton.setEnabled(true);
                    ShareInfo shareInfo = (ShareInfo) response.value;
                    if (response.isSuccessful() && shareInfo != null) {
                        // Arguments: the score as text, the game name from the game type's string
                        // id, and the returned link.
                        String string = gameActivity.getString(R.string.eng_challenge_text, java.lang.String.valueOf(i), gameActivity.getString(gameActivity.gameType.kind), shareInfo.link);
                        Intent putExtra = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", string);
                        try {
                            gameActivity.startActivity(Intent.createChooser(putExtra, gameActivity.getString(R.string.eng_challenge)));
                            // Analytics and the award are reached only if the chooser started
                            // without throwing.
                            Analytics2.logEvent("games_challenge_share");
                            BarFactory.showProgress(gameActivity, gameActivity.statsStore.awardFor("challenges"));
                        } catch (ActivityNotFoundException unused) {
                            // Toast duration 1 is LENGTH_LONG.
                            Toast.makeText(gameActivity, R.string.lb_error, 1).show();
                        }
                    } else {
                        Toast.makeText(gameActivity, LeaderboardActivity.errorMessage(gameActivity, response.error), 1).show();
                    }
                }
                break;
            }
            default: {
                int noFlag = GameActivity.NO_FLAG;
                // A stale response is dropped: if another score has been queued meanwhile,
                // scoreToSubmit no longer equals this score.
                if (!gameActivity.isFinishing() && !gameActivity.isDestroyed() && gameActivity.scoreToSubmit == i) {
                    if (response.isSuccessful() && (response.value) != null) {
                        ScoreInfo scoreInfo = (ScoreInfo) response.value;
                        gameActivity.scoreSubmittable = true;
                        // Unlisted gives lb_hidden; a new best gives lb_new_best with the rank;
                        // otherwise lb_not_better with the stored best and the rank.
                        java.lang.String text = !scoreInfo.listed ? gameActivity.getString(R.string.lb_hidden) : scoreInfo.newBest ? gameActivity.getString(R.string.lb_new_best, Integer.valueOf(scoreInfo.rank)) : gameActivity.getString(R.string.lb_not_better, java.lang.String.valueOf(scoreInfo.bestScore), Integer.valueOf(scoreInfo.rank));
                        if (scoreInfo.listed) {
                            int todayRank = scoreInfo.todayRank;
                            // Today's rank is added as a second line only when it is positive and
                            // differs, e.g. overall rank 12 and today rank 3.
                            if (todayRank > 0 && todayRank != scoreInfo.rank) {
                                text = unnamed.GridMath.builderOf(text, "\n").append(gameActivity.getString(R.string.eng_today_rank, Integer.valueOf(scoreInfo.todayRank))).toString();
                            }
                        }
                        gameActivity.setStatus(text, R.string.lb_view_board, true, scoreInfo.listed);
                        gameActivity.audioPlayer.play(SoundEffect.COIN);
                        if (scoreInfo.listed) {
                            GameStateHolder stateHolder = gameActivity.statsStore;
                            int rank = scoreInfo.rank;
                            XpProgress xp = new XpProgress();
                            // The level is captured before badges are awarded, so the progress
                            // display can compare it against the new state.
                            xp.level = stateHolder.getLevel();
                            SharedPreferences prefs = (SharedPreferences) stateHolder.payload;
                            SharedPreferences.Editor edit = prefs.edit();
                            // Counts every listed submission.
                            edit.putInt("posted", prefs.getInt("posted", 0) + 1);
                            // The thresholds overlap: rank 1 sets all three flags, rank 7 sets
                            // top10 and top100, and rank 0 or less sets none.
                            if (rank > 0 && rank <= 100) {
                                edit.putBoolean("top100", true);
                            }
                            if (rank > 0 && rank <= 10) {
                                edit.putBoolean("top10", true);
                            }
                            if (rank == 1) {
                                edit.putBoolean("rank1", true);
                            }
                            // apply updates the in-memory preferences at once, so awardBadges
                            // below already reads the new counts and flags.
                            edit.apply();
                            stateHolder.awardBadges(xp);
                            // Needs a daily context (from the server or the activity) and a top-10
                            // rank for today.
                            if ((scoreInfo.dailyChallenge || gameActivity.isDaily) && scoreInfo.todayRank > 0 && scoreInfo.todayRank <= 10) {
                                // Players who already hold a pass get no daily grant.
                                if (!unnamed.PassUtils.hasPass(gameActivity.getApplication())) {
                                    GameStateHolder passHolder = gameActivity.statsStore;
                                    new ArrayList<>();
                                    passHolder.getLevel();
                                    SharedPreferences passPrefs = (SharedPreferences) passHolder.payload;
                                    long passMillis;
                                    // The daily pass reward is granted at most once per day
                                    if (passPrefs.getLong("pass_daily_day", Long.MIN_VALUE) != unnamed.GameStateHolder.todayEpochDay()) {
                                        passPrefs.edit().putLong("pass_daily_day", unnamed.GameStateHolder.todayEpochDay()).apply();
                                        // 86400000 ms is 24 hours of pass time.
                                        passMillis = unnamed.PassUtils.grantPass(gameActivity, 86400000L);
                                        Analytics2.logEvent("games_pass_earned_daily");
                                    } else {
                                        // Already granted today, so zero pass time is reported.
                                        passMillis = 0L;
                                    }
                                    xp.passMillis = passMillis;
                                }
                            }
                            // Shown even without a pass grant, when passMillis stays at its
                            // initial value.
                            BarFactory.showProgress(gameActivity, xp);
                            gameActivity.statsStore.syncProgress(gameActivity);
                        }
                        return;
                    }
                    // On failure the status offers resubmission and scoreSubmittable is left as it
                    // was.
                    gameActivity.setStatus(null, R.string.lb_submit, true, false);
                    Toast.makeText(gameActivity, LeaderboardActivity.errorMessage(gameActivity, response.error), 1).show();
                    return;
                }
                // Closed activity or stale score: the response is ignored.
                return;
            }
        }
    }
}
