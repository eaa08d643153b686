package com.calroro.computerlauncher2.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackgroundExecutors;
import unnamed.BaseActivity;
import unnamed.ChallengeUtils;
import unnamed.GameApp;
import unnamed.ThrowingTask;

/**
 * The player's friend challenges, game by game: each joined or received challenge with its rule
 * and whether it is over. Tapping one that is not over plays it in the game screen. Opened at a
 * challenge ("challenge_id"), that one is marked and scrolled to; opened to join ("join"), a code
 * field asks the game service for the challenge, which is then kept with the joined ones.
 */
public final class ChallengesActivity extends BaseActivity {
    public static int initFlag;

    private LinearLayout list;
    private ScrollView scroll;
    /** The challenge to mark, or null. */
    public String challengeId;

    /** Opens the challenges, at the given one if any; join opens them to join a new one. */
    public static void start(Activity activity, String challengeId, boolean join) {
        activity.startActivity(new Intent(activity, ChallengesActivity.class)
                .putExtra("challenge_id", challengeId).putExtra("join", join));
    }

    public static void launch(Activity activity, String challengeId, boolean join) {
        start(activity, challengeId, join);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        scroll = new ScrollView(this);
        challengeId = getIntent().getStringExtra("challenge_id");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra("join", false)) {
            EditText code = new EditText(this);
            code.setHint(R.string.chl_entry_hint);
            code.setSingleLine(true);
            Button join = new Button(this);
            join.setText(R.string.chl_join_button);
            join.setContentDescription(getString(R.string.chl_join));
            join.setOnClickListener(v -> join(code.getText().toString().trim()));
            page.addView(code);
            page.addView(join);
            code.requestFocus();
        }
        page.addView(list);
        scroll.addView(page);
        setContentView(scroll);
        ChallengeUtils.update(this, this::refresh);
    }

    /** Asks the game service to join the challenge with this code; the answer's challenge is kept and marked. */
    public void join(String code) {
        if (code.isEmpty()) {
            return;
        }
        BackgroundExecutors.submit((BackgroundExecutors.Callback) (value, error) -> {
            JSONObject challenge = value instanceof JSONObject ? ((JSONObject) value).optJSONObject("challenge") : null;
            if (challenge == null) {
                // Offline says so; any other answer (an unknown code) asks for the code again.
                Toast.makeText(this, "offline".equals(error) ? R.string.lb_offline : R.string.chl_entry_hint,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            String key = "entries_" + challenge.optString("game");
            JSONArray entries = new JSONArray();
            for (JSONObject entry : ChallengeUtils.read(this, key)) {
                entries.put(entry);
            }
            ChallengeUtils.prefs(this).edit().putString(key, entries.put(challenge).toString()).apply();
            challengeId = challenge.optString("id");
            refresh();
        }, (ThrowingTask) () -> BackgroundExecutors.request(this, "POST", "/challenges/join",
                new JSONObject().put("code", code)));
    }

    /** Lists the stored challenges again. */
    public void refresh() {
        list.removeAllViews();
        for (GameApp game : GameApp.values()) {
            for (JSONObject entry : ChallengeUtils.loadEntries(this, game)) {
                addRow(game, entry);
            }
            for (JSONObject entry : ChallengeUtils.friendsFor(this, game)) {
                addRow(game, entry);
            }
        }
    }

    private void addRow(GameApp game, JSONObject entry) {
        String id = entry.optString("id");
        String rule = entry.optString("rule", "solved_then_time_asc");
        boolean over = entry.optBoolean("finished", false);
        TextView row = new TextView(this);
        row.setText(getString(game.titleRes) + " \u00b7 " + entry.optString("name", id)
                + (over ? " \u2713" : ""));
        row.setTextSize(16);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        if (!over && !id.isEmpty()) {
            row.setOnClickListener(v -> startActivity(new Intent(this, GameActivity.class)
                    .putExtra("game", game.name()).putExtra("challenge_id", id).putExtra("challenge_rule", rule)
                    .putExtra("challenge_seed", entry.optString("seed", null))
                    .putExtra("challenge_settings", entry.optString("settings", null))));
        }
        list.addView(row);
        if (id.equals(challengeId)) {
            row.setBackgroundColor(0x331A73E8);
            scroll.post(() -> scroll.smoothScrollTo(0, list.getTop() + row.getTop()));
        }
    }
}
