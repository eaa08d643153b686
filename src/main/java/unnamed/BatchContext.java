package unnamed;

/**
 * The tile colour theme of the start menu: whether tiles are tinted, dark or light, and the hue
 * and saturation of the tint.
 */
public class BatchContext {
    public final boolean enabled;
    public final boolean dark;
    public final float hue;
    public final float saturation;

    public BatchContext(boolean enabled, boolean dark, float hue, float saturation) {
        this.enabled = enabled;
        this.dark = dark;
        this.hue = hue;
        this.saturation = saturation;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Differs between any two themes that colour tiles differently. */
    public String getKey() {
        return (dark ? "d" : "l") + hue + "_" + saturation;
    }
}
