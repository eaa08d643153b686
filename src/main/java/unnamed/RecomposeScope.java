package unnamed;

/** A restartable group of the composition; updateBlock composes it again with its arguments. */
public final class RecomposeScope {
    public Object updateBlock;
}
