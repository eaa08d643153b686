/*
 * Looks up games by enum name, returning null for unknown or unavailable ones, and picks the day's
 * game: the one saved in the "games_daily" preferences when its stored date is today's UTC date,
 * else an available game chosen from the UTC day number.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;

/** Finds games: by id, and the daily game (the one the service named for today, else one by the date). */
public final class GameRegistry {

    private GameRegistry() {
    }

    public static GameApp byId(Context context, String id) {
        if (id == null) return null;
        try {
            GameApp game = GameApp.valueOf(id);
            return game.isAvailable(context) ? game : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static GameApp daily(Context context) {
        SharedPreferences p = context.getApplicationContext().getSharedPreferences("games_daily", Context.MODE_PRIVATE);
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        if (today.equals(p.getString("date", null))) {
            GameApp named = byId(context, p.getString("game", null));
            if (named != null) return named;
        }
        GameApp[] games = Arrays.stream(GameApp.values()).filter(g -> g.isAvailable(context)).toArray(GameApp[]::new);
        // The day number times 7 modulo the count of available games picks the game: with 5 games,
        // day 10 gives 70 mod 5 = 0 and day 11 gives 77 mod 5 = 2.
        return games[(int) Math.floorMod(LocalDate.now(ZoneOffset.UTC).toEpochDay() * 7L, (long) games.length)];
    }
}
