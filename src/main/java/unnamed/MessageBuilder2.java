/*
 * Builder for an ItemListMessage. Each method calls copyOnWrite before forwarding the item to the
 * add or set method of the message held in instance, which is cast on every call.
 */
package unnamed;

public final class MessageBuilder2 extends ContinuationBase2 {
    public MessageBuilder2(ContinuationArg continuationArg) {
        super(continuationArg);
    }

    public final void addItem(ItemMessage item) {
        copyOnWrite();
        ((ItemListMessage) this.instance).addItemValue(item);
    }

    public final void setItem(ItemMessage item) {
        copyOnWrite();
        ((ItemListMessage) this.instance).setItemValue(item);
    }
}
