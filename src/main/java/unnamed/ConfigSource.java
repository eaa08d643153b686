package unnamed;

import java.util.Set;

/** Settings of the ad components: a limit, whether they are visible and enabled, and their keys. */
public interface ConfigSource {
    int getLimit();

    boolean isVisible();

    boolean isEnabled();

    Set getKeys();
}
