package unnamed;

/** Compose stand-in: what reruns a back handler with the same arguments. */
public final class UpdateBlock {
    public final boolean enabled;
    public final Object onBack;
    public final int flags;

    public UpdateBlock(boolean enabled, Object onBack, int flags) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.flags = flags;
    }
}
