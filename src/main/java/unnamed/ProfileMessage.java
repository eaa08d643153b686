/*
 * Holds a stored profile's entry. toBuilder gives a builder over a new message that shares the
 * same entry object rather than a copy of it.
 */
package unnamed;

/** A stored profile: its entry. */
public final class ProfileMessage {
    public EntryMessage entry = new EntryMessage();

    public EntryMessage getEntry() {
        return entry;
    }

    public void setEntry(EntryMessage entry) {
        this.entry = entry;
    }

    public ProfileBuilder toBuilder() {
        ProfileMessage copy = new ProfileMessage();
        copy.entry = entry;
        return new ProfileBuilder(copy);
    }
}
