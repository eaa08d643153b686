package unnamed;

/** A chain node that does its work through other nodes, its delegates, from firstDelegate on. */
public abstract class DelegateNode extends ChainNode {
    public ChainNode firstDelegate;
}
