package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Settings of the ads code that can be changed while it runs: whether verbose logs are written. */
public final class SettingsRegistry {
    public static final AtomicReference<Object> verboseLogging = new AtomicReference<>(Boolean.FALSE);

    private SettingsRegistry() {
    }
}
