package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.calroro.computerlauncher2.games.BadgesActivity;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameReminder;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.games.PlayerProfileActivity;

/**
 * The games screen's buttons, by kind: 0 join a challenge, 1 the challenges, 2 start the banked
 * pass days, 3 and 4 buy the lifetime or monthly pass, 5 and 10 the badges, 6 the profile, 7 save
 * the streak, 8 claim the daily reward, 9 turn the daily reminder on.
 */
public final class GamesClickListener implements View.OnClickListener {

    public final byte kind;
    public final GamesActivity activity;

    public GamesClickListener(GamesActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            case 1:
                // The join button opens the challenges on their join entry.
                ChallengesActivity.start(activity, null, kind == 0);
                return;
            case 2:
                PassUtils.startWallet(activity);
                activity.rebuildContent();
                return;
            case 3:
                new PurchaseManager(activity, "games_pass").request("inapp", "pro_lifetime");
                return;
            case 4:
                new PurchaseManager(activity, "games_pass").request("subs", "pro_monthly");
                return;
            case 5:
            case 10:
                activity.startActivity(new Intent(activity, BadgesActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, PlayerProfileActivity.class));
                return;
            case 7:
                activity.saveStreak();
                return;
            case 8:
                claimDailyReward();
                return;
            default:
                enableReminder();
        }
    }

    /** 20 XP plus 5 for each day of the streak up to ten, once a day. */
    private void claimDailyReward() {
        GameStateHolder store = activity.progressStore;
        SharedPreferences sp = (SharedPreferences) store.prefs;
        long today = GameStateHolder.todayEpochDay();
        if (sp.getLong("reward_day", Long.MIN_VALUE) == today) return;
        int xp = 20 + Math.min(store.getStreak(), 10) * 5;
        sp.edit().putLong("reward_day", today).putInt("xp", sp.getInt("xp", 0) + xp).apply();
        XpProgress progress = store.recordStat("rewards");
        progress.xpGained = xp;
        Analytics2.log("games_reward_claimed");
        BarFactory.showProgress(activity, progress);
        activity.rebuildContent();
    }

    /** Turns the 11:00 reminder on; from Android 13 the notification permission is asked first. */
    private void enableReminder() {
        ((SharedPreferences) activity.progressStore.prefs).edit().putBoolean("reminder", true).apply();
        GameReminder.scheduleReminder(activity);
        Analytics2.log("games_reminder_on");
        if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            activity.photoPicker.launch("android.permission.POST_NOTIFICATIONS");
        }
        activity.rebuildContent();
    }
}
