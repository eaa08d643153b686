package unnamed;

/** The keys of the extras view model factories get. */
public final class ExtraKeys {

    /** The key the view model is stored under. */
    public static final ExtrasKey KEY = new ExtrasKey("view_model_key");

    private ExtraKeys() {
    }
}
