package unnamed;

/** Compose stand-in: a composable block, run with the composer and its changed flags. */
public interface ComposableLambda {
    void k(hg2 composer, int changed);
}
