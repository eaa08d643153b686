package unnamed;

/** The weighted terms whose default weights DefaultWeights gives. */
public enum WeightKey {
    ALPHA,
    BETA,
    GAMMA,
    DELTA,
    EPSILON,
    ZETA,
    ETA,
    THETA,
    IOTA
}
