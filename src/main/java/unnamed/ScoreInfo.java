package unnamed;

/** The leaderboard's answer to a submitted score. */
public final class ScoreInfo {
    /** The player shows on the board (a hidden profile does not). */
    public final boolean listed;
    public final boolean newBest;
    public final int rank;
    public final int bestScore;
    /** The rank on today's board; 0 when there is none. */
    public final int todayRank;
    /** The score counted for today's challenge. */
    public final boolean dailyChallenge;

    public ScoreInfo(boolean listed, boolean newBest, int rank, int bestScore, int todayRank, boolean dailyChallenge) {
        this.listed = listed;
        this.newBest = newBest;
        this.rank = rank;
        this.bestScore = bestScore;
        this.todayRank = todayRank;
        this.dailyChallenge = dailyChallenge;
    }
}
