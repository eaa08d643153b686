package unnamed;

/** Stand-in for a renamed product type that TaskFactory makes (y99, bdb and p99). */
public interface d5b {
}
