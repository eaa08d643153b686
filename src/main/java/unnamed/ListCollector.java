package unnamed;

import java.util.ArrayList;

/** Collects a StateHolderViewModel's events (kind 7) into a list, marking the node changed by each. */
public final class ListCollector {
    public final ArrayList items;
    public final StateHolderViewModel owner;
    public final byte kind;

    public ListCollector(ArrayList items, StateHolderViewModel owner, byte kind) {
        this.items = items;
        this.owner = owner;
        this.kind = kind;
    }

    public void emit(Object value) {
        items.add(value);
        owner.hasChanged = true;
    }
}
