package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the ads SDK's current booster state; readers take it as it stands when they ask. */
public final class BoosterHolder {
    public final AtomicReference<Object> state = new AtomicReference<>();
}
