package unnamed;

/**
 * A settings row of a label and a switch. Compose can't link here, so the row is not drawn; its
 * call only opens and closes its group in the composition.
 */
public final class LabeledSwitchRow {
    private LabeledSwitchRow() {
    }

    public static void render(String label, boolean checked, ValueSupplier2 onToggle, ValueSupplier2 onClick,
            ValueSupplier2 onInfo, ComposeScope composer, int changed) {
        composer.startRestartGroup(1046093512);
        composer.endRestartGroup();
    }
}
