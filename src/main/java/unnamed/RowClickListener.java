package unnamed;

import android.view.View;
import android.widget.ToggleButton;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * A tap anywhere on a dialog row clicks the row's toggle. On the games' settings panel: row 0
 * switches the sound, 1 starts a new game, 2 leaves the game.
 */
public final class RowClickListener implements View.OnClickListener {
    public final byte kind;
    public final ToggleButton toggle;
    public GameSettingsPanel panel;
    public TaggedWrapper2 listener;

    public RowClickListener(ToggleButton toggle, byte kind) {
        this.kind = kind;
        this.toggle = toggle;
    }

    public RowClickListener(GameSettingsPanel panel, TaggedWrapper2 listener, byte kind) {
        this(null, kind);
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (panel == null) {
            toggle.performClick();
            return;
        }
        GameActivity game = (GameActivity) panel.getContext();
        switch (kind) {
            case 0:
                game.audioPlayer.setSoundOn(!game.audioPlayer.soundOn);
                game.updateSoundIcon();
                panel.updateSoundToggle(game.audioPlayer.soundOn);
                game.audioPlayer.play(SoundEffect.TAP);
                return;
            case 1:
                panel.hidePanel();
                game.gameView.restart();
                return;
            default:
                panel.hidePanel();
                game.showLeaveDialog(game::finish);
        }
    }
}
