/*
 * A message holding a list of ItemMessage values plus one separate ItemMessage. A shared default
 * instance is registered with ContinuationArg when the class loads, and dynamicMethod hands out
 * new instances, builders on that default, or the default itself.
 */
package unnamed;

import java.util.ArrayList;

/** A message of a list of items (items) and one item of its own (item). */
public final class ItemListMessage extends ContinuationArg {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();

    static {
        ContinuationArg.registerDefault(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public final ArrayList<ItemMessage> items = new ArrayList<>();
    public ItemMessage item;

    public void addItemValue(ItemMessage value) {
        // getClass() throws NullPointerException on a null value before the list is touched, so
        // items never holds null.
        value.getClass();
        items.add(value);
    }

    public void setItemValue(ItemMessage value) {
        value.getClass();
        item = value;
    }

    @Override
    public Object dynamicMethod(int method, ContinuationArg argument) {
        switch (method) {
            case 3:
                return new ItemListMessage();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
