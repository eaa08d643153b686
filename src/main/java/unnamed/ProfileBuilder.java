package unnamed;

/** Edits a copy of a profile message; build hands the copy out. */
public final class ProfileBuilder {
    public ProfileMessage instance;
    public boolean shared;

    public ProfileBuilder(ProfileMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (shared) {
            instance = instance.toBuilder().instance;
            shared = false;
        }
    }

    public ProfileMessage build() {
        shared = true;
        return instance;
    }
}
