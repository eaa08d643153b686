package unnamed;

/** The ads SDK's record of a session: the data its bundle carried. */
public final class SessionRecord {
    public final Object data;

    public SessionRecord(Object data) {
        this.data = data;
    }
}
