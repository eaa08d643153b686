package unnamed;

/** Names one operation in log messages. */
public final class ItemToken {
    public final String name;

    public ItemToken(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
