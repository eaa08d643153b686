package unnamed;

/**
 * Leaving a challenge before it is finished (kind 10): the attempt so far is given up, then the
 * screen's own exit runs.
 */
public final class LeaveChallengeAction implements Runnable {

    public final byte kind;
    public final ChallengeInfo session;
    public final Runnable exit;

    public LeaveChallengeAction(ChallengeInfo session, Runnable exit, byte kind) {
        this.kind = kind;
        this.session = session;
        this.exit = exit;
    }

    @Override
    public final void run() {
        session.activity.getApplicationContext().getSharedPreferences("challenges", 0).edit()
                .remove("attempt_".concat(session.challengeId)).apply();
        session.finished = true;
        exit.run();
    }
}
