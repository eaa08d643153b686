/*
 * Runs one of thirteen session actions against the GameSession it holds, picked by a byte code
 * fixed at construction; any other code falls through to startOver. Most codes forward to a single
 * session method. Codes 0, 2, 6 and 8 first read session.current and hand its name to
 * NetworkExecutor, passing a callback object that carries the session. Code 11 builds another
 * instance of this class with code 1 as the confirm action of a resign dialog, so the leave runs
 * only if the user confirms.
 */
package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class ActionRunnable5 implements Runnable {
    /**
     * Selects the branch in run; values 0 to 12 have their own case, and every other value,
     * including negatives, reaches the default branch.
     */
    public final byte action;
    public final GameSession owner;

    public ActionRunnable5(final GameSession owner, final byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                final GameSession session = this.owner;
                // Case 0 does nothing once the session is finished, is not ready, has no current
                // state, or is in phase 1.
                if (!session.finished && session.ready && session.current != null && session.phase != 1) {
                    // While a previous fetch is still marked busy, the attempt is rescheduled
                    // after 1500 ms instead of starting a second fetch; busy is set before the
                    // fetch so a repeat run in between takes this branch.
                    if (session.busy) {
                        session.scheduleRetry(1500L);
                    } else {
                        session.busy = true;
                        final GameState2 state = session.current;
                        final String file = state.name;
                        // The state's slot is sent only when this side is not hosting and the
                        // queue is empty; in every other case -1 is passed, so a hosting session
                        // always sends -1.
                        final int active = (!session.hosting && session.queue.isEmpty()) ? state.slot : -1;
                        NetworkExecutor.fetch(session.view.getContext(), file, active,
                                new UploadTask(session, file, (byte) 1));
                    }
                }
                return;
            case 1:
                owner.leave();
                return;
            case 2:
                final GameSession session2 = this.owner;
                // The remove request needs a current state for its name, but the disconnect and
                // menu hide below run even when there is none.
                if (session2.current != null) {
                    NetworkExecutor.remove(session2.view.getContext(), session2.current.name,
                            new ThrowHelper((byte) 24));
                }
                session2.disconnect();
                final GameMenuPanel menu2 = session2.menu;
                if (menu2 != null) {
                    menu2.hide();
                }
                return;
            case 3:
                final GameSession session3 = this.owner;
                if (session3.phase == 4) {
                    // savedIndex is read before clearBoard runs, so restore gets the index held
                    // before the board was cleared; nothing happens outside phase 4.
                    final int slot = session3.savedIndex;
                    session3.clearBoard();
                    session3.restore(slot);
                }
                return;
            case 4:
                owner.sync();
                return;
            case 5:
                owner.acceptRematch();
                return;
            case 6:
                final GameSession session4 = this.owner;
                if (session4.current != null) {
                    final GameMenuPanel menu = session4.menu;
                    if (menu != null) {
                        menu.hide();
                    }
                    final Context context = session4.view.getContext();
                    final String name = session4.current.name;
                    // The task and loader get the application context, not the view's context, so
                    // the queued work does not hold the view's context.
                    final GameTask task = new GameTask(session4, (byte) 0);
                    final ExecutorService executor = NetworkExecutor.executor;
                    NetworkExecutor.enqueue(task,
                            new ApkIconLoader(context.getApplicationContext(), name, "offer", (byte) 13));
                }
                return;
            case 7:
                owner.retry();
                return;
            case 8:
                final GameSession session5 = this.owner;
                final GameState2 current = session5.current;
                if (current != null) {
                    final String name2 = current.name;
                    final Context context2 = session5.view.getContext();
                    final UploadTask task2 = new UploadTask(session5, name2, (byte) 2);
                    final ExecutorService executor2 = NetworkExecutor.executor;
                    NetworkExecutor.enqueue(task2,
                            new AppLoadRequest(context2.getApplicationContext(), name2, (byte) 8));
                }
                return;
            case 9:
                // Cases 9 and 10 both clear waiting before ending the turn and differ only in the
                // flag passed to endTurn.
                owner.waiting = false;
                owner.endTurn(true);
                return;
            case 10:
                owner.waiting = false;
                owner.endTurn(false);
                return;
            case 11:
                final GameSession session6 = this.owner;
                if (session6.current != null) {
                    final GameMenuPanel menu4 = session6.menu;
                    if (menu4 != null) {
                        // The confirm action is code 1 of this class (leave) and the cancel action
                        // is code 7 of MenuActionRunnable; the return keeps leave from running
                        // before the user answers.
                        menu4.showResignDialog(
                                session6.formatString(new Object[0], R.string.online_resign_ask),
                                new ActionRunnable5(session6, (byte) 1),
                                new MenuActionRunnable(Objects.requireNonNull(session6.menu), (byte) 7));
                        return;
                    }
                }
                // Reached when there is no current state or no menu, so the session leaves without
                // asking.
                session6.leave();
                return;
            case 12:
                owner.clearBoard();
                final GameMenuPanel menu3 = owner.menu;
                if (menu3 != null) {
                    menu3.hide();
                }
                return;
            default:
                owner.startOver();
        }
    }
}
