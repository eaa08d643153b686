package unnamed;

/** The anchor keys of a panel's sheet. */
public final class PanelKeys {
    public static final String Expanded = "Expanded";

    private PanelKeys() {
    }
}
