package unnamed;

import java.nio.channels.SelectionKey;
import java.util.Set;

/** The keys that a selector loop's select found ready, handed to its owner. */
public final class SelectedKeysEvent {
    public final Set<SelectionKey> keys;
    public final byte kind;

    public SelectedKeysEvent(Set<SelectionKey> keys, byte kind) {
        this.keys = keys;
        this.kind = kind;
    }
}
