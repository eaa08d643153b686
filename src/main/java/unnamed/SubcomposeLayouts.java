package unnamed;

/**
 * A layout whose content is composed while it is measured: the measure policy composes it then,
 * so nothing is composed here.
 */
public final class SubcomposeLayouts {
    private SubcomposeLayouts() {
    }

    public static void subcompose(Object host, Object modifier, BinaryFunction measurePolicy, Object composer, int flags) {
    }
}
