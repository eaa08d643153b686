package unnamed;

/**
 * The nodes a hit test found, outermost first (entries), and hitDepth, the index of the deepest
 * entry that still takes the hit.
 */
public final class HitResultList {
    public final NodeVector entries = new NodeVector(new Object[16]);
    public int hitDepth = -1;
}
