package unnamed;

/** A click on a list item: the action runs with the item (kind 0 a click, 1 a long click). */
public final class ItemCallback implements ValueSupplier2 {
    public final CollectionPredicate action;
    public final SettingsStore2 item;
    public final byte kind;

    public ItemCallback(CollectionPredicate action, SettingsStore2 item, byte kind) {
        this.action = action;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        action.invoke(item);
        return KotlinUnit.a;
    }
}
