package unnamed;

import java.util.List;

/**
 * The automatic step of the seat whose turn it is: kind 0 plays a tile for a computer seat, kind 1
 * draws for it, and kind 2 passes for any seat that can neither play nor draw.
 */
public final class TurnRunnable implements Runnable {
    public final byte kind;
    public final DominoesView owner;

    public TurnRunnable(DominoesView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        DominoesView game = owner;
        int seat = game.currentTurn;
        switch (kind) {
            case 0:
                String move = chooseMove(game, seat);
                if (move != null) {
                    game.applyMove(seat, move);
                }
                return;
            case 1:
                game.applyMove(seat, "draw");
                return;
            default:
                game.applyMove(seat, "pass");
                return;
        }
    }

    /**
     * Easy (level 1) plays any fitting tile at random. Hard plays the heaviest fitting tile, and
     * prefers an end that leaves a pip the other seats have already failed to match.
     */
    public static String chooseMove(DominoesView game, int seat) {
        List<Integer> hand = game.hands.get(seat);
        int bestTile = -1;
        boolean bestLeft = false;
        int bestScore = Integer.MIN_VALUE;
        for (int tile : hand) {
            for (int side = 0; side < 2; side++) {
                boolean left = side == 0;
                if (!game.canPlayOnEnd(tile, left)) {
                    continue;
                }
                int score;
                if (game.level == 1) {
                    score = game.random.nextInt(1000);
                } else {
                    int low = tile / 7;
                    int high = tile % 7;
                    score = (low + high) * 10;
                    if (low == high) {
                        score += 5;
                    }
                    if (!game.board.isEmpty()) {
                        int pip = left ? game.getLeftPip() : game.getRightPip();
                        int open = low == pip ? high : low;
                        for (int other = 0; other < 4; other++) {
                            if (other != seat && game.isSeatActive(other) && game.playedSides[other][open]) {
                                score += 30;
                            }
                        }
                    }
                }
                if (score > bestScore) {
                    bestScore = score;
                    bestTile = tile;
                    bestLeft = left;
                }
            }
        }
        if (bestTile < 0) {
            return null;
        }
        return bestTile / 7 + "-" + bestTile % 7 + (bestLeft ? ":L" : ":R");
    }
}
