/*
 * Shows a shared score challenge: the game's title, the target name and score that ShareInfo reads
 * from the link, and a play button. The game comes from the "game" extra. The link comes from the
 * intent's data, or else from its "link" extra. A missing or unknown game closes the screen at
 * once. The button's work goes to ClickHandler together with the game and the parsed share.
 */
package com.calroro.computerlauncher2.games;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.GameApp;
import unnamed.ShareInfo;

/**
 * A friend's score challenge, opened from its shared link: which game, whose score to beat, and
 * a button that plays the game with that score as the target (this screen then closes).
 */
public final class ChallengeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getDataString();
        if (link == null) {
            link = getIntent().getStringExtra("link");
        }
        GameApp game;
        try {
            // String.valueOf turns a missing extra into the text "null", so valueOf throws
            // IllegalArgumentException instead of NullPointerException, and the catch below covers
            // both cases.
            game = GameApp.valueOf(String.valueOf(getIntent().getStringExtra("game")));
        } catch (IllegalArgumentException e) {
            finish();
            return;
        }
        ShareInfo share = new ShareInfo(link != null ? link : "");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(getString(game.titleRes));
        title.setTextSize(20);
        layout.addView(title);
        TextView text = new TextView(this);
        text.setText(getString(R.string.eng_challenge_target, share.targetName, String.valueOf(share.target)));
        text.setTextSize(16);
        layout.addView(text);
        Button play = new Button(this);
        play.setText(R.string.eng_challenge);
        play.setOnClickListener(new ClickHandler(this, game, share, (byte) 2));
        layout.addView(play);
        setContentView(layout);
    }
}
