/*
 * A protobuf-lite style message that holds a repeated list of ContentItem, name and description
 * strings, and a version int. A shared default instance is built and registered in the static
 * block, and builders start from it. dynamicMethod answers the base class's numbered requests for
 * the schema, a new instance, a builder, the default instance and a lazily created parser. The
 * items list starts as a shared empty list and is replaced by a mutable copy before the first
 * write; hasName and hasDescription read presence bits that only the setters set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContentBundle extends ProtoMessageBase {
    private static final ContentBundle DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private ProtoList items;
    private String name;
    private String description;
    private int version;

    static {
        // The registered default is the template that newBuilder and the parser start from, so it
        // must exist before either is used.
        ContentBundle defaultInstance = new ContentBundle();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(ContentBundle.class, defaultInstance);
    }

    public ContentBundle() {
        // The field starts on the shared empty list; every writer calls ensureItemsMutable first,
        // so this list itself is not modified.
        this.items = PackedList.EMPTY_LIST;
        this.name = "";
        this.description = "";
    }

    public static ContentBundleBuilder newBuilder() {
        GeneratedBuilder builder = DEFAULT_INSTANCE.builderFromDefault();
        return (ContentBundleBuilder) builder;
    }

    public static ContentBundleBuilder newBuilderFrom(ContentBundle contentBundle) {
        GeneratedBuilder builder = DEFAULT_INSTANCE.builderFromDefault();
        // The builder starts from the default instance and then takes on the given message's field
        // values.
        builder.mergeFrom(contentBundle);
        return (ContentBundleBuilder) builder;
    }

    public final void setItem(int i, ContentItem contentItem) {
        // Makes the list writable before replacing; the index must already exist in the list.
        ensureItemsMutable();
        this.items.set(i, contentItem);
    }

    public final void addItem(ContentItem contentItem) {
        ensureItemsMutable();
        this.items.add(contentItem);
    }

    public final void addAllItems(ArrayList list) {
        ensureItemsMutable();
        GeneratedBuilder.addAllTo(list, this.items);
    }

    public final void clearItems() {
        // Replaces the field rather than emptying the list in place, so a list taken earlier
        // through getItemsList keeps its elements; presence bits are not touched.
        this.items = PackedList.EMPTY_LIST;
    }

    public final void setName(String str) {
        // getClass throws NullPointerException on null before the bit or field changes, so a null
        // name leaves the message as it was.
        str.getClass();
        // Bit 1 records that a name was set, even an empty one; hasName tests the same bit.
        this.bitField0 |= 1;
        this.name = str;
    }

    public final void setDescription(String str) {
        str.getClass();
        // Bit 2 plays the same role for the description that bit 1 plays for the name.
        this.bitField0 |= 2;
        this.description = str;
    }

    public final void ensureItemsMutable() {
        ProtoList itemList = this.items;
        // A list that is not flagged mutable is swapped for a mutable copy; once swapped, later
        // calls find the flag set and do nothing.
        if (!((AbstractPackedList) itemList).mutable) {
            this.items = ProtoRegistry.mutableCopyOf(itemList);
        }
    }

    /**
     * Request numbers are 1-based, hence i - 1; number 2 and any number outside 1 to 7 reach throw
     * null, which throws NullPointerException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new pfb(DEFAULT_INSTANCE, "", new Object[]{"", "", ContentItem.class, "", "", "", SchemaConstants.VERIFIER});
            case 3:
                return new ContentBundle();
            case 4:
                return new ContentBundleBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read without a lock, then read
                // again under the class lock, so concurrent first calls create only one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ContentBundle.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    /**
     * Returns the field itself, not a copy; a later write that swaps in a mutable copy leaves a
     * held reference pointing at the old list.
     */
    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ContentItem getItems(int i) {
        return (ContentItem) this.items.get(i);
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasDescription() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getDescription() {
        return this.description;
    }
}
