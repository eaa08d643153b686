package unnamed;

/** Stand-in for the ads SDK's owner of a timed ad dialog; it is only handed on. */
public class TimedDialogOwner {
}
