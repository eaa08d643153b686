package unnamed;

/**
 * What a hit test looks for in the layout tree (nodes of one kind): it says whether a layout node
 * is hit, adds a hit node's results, and says whether one of a node's own modifier nodes takes
 * the hit before its children are tested.
 */
public interface HitTestTarget {
    boolean notifyPointerNodes(ChainNode node);

    int getNodeType();

    void addHitResult(OwnerScope layoutNode, long position, HitResultList hitResults, int pointerType, boolean isInLayer);

    boolean hitTestChildren(HitResultList hitResults, OwnerScope layoutNode);

    boolean shouldHit(OwnerScope layoutNode);
}
