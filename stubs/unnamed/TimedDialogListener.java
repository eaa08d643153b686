package unnamed;

/** Stand-in for the ads SDK's listener told (p) when a timed ad dialog has been dismissed. */
public interface TimedDialogListener {
    void p();
}
