package unnamed;

import android.view.View;

/**
 * The trivia game's buttons: {@code 0} goes to the next question (or the result after the last),
 * {@code 1} picks every category, {@code 2} starts a round, {@code 3} plays again, {@code 4}
 * returns to the setup screen.
 */
public final class ActionClick implements View.OnClickListener {

    public final TriviaGame game;
    public final byte kind;

    public ActionClick(TriviaGame game, byte kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TriviaGame g = game;
        switch (kind) {
            case 0:
                if (g.questionIndex + 1 < g.questions.length()) {
                    g.questionIndex++;
                    g.selectedAnswer = -1;
                } else {
                    // The best score is kept per category; "newBest" tells the result screen.
                    int best = g.prefs.getInt(g.bestKey(), -1);
                    boolean newBest = g.score > best;
                    g.prefs.edit().putBoolean("newBest", newBest).apply();
                    if (newBest) {
                        g.prefs.edit().putInt(g.bestKey(), g.score).apply();
                    }
                    g.playing = false;
                    g.over = true;
                    if (g.winSound != null && newBest) {
                        g.player.play(g.winSound, 0.5f, 0);
                    }
                }
                break;
            case 1:
                g.category = "";
                break;
            case 2:
            case 3:
                g.startGame();
                return;
            default:
                g.playing = false;
                g.over = false;
        }
        g.saveState();
        g.render();
    }
}
