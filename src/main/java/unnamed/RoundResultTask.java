package unnamed;

/**
 * Shows the end of an online hangman round once its win or fall animation has played; a round
 * that has since been replaced (another request id) shows nothing.
 */
public final class RoundResultTask implements Runnable {
    public final HangmanView view;
    public final int requestId;
    public final HangmanPlayer round;
    public final String result;
    public final String winnerName;
    public final SoundEffect sound;

    public RoundResultTask(HangmanView view, int requestId, HangmanPlayer round, String result, String winnerName,
                           SoundEffect sound) {
        this.view = view;
        this.requestId = requestId;
        this.round = round;
        this.result = result;
        this.winnerName = winnerName;
        this.sound = sound;
    }

    @Override
    public void run() {
        if (requestId == view.requestId) {
            view.roundOver = false;
            view.endRound(-1, result, winnerName, sound);
        }
    }
}
