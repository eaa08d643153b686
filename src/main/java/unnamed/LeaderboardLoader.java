/*
 * Turns one leaderboard answer into the screen's views. onResult first checks that the activity is
 * still alive and still shows this loader's period. It then hides the loading bar and clears old
 * rows. A value that is not a JSONObject shows the error and the retry button; a JSON answer fills
 * entryList with one row per entry and updates the rank card. The activity's views are shared
 * state that each answer rewrites.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.LeaderboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a leaderboard that ScoreQuery read: the ranked rows, the player's own rank card, or the
 * error with the retry button. An answer for a period the screen has left is dropped.
 */
public final class LeaderboardLoader implements BackgroundExecutors.Callback {

    public final int period;
    public final LeaderboardActivity activity;

    public LeaderboardLoader(int period, LeaderboardActivity activity) {
        this.period = period;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object value, String error) {
        LeaderboardActivity a = activity;
        // An activity that is finishing or destroyed, or whose period no longer equals this
        // loader's, is left untouched, so a late answer cannot overwrite the list of the period
        // now shown.
        if (a.isFinishing() || a.isDestroyed() || a.period != period) return;
        a.loadingBar.setVisibility(View.GONE);
        a.entryList.removeAllViews();
        // Any value that is not a JSONObject, null included, is treated as a failure; the error
        // string is turned into text by the activity.
        if (!(value instanceof JSONObject)) {
            a.myRankCard.setVisibility(View.GONE);
            a.messageText.setText(LeaderboardActivity.errorMessage(a, error));
            a.messageText.setVisibility(View.VISIBLE);
            a.retryButton.setVisibility(View.VISIBLE);
            return;
        }
        JSONObject json = (JSONObject) value;
        // A missing unit falls back to points, and missing entries give a count of zero.
        String unit = json.optString("unit", "points");
        JSONArray entries = json.optJSONArray("entries");
        int count = entries == null ? 0 : entries.length();
        // Entries that are not objects are skipped but still count. For example, an array of two
        // nulls shows no rows and also no empty message.
        for (int i = 0; i < count; i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) a.entryList.addView(row(entry, unit));
        }
        if (count == 0) {
            a.messageText.setText(R.string.lb_empty);
            a.messageText.setVisibility(View.VISIBLE);
        }
        JSONObject me = json.optJSONObject("me");
        // The card shows only for a rank above zero; a missing me object, or a missing or zero
        // rank, hides it.
        if (me != null && me.optInt("rank", 0) > 0) {
            a.myRankCard.removeAllViews();
            TextView rank = a.createTextView(17, R.color.tg_accent, true);
            rank.setText(a.getString(R.string.lb_rank, me.optInt("rank")));
            a.myRankCard.addView(rank);
            TextView name = a.createTextView(15, R.color.tg_text_primary, true);
            name.setText(R.string.lb_you);
            name.setPadding(a.dp(12), 0, a.dp(8), 0);
            // Width 0 with weight 1 gives the name all leftover space, which pushes the score to
            // the row's end.
            a.myRankCard.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
            TextView score = a.createTextView(15, R.color.tg_text_primary, true);
            score.setText(LeaderboardActivity.formatScore(a, unit, me.optLong("score")));
            a.myRankCard.addView(score);
            a.myRankCard.setVisibility(View.VISIBLE);
        } else {
            a.myRankCard.setVisibility(View.GONE);
        }
    }

    /** One ranked row: rank, avatar, name and score; the player's own row is highlighted. */
    private LinearLayout row(JSONObject entry, String unit) {
        LeaderboardActivity a = activity;
        LinearLayout row = new LinearLayout(a);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(a.dp(8), a.dp(8), a.dp(8), a.dp(8));
        boolean mine = entry.optBoolean("me", false);
        if (mine) row.setBackground(BarFactory.rounded(a, a.getColor(R.color.tg_sheet_group), 14));
        // Ranks 1 to 3 get the accent colour. A missing rank reads as 0, so it gets the accent
        // too.
        TextView rank = a.createTextView(15, entry.optInt("rank") <= 3 ? R.color.tg_accent : R.color.tg_text_secondary, true);
        rank.setText(String.valueOf(entry.optInt("rank")));
        rank.setGravity(Gravity.CENTER);
        row.addView(rank, new LinearLayout.LayoutParams(a.dp(36), -2));
        ImageView avatar = new ImageView(a);
        String url = entry.optString("avatar", "");
        // An empty string, or the text null that optString returns for a JSON null, counts as no
        // avatar URL.
        LeaderboardActivity.loadAvatar(avatar, url.isEmpty() || "null".equals(url) ? null : url, 36);
        row.addView(avatar, new LinearLayout.LayoutParams(a.dp(36), a.dp(36)));
        // The third argument follows mine here, while the rank and score always pass true.
        TextView name = a.createTextView(15, R.color.tg_text_primary, mine);
        name.setText(entry.optString("name", ""));
        name.setSingleLine(true);
        name.setPadding(a.dp(12), 0, a.dp(8), 0);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
        TextView score = a.createTextView(15, R.color.tg_text_primary, true);
        score.setText(LeaderboardActivity.formatScore(a, unit, entry.optLong("score")));
        row.addView(score);
        return row;
    }
}
