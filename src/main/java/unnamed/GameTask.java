/*
 * Runs one of two actions, chosen by kind, for a CanvasView game, or relays a service answer for
 * an online GameSession. Kind 0 gets the TableBuilder for the view's context and posts a
 * ScanCompletionTask back to the view. Any other kind ends the game as a loss, showing the answer
 * and the streak with the LOSE sound.
 */
package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class GameTask implements Runnable, ResultConsumer2 {
    public final byte kind;
    public final CanvasView owner;
    public final int position;
    /** The online match whose rematch offer this task takes the answer of. */
    public final GameSession session;

    public GameTask(CanvasView owner, int position, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.session = null;
    }

    public GameTask(GameSession session, byte kind) {
        this.kind = kind;
        this.owner = null;
        this.position = 0;
        this.session = session;
    }

    /** The service's answer to the offer: the match state, taken as a fetched one is. */
    @Override
    public void accept(MapHolder result) {
        new UploadTask(session, null, (byte) 1).accept(result);
    }
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TableBuilder sis = TableBuilder.getInstance(owner.getContext());
                this.owner.post(new ScanCompletionTask(owner, position, sis, (byte) 13));
                return;
            }
            default: {
                // Acts only while the view is still playing the game whose id equals position, so
                // a task for any other game does nothing.
                if (position != owner.gameId || !owner.playing) {
                    return;
                }
                owner.finishGame(owner.streak, owner.formatString(new Object[] { owner.answer }, R.string.g_wordguess_was), owner.formatString(new Object[] { owner.streak }, R.string.g_wordguess_streak), SoundEffect.LOSE);
                return;
            }
        }
    }
}
