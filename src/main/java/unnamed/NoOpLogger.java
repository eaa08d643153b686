package unnamed;

public final class NoOpLogger implements MessageLogger, lcc {
    @Override
    public final void a(String message, Object[] args) {
    }

    @Override
    public final lcc b(Throwable cause) {
        return this;
    }

    @Override
    public final lcc l() {
        return this;
    }
}
