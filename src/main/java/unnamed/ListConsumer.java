package unnamed;

import java.util.ArrayList;

/** Carries a list to the task that consumes it (kind 1: the start menu's recent items, at most six). */
public final class ListConsumer {
    public final ArrayList list;
    public final byte kind;

    public ListConsumer(ArrayList list, byte kind) {
        this.list = list;
        this.kind = kind;
    }
}
