/*
 * Holds one text value, starting as the empty string, and can hand out a builder over a copy of
 * it.
 */
package unnamed;

/** A stored entry: one text value. */
public final class EntryMessage {
    public String value = "";

    public void setValue(String value) {
        this.value = value;
    }

    public EntryBuilder toBuilder() {
        // The builder gets a fresh copy, not this message.
        EntryMessage copy = new EntryMessage();
        copy.value = value;
        return new EntryBuilder(copy);
    }
}
