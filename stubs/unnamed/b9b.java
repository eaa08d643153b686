package unnamed;

/** Stand-in for a renamed crypto library key class, named only as a class that keys are made for. */
public final class b9b {
    private b9b() {
    }
}
