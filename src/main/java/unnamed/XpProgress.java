package unnamed;

import java.util.ArrayList;

/**
 * What one finished game did for the player's progress: the progress before it, the XP it gave,
 * the level before and after, the badges and rewards it unlocked and any pass time it earned.
 */
public final class XpProgress {

    public Object before;
    public int xpGained;
    /** The XP total shown on the result sheet. */
    public int xp;
    public int level;
    public int previousLevel;
    public long passMillis;
    public final ArrayList<Object> unlocks = new ArrayList<>();
    public final ArrayList<Reward> newBadges = new ArrayList<>();
    public final ArrayList<Reward> rewards = new ArrayList<>();
}
