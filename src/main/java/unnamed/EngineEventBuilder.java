package unnamed;

/** Builds an engine event of the ads SDK: its message (G), whether it succeeded (a); m is the event. */
public final class EngineEventBuilder {
    public String message;
    public boolean success;

    public EngineEventBuilder G(String message) {
        this.message = message;
        return this;
    }

    public EngineEventBuilder a(boolean success) {
        this.success = success;
        return this;
    }

    public Object m() {
        return "EngineEvent{" + message + ", success=" + success + "}";
    }
}
