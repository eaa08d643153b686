/*
 * Delayed runnable for a mancala view that either finishes an animated turn or plays the
 * computer's move for player 2, depending on kind. Each task carries a token that must still equal
 * the view's animToken or generation, so a task whose token no longer matches does nothing. The
 * move choice scans pits 7 to 12 of the view's board array, then picks by a random preference in
 * mode 1 or by a depth-5 minimax search otherwise, and passes the pit to makeMove.
 */
package unnamed;

import java.util.Random;

public final class DelayedMoveTask implements Runnable {
    /**
     * 0 selects the turn-finishing path; any other value selects the computer move.
     */
    public final byte kind;
    public final int token;
    public final MancalaView view;

    public DelayedMoveTask(MancalaView mancalaView, int token, byte kind) {
        this.kind = kind;
        this.view = mancalaView;
        this.token = token;
    }

    @Override
    public final void run() {
        int chosenPit;
        int fallbackPit;
        byte currentKind = this.kind;
        int expectedToken = this.token;
        MancalaView mancalaView = this.view;
        switch (currentKind) {
            case 0:
                // When animToken no longer equals this task's token, finishTurn is skipped and the
                // task does nothing.
                if (expectedToken == mancalaView.animToken) {
                    mancalaView.finishTurn();
                    return;
                }
                return;
            default:
                // A move is played only for the matching generation, while the game is not over
                // and when it is player 2's turn; otherwise the task returns without clearing
                // aiPending.
                if (expectedToken == mancalaView.generation && !mancalaView.gameOver) {
                    if (mancalaView.currentPlayer == 2) {
                        mancalaView.aiPending = false;
                        Random random = mancalaView.random;
                        int[] pits = mancalaView.pits;
                        // At most six pits, 7 through 12, can be candidates, so six slots are
                        // enough; count ends as the number of non-empty pits.
                        int[] candidates = new int[6];
                        int count = 0;
                        for (int pit = 7; pit < 13; pit++) {
                            if (pits[pit] > 0) {
                                candidates[count] = pit;
                                count++;
                            }
                        }
                        if (count == 0) {
                            // Even with no non-empty pit, pit 7 is still passed to makeMove.
                            fallbackPit = 7;
                        } else {
                            if (mancalaView.gameMode == 1) {
                                chosenPit = -1;
                                // Half the time the exact-landing search below is tried.
                                // Otherwise, or when no pit qualifies, a uniformly random
                                // non-empty pit is used. For example, pit 10 holding 3 stones
                                // gives 10 + 3 = 13 and is taken.
                                if (random.nextBoolean()) {
                                    // prefer a move whose stone count ends exactly at index 13
                                    for (int index = 0; index < count; index++) {
                                        int candidate = candidates[index];
                                        if (candidate + pits[candidate] == 13) {
                                            chosenPit = candidate;
                                            break;
                                        }
                                    }
                                }
                                if (chosenPit < 0) {
                                    chosenPit = candidates[random.nextInt(count)];
                                }
                            } else {
                                chosenPit = candidates[0];
                                // Each candidate is simulated on a fresh copy of the board, so the
                                // search never changes the live pits array.
                                int[] board = new int[14];
                                int bestScore = Integer.MIN_VALUE;
                                for (int index = 0; index < count; index++) {
                                    int candidate = candidates[index];
                                    System.arraycopy(pits, 0, board, 0, 14);
                                    boolean sow = MancalaView.sow(candidate, 2, board);
                                    // If sow returns true, the search continues with player 2 to
                                    // move, otherwise with player 1, at depth 5 with the full int
                                    // alpha-beta window.
                                    int minimax = MancalaView.minimax(sow ? 2 : 1, 5, Integer.MIN_VALUE, Integer.MAX_VALUE, board);
                                    // On an equal score a coin flip may switch to the later
                                    // candidate, so ties are broken at random; chosenPit starts at
                                    // the first candidate in case no score is accepted.
                                    if (minimax > bestScore || (minimax == bestScore && random.nextBoolean())) {
                                        chosenPit = candidate;
                                        bestScore = minimax;
                                    }
                                }
                            }
                            mancalaView.makeMove(chosenPit);
                            return;
                        }
                        chosenPit = fallbackPit;
                        mancalaView.makeMove(chosenPit);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
