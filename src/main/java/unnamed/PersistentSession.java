package unnamed;

/** A session kept across restarts: start opens it under an id with its configuration. */
public final class PersistentSession {
    public String id;
    public Object config;

    public void start(String id, Object config, Object listener, Object extras) {
        this.id = id;
        this.config = config;
    }
}
