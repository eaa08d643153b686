package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The game to suggest to the player: the one played most often (from the game stats), else the first. */
public final class GameResolver {

    private GameResolver() {
    }

    public static GameApp resolve(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("game_times", Context.MODE_PRIVATE);
        GameApp best = GameApp.values()[0];
        float most = 0f;
        for (GameApp game : GameApp.values()) {
            float plays = prefs.getFloat("g_" + game.name(), 0f);
            if (plays > most && game.isAvailable(context)) {
                most = plays;
                best = game;
            }
        }
        return best;
    }
}
