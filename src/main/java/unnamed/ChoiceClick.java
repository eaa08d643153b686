/*
 * Stores the tapped value as the game's category when kind is 0 and as its level otherwise, then
 * saves and redraws the game.
 */
package unnamed;

import android.view.View;

/** The trivia game's setup choices: {@code 0} picks the category, {@code 1} the level. */
public final class ChoiceClick implements View.OnClickListener {

    public final TriviaGame game;
    public final String value;
    public final byte kind;

    public ChoiceClick(TriviaGame game, String value, byte kind) {
        this.game = game;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 sets the level, not only kind 1.
        if (kind == 0) {
            game.category = value;
        } else {
            game.level = value;
        }
        game.saveState();
        game.render();
    }
}
