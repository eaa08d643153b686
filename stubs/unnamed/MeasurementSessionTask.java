package unnamed;

/** Stand-in for the ads SDK's task on a measurement session: kind 0 finishes the session. */
public final class MeasurementSessionTask implements Runnable {
    public final MeasurementSession session;
    public final byte kind;

    public MeasurementSessionTask(MeasurementSession session, byte kind) {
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
