package unnamed;

/**
 * A pool shot judged by the rules: the shooter's ball group afterwards (0 open, 1 solids,
 * 2 stripes), the outcome (0 play on, 1 the eight ball is spotted again, 2 the shooter wins,
 * 3 the shooter loses), the foul (0 none, 1 scratch, 2 no ball hit, 3 wrong ball first, 4 no
 * rail), and whether the shooter plays again.
 */
public final class ShotResult {

    public final int group;
    public final int outcome;
    public final byte foulType;
    public final boolean extraTurn;

    public ShotResult(int group, int outcome, byte foulType, boolean extraTurn) {
        this.group = group;
        this.outcome = outcome;
        this.foulType = foulType;
        this.extraTurn = extraTurn;
    }
}
