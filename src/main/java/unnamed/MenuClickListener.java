package unnamed;

import android.view.View;

/**
 * Flag quiz: 0 plays again, 1 goes back to the start screen, 2 starts a game. Game menu: any
 * button closes the menu, then runs its action.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Object owner;
    public final Runnable action;
    public final byte kind;

    public MenuClickListener(FlagQuizView quiz, byte kind) {
        this.owner = quiz;
        this.action = null;
        this.kind = kind;
    }

    public MenuClickListener(GameMenuPanel panel, Runnable action, byte kind) {
        this.owner = panel;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (owner instanceof GameMenuPanel) {
            ((GameMenuPanel) owner).reset();
            if (action != null) {
                action.run();
            }
            return;
        }
        FlagQuizView quiz = (FlagQuizView) owner;
        if (kind == 1) {
            quiz.playing = false;
            quiz.over = false;
            quiz.saveState();
            quiz.renderScreen();
            return;
        }
        quiz.startNewGame();
    }
}
