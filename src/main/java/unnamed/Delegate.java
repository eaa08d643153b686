package unnamed;

/** What a button row's session hands its work to. */
public interface Delegate {
}
