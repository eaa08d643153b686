package unnamed;

/** A message type whose default instance a builder starts from. */
public interface DelegateTarget {
}
