package unnamed;

import android.view.View;

/**
 * What a drag of an item does as it starts: the running offset (dragOffset) begins again at zero.
 * It keeps the item (payload), its view and the state it reports to.
 */
public final class DragStartAction implements CollectionPredicate {
    public final LongRef dragOffset;
    public final ServiceBundle scope;
    public final SettingsStore2 item;
    public final View view;
    public final StateValue state;
    public final byte kind;

    public DragStartAction(LongRef dragOffset, ServiceBundle scope, SettingsStore2 item, View view, StateValue state, byte kind) {
        this.dragOffset = dragOffset;
        this.scope = scope;
        this.item = item;
        this.view = view;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object startPosition) {
        dragOffset.value = 0L;
        return KotlinUnit.a;
    }
}
