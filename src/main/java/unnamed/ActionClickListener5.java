/*
 * Runs the buttons of a game's result sheet, and the byte given at construction picks the action.
 * Every branch reaches the GameActivity through owner.host.target. Action 0 continues the game,
 * through a rewarded ad when ads apply, and 1 restarts or asks for a rematch; both play the button
 * sound first. Actions 2 to 5 open the leaderboard, submit, or open challenges, and any other
 * value logs an event and closes the activity.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;

// Result sheet actions.
public final class ActionClickListener5 implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls to the default, which finishes
     * the activity.
     */
    public final byte action;
    public final GameResultSheet owner;

    public ActionClickListener5(GameResultSheet owner, byte action) { this.action = action; this.owner = owner; }

    @Override
    public void onClick(View v) {
        GameResultSheet owner = this.owner;
        SoundEffect sound = SoundEffect.BUTTON;
        switch (action) {
            case 0:
                owner.playEffect(sound, 0.8f, 1f);
                // Update listeners are removed before cancel so the animation pushes no more
                // frames into the sheet, and the field is nulled so a later tap skips this block.
                ValueAnimator monitor = owner.runningAnimator;
                if (monitor != null) {
                    monitor.removeAllUpdateListeners();
                    owner.runningAnimator.cancel();
                    owner.runningAnimator = null;
                }
                GameActivity activity = (GameActivity) owner.host.target;
                int i = GameActivity.NO_FLAG;
                BaseGameView gameView = activity.gameView;
                if (gameView.canContinue()) {
                    // The rewarded-ad controller is made once and kept on the activity.
                    // resultShown is set before the load check and cleared only when the ad can
                    // show at once, so it stays true while an ad is still loading.
                    if (InterstitialAds.shouldShowAds(activity)) {
                        Analytics2.logEvent("games_continue_video");
                        RewardAdController filter1 = activity.explorerLink;
                        if (filter1 == null) {
                            ClickCallback filter2 = new ClickCallback(activity, (byte) 9);
                            filter1 = new RewardAdController(activity, filter2);
                            activity.explorerLink = filter1;
                        }
                        activity.resultShown = true;
                        if (filter1.isLoaded()) {
                            activity.resultShown = false;
                            activity.explorerLink.show();
                        } else activity.explorerLink.load();
                    } else {
                        // Without ads the game continues directly; if canContinue is false, only
                        // the sound plays.
                        activity.continueGame();
                    }
                }
                return;
            case 1:
                owner.playEffect(sound, 0.8f, 1f);
                activity = (GameActivity) owner.host.target;
                // The pending message, match id and overlay are cleared before the restart so none
                // of them carry into the new round.
                activity.pendingMessage = null;
                activity.pendingMatchId = null;
                activity.resultOverlay.hide();
                gameView = activity.gameView;
                // In an online match the button is the rematch: the service is asked for one.
                if (gameView.onlineHelper != null && gameView.onlineHelper.session.inMatch()) {
                    new ActionRunnable5(gameView.onlineHelper.session, (byte) 5).run();
                }
                // A view with no state yet is left as is; otherwise it restarts and is redrawn.
                if (gameView.state != null) {
                    gameView.restart();
                    gameView.invalidate();
                }
                return;
            case 2:
                // Cases 2 to 4 play no sound and only forward to the activity.
                activity = (GameActivity) owner.host.target;
                i = GameActivity.NO_FLAG;
                activity.openLeaderboard();
                return;
            case 3:
                activity = (GameActivity) owner.host.target;
                i = GameActivity.NO_FLAG;
                activity.onSubmitClicked();
                return;
            case 4:
                activity = (GameActivity) owner.host.target;
                i = GameActivity.NO_FLAG;
                activity.submitResult();
                return;
            case 5:
                activity = (GameActivity) owner.host.target;
                // With a challenge session, the challenges screen opens for its id; otherwise
                // ChallengeInfo.open gets the game type and leave dialog.
                ChallengeInfo filter3 = activity.challengeSession;
                if (filter3 != null) {
                    ChallengesActivity.start(activity, filter3.challengeId, false);
                } else {
                    ChallengeInfo.open(activity, activity.gameType, activity.leaveDialog);
                }
                return;
            default:
                Analytics2.logEvent("games_result_home");
                ((GameActivity) owner.host.target).finish();
                return;
        }
    }
}
