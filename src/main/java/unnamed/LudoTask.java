package unnamed;

/**
 * A step of a ludo turn that runs after a pause: kind 0 goes on with the dice left on this roll,
 * kind 1 gives the same seat another roll, kind 2 passes the turn to the next seat, kind 3 lets a
 * phone seat play its one die and kind 4 lets it play one of its two dice.
 */
public final class LudoTask implements Runnable {
    public final LudoGame game;
    public final byte kind;

    public LudoTask(LudoGame game, byte kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public void run() {
        LudoGame g = game;
        switch (kind) {
            case 0:
                g.beginTurn();
                return;
            case 1:
                g.startTurn();
                return;
            case 2:
                g.advanceTurn();
                return;
            case 3: {
                int best = -1, bestScore = Integer.MIN_VALUE;
                for (int t = 0; t < 4; t++) {
                    if (!g.movableTokens[t]) continue;
                    int score = scoreMove(g, copy(g.tokenSteps), new boolean[4], t, 0);
                    if (score > bestScore) {
                        bestScore = score;
                        best = t;
                    }
                }
                if (best >= 0) g.startMove(g.turn, best, g.die1);
                return;
            }
            default: {
                // Each playable pair is rated together with the best use of the other die after it.
                int bestToken = -1, bestPip = -1, bestScore = Integer.MIN_VALUE;
                for (int pip = 0; pip < 2; pip++) {
                    for (int t = 0; t < 4; t++) {
                        if (!g.pendingMoves[pip][t]) continue;
                        int[][] steps = copy(g.tokenSteps);
                        boolean[] moved = new boolean[4];
                        int score = g.scoreMoveCandidate(steps, t, g.diceFor(pip), moved);
                        int other = 1 - pip, follow = Integer.MIN_VALUE;
                        if (!g.rolled[other]) {
                            for (int t2 = 0; t2 < 4; t2++) {
                                if (!LudoGame.canAdvance(steps[g.turn][t2], g.diceFor(other))) continue;
                                follow = Math.max(follow, scoreMove(g, copy(steps), moved.clone(), t2, other));
                            }
                        }
                        score += follow != Integer.MIN_VALUE ? follow : g.scorePositions(steps, moved);
                        if (score > bestScore) {
                            bestScore = score;
                            bestToken = t;
                            bestPip = pip;
                        }
                    }
                }
                if (bestToken >= 0) g.moveToken(g.turn, bestToken, bestPip);
            }
        }
    }

    /** The rating of playing die {@code pip} with token {@code t} on the table, and of where it leaves the moved tokens. */
    private static int scoreMove(LudoGame g, int[][] steps, boolean[] moved, int t, int pip) {
        int score = g.scoreMoveCandidate(steps, t, g.diceFor(pip), moved);
        return score + g.scorePositions(steps, moved);
    }

    private static int[][] copy(int[][] table) {
        int[][] out = new int[table.length][];
        for (int i = 0; i < table.length; i++) out[i] = table[i].clone();
        return out;
    }
}
