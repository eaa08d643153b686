package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * The game screen's own buttons: kind 0 switches the sound on or off, 1 is the action bar's button
 * (submit the score or open the leaderboard), 2 shares a challenge to beat the score, 3 opens the
 * settings panel.
 */
public final class GameClickListener implements View.OnClickListener {

    public final byte kind;
    public final GameActivity activity;

    public GameClickListener(GameActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GameActivity a = activity;
        switch (kind) {
            case 0:
                a.audioPlayer.setSoundOn(!a.audioPlayer.soundOn);
                a.updateSoundIcon();
                a.audioPlayer.play(SoundEffect.TAP);
                return;
            case 1:
                a.onSubmitClicked();
                return;
            case 2:
                a.submitResult();
                return;
            default:
                a.audioPlayer.play(SoundEffect.BUTTON);
                a.settingsPanel.showPanel();
        }
    }
}
