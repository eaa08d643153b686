package unnamed;

/** What a ChildNode makes the channel of its effects from; the node only keeps it. */
public final class ChildNodeState {
}
