package unnamed;

/** The state of the profile that the profile editor edits. */
public final class ProfileState {
}
