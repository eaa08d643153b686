package unnamed;

/** An object kept in a pool, with the guard that tells whether it is back in the pool. */
public interface VerifierOwner {
    RecycleGuard getStateVerifier();
}
