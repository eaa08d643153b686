package unnamed;

/** What a tree walk does after visiting a node. */
public enum VisitResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
