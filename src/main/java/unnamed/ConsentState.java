package unnamed;

/** What a consent request is made with: whether this is a test device, and the debug settings. */
public final class ConsentState {

    public final boolean testDevice;
    public final FallbackIconCallback debugSettings;

    public ConsentState(boolean testDevice, FallbackIconCallback debugSettings) {
        this.testDevice = testDevice;
        this.debugSettings = debugSettings;
    }
}
