package unnamed;

import java.util.Objects;

/**
 * Sets a property of the node being composed: the value is recorded when the node is new or the
 * value differs from the one recorded last time.
 */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(NodeSetter setter, ComposerImpl composer, Object value) {
        Object previous = composer.rememberedValue();
        if (composer.inserting || !Objects.equals(previous, value)) {
            composer.updateRememberedValue(value);
        }
    }
}
