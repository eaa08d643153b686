package unnamed;

/** Stand-in for a renamed crypto library class of stored keys, named only as a class. */
public final class cya {
    private cya() {
    }
}
