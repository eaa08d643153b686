package unnamed;

/**
 * A composable that shows two values with a flag and a mode, reading each value from its source.
 * It takes part in the composition as a restartable group, which recomposes it with the same
 * arguments; Compose cannot run in this build, so nothing is drawn.
 */
public final class ComposedContent {
    private ComposedContent() {
    }

    public static void render(int primary, int secondary, boolean flag, int mode, ValueSupplier2 primarySource,
            ValueSupplier2 secondarySource, LayoutPlacement placement, ComposeScope composer, int changed) {
        composer.startRestartGroup(-1);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new Invoker2(primary, secondary, flag, mode, primarySource, secondarySource, placement, changed);
        }
    }
}
