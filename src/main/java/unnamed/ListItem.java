package unnamed;

/** The descriptor of kotlin.UByte. */
public final class ListItem {
    public static final ElementMetadata INSTANCE = new CompactItem("kotlin.UByte");

    private ListItem() {
    }
}
