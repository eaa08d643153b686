package unnamed;

import com.calroro.computerlauncher2.depth.DepthSettingsActivity;

/** A depth-settings switch: its kind and the settings screen it belongs to. */
public final class DepthToggle {
    public final DepthSettingsActivity primary;
    public final byte kind;

    public DepthToggle(DepthSettingsActivity primary, byte kind) {
        this.primary = primary;
        this.kind = kind;
    }
}
