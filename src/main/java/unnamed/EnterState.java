package unnamed;

/** Where an appearing or disappearing element stands: before it enters, shown, or after it left. */
public enum EnterState {
    PreEnter, Visible, PostExit
}
