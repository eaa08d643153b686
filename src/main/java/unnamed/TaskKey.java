package unnamed;

/** Names a provider's task. */
public final class TaskKey {
    public final String name;

    public TaskKey(String name) {
        this.name = name;
    }
}
