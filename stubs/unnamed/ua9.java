package unnamed;

/** Stand-in for the ads SDK's task on a measurement session: kind 0 finishes the session. */
public final class ua9 implements Runnable {
    public final za9 session;
    public final byte kind;

    public ua9(za9 session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            session.finish();
        }
    }
}
