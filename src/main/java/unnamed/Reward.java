package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A badge the player can earn: its id, the counter it watches in the progress preferences and the
 * count that earns it (or, with a kind, having played every game of that kind), its colour, its
 * title and description (a plural taking the count, or a plain string), and the symbol on it.
 */
public final class Reward {

    public final String id;
    public final String stat;
    public final int threshold;
    public final int color;
    public final int titleRes;
    public final int descPlural;
    public final int descRes;
    public final PuzzleKind kind;
    public final String symbol;

    public Reward(String id, String stat, int threshold, int color, int titleRes, int descPlural, int descRes,
                  PuzzleKind kind, String symbol) {
        this.id = id;
        this.stat = stat;
        this.threshold = threshold;
        this.color = color;
        this.titleRes = titleRes;
        this.descPlural = descPlural;
        this.descRes = descRes;
        this.kind = kind;
        this.symbol = symbol;
    }

    /** The badge's title (with the kind's name for a kind badge). */
    public final String describe(Context context) {
        return kind != null ? context.getString(titleRes, context.getString(kind.label)) : context.getString(titleRes);
    }

    public final String detail(Context context) {
        if (descPlural != 0) return context.getResources().getQuantityString(descPlural, threshold, threshold);
        return descRes != 0 ? context.getString(descRes) : "";
    }

    /** Earned once the counter reaches the count, its flag is set (count 0), or every game of the kind was played. */
    public final boolean isEarned(GameStateHolder holder) {
        SharedPreferences prefs = (SharedPreferences) holder.prefs;
        if (kind != null) {
            java.util.Set<String> played = prefs.getStringSet("played", java.util.Collections.emptySet());
            for (GameApp game : GameApp.values()) {
                if (game.kind() == kind && !played.contains(game.name())) return false;
            }
            return true;
        }
        if (threshold == 0) return holder.isFlagSet(stat);
        return prefs.getInt(stat, 0) >= threshold;
    }
}
