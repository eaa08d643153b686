package unnamed;

/** Edits a copy of an entry message; build hands the copy out. */
public final class EntryBuilder {
    public EntryMessage instance;
    public boolean shared;

    public EntryBuilder(EntryMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (shared) {
            instance = instance.toBuilder().instance;
            shared = false;
        }
    }

    public EntryMessage build() {
        shared = true;
        return instance;
    }
}
