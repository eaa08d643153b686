package unnamed;

/**
 * The rectangle callbacks of a composition: a maps a node's id to the first RenderNode2 of its
 * chain, b heads the callbacks that follow every node, and f is the time of the latest update.
 */
public final class ThrottledCallbacks {
    public final MutableIntObjectMap a = new MutableIntObjectMap(8);
    public RenderNode2 b;
    public long f;
}
