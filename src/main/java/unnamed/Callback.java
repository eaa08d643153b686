package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.List;

/**
 * A callback picked by constructor. For the customize panel it counts the home screens that
 * finished redrawing and runs the completion once all have (kind 4). For a game screen it runs a
 * menu entry: 0 the leaderboard, 1 play with friends online, 2 the challenges, 3 a new online
 * match. onDelay and onTimeout run it when its wait ends.
 */
public final class Callback implements Runnable {
    public final byte kind;
    public final Object owner;
    public final int[] remaining;
    public final List<HomeScreenView> homes;
    public final long startTime;
    public final Runnable completion;

    public Callback(int[] remaining, MainActivity activity, List<HomeScreenView> homes, long startTime,
                    DismissRunnable completion) {
        this.kind = 4;
        this.owner = activity;
        this.remaining = remaining;
        this.homes = homes;
        this.startTime = startTime;
        this.completion = completion;
    }

    public Callback(GameActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
        this.remaining = null;
        this.homes = null;
        this.startTime = 0L;
        this.completion = null;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // One home screen is done; the completion runs when the last one is.
            remaining[0]--;
            if (remaining[0] == 0 && completion != null) {
                completion.run();
            }
            return;
        }
        GameActivity activity = (GameActivity) owner;
        GameHelper online = activity.gameView.onlineHelper;
        switch (kind) {
            case 0:
                activity.settingsPanel.hidePanel();
                activity.openLeaderboard();
                return;
            case 1:
                activity.settingsPanel.hidePanel();
                if (online != null) {
                    online.openOnline();
                } else {
                    ChallengesActivity.launch(activity, null, true);
                }
                return;
            case 2:
                activity.settingsPanel.hidePanel();
                ChallengesActivity.launch(activity, null, false);
                return;
            default:
                activity.hideResultPanel();
                if (online != null) {
                    online.leave();
                    online.openOnline();
                }
        }
    }

    public void onDelay(long delay) {
        run();
    }

    public void onTimeout(long delay) {
        run();
    }
}
