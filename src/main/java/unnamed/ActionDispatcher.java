package unnamed;

/**
 * The composable of a timed action: it takes part in the composition as a restartable group;
 * its callback is what the action runs when it is used.
 */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    public static void dispatch(long timestamp, ValueSupplier2 callback, boolean enabled, ComposeScope composer, int changed) {
        composer.startRestartGroup(-1207450412);
        composer.endRestartGroup();
    }
}
