/*
 * Plays the view's click sound (constant 0, the standard Android click) whenever run.
 */
package unnamed;

import android.view.View;

public final class ClickSoundPlayer implements Task {

    public final View view;

    public ClickSoundPlayer(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.playSoundEffect(0);
    }
}
