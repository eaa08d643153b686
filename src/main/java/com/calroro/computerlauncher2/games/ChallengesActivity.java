package com.calroro.computerlauncher2.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ChallengeUtils;
import unnamed.GameApp;

/**
 * The player's friend challenges, game by game: each joined or received challenge with its rule
 * and whether it is over. Tapping one that is not over plays it in the game screen.
 */
public final class ChallengesActivity extends BaseActivity {
    public static int initFlag;

    private LinearLayout list;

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
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        ChallengeUtils.update(this, this::refresh);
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
                    .putExtra("game", game.name()).putExtra("challenge_id", id).putExtra("challenge_rule", rule)));
        }
        list.addView(row);
    }
}
