package unnamed;

/** Whether state change tracking is on for the app, set once at start. */
public final class StateFlags {
    public static final StateFlags INSTANCE = new StateFlags();
    public static volatile boolean enabled;

    private StateFlags() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
