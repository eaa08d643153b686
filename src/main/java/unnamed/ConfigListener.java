package unnamed;

import java.util.HashMap;

/** Receives a configuration's values. */
public interface ConfigListener {
    void applyConfig(HashMap configValues);
}
