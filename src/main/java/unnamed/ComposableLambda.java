package unnamed;

/** Compose stand-in: a composable block, run with the composer and its changed flags. */
public interface ComposableLambda {
    void k(StandInComposer composer, int changed);
}
