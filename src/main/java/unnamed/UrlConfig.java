package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The path that search ad requests are built on; only their query is read, so it starts empty. */
public final class UrlConfig {
    public static final AtomicReference<Object> endpoint = new AtomicReference<>("");

    private UrlConfig() {
    }
}
