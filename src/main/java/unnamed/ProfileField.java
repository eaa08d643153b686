package unnamed;

/** A field of a profile being edited, by the key its value is stored under. */
public final class ProfileField {
    public final String key;

    public ProfileField(String key) {
        this.key = key;
    }
}
