package unnamed;

/** A class whose name the caller resolver looks for to check that it finds its callers. */
public final class ResolverProbe {
    private ResolverProbe() {
    }
}
