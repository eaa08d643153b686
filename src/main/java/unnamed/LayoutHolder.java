package unnamed;

/** Holds the activity whose desktop grid gets its layout animation back. */
public final class LayoutHolder {

    public final Object activity;

    public LayoutHolder(Object activity) {
        this.activity = activity;
    }
}
