/*
 * Logger that drops every message and cause. b and l return this same object, so chained calls
 * keep discarding.
 */
package unnamed;

public final class NoOpLogger implements MessageLogger, LoggingApi {
    @Override
    public final void a(String message, Object[] args) {
    }

    @Override
    public final LoggingApi b(Throwable cause) {
        return this;
    }

    @Override
    public final LoggingApi l() {
        return this;
    }
}
