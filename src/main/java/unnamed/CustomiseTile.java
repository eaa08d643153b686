package unnamed;

/** One tile of the Customise screen: its key, label, icon and the two tints it can be shown in. */
public final class CustomiseTile {
    public final String key;
    public final int label;
    public final int iconRes;
    public final int primaryTint;
    public final int secondaryTint;

    public CustomiseTile(String key, int label, int iconRes, int primaryTint, int secondaryTint) {
        this.key = key;
        this.label = label;
        this.iconRes = iconRes;
        this.primaryTint = primaryTint;
        this.secondaryTint = secondaryTint;
    }
}
