package unnamed;

import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * Base of the arcade games that wait for a tap before they run (target throw, mini golf). The
 * start banner carries the game's hint; {@link #playing} tells a running game from one that waits
 * or has ended, and {@link #onStop} lets a game drop its moving pieces when it ends.
 */
public abstract class GameView extends BaseGameView {

    /** The game has been started by a tap and has not ended. */
    public boolean playing;

    public GameView(GameActivity activity, AttributeSet attrs) {
        super(activity);
    }

    @Override
    public boolean needsTapToStart() {
        return true;
    }

    /** One line that tells how the game is played; shown under the start banner. */
    public String getHintText() { return getHint(); }
    public String getHint() { return null; }

    /** Called once when the game ends. */
    public void onStop() { }

    @Override
    public void showBanner(String text, String detail) {
        super.showBanner(text, detail != null ? detail : getHintText());
    }

    @Override
    public void step() {
        playing = started && !finishing;
        super.step();
    }

    @Override
    public void handleTouch(MotionEvent event) {
        playing = started && !finishing;
        super.handleTouch(event);
    }

    @Override
    public void showResult(int score, String title, String detail, SoundEffect sound) {
        if (!finishing) {
            playing = false;
            onStop();
        }
        super.showResult(score, title, detail, sound);
    }

    public void finishGame(int score, String title, String detail, SoundEffect sound) {
        showResult(score, title, detail, sound);
    }
}
