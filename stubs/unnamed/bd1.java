package unnamed;

import com.calroro.computerlauncher2.depth.DepthSettingsActivity;

/** Stand-in for a renamed pair: a depth-settings switch's kind and the settings screen it belongs to. */
public final class bd1 {
    public final DepthSettingsActivity primary;
    public final byte kind;

    public bd1(DepthSettingsActivity primary, byte kind) {
        this.primary = primary;
        this.kind = kind;
    }
}
