package unnamed;

/** Told by a button row's delegate. */
public interface DelegateCallback {
}
