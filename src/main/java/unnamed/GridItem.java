package unnamed;

/** The descriptor of kotlin.UShort. */
public final class GridItem {
    public static final ElementMetadata INSTANCE = new CompactItem("kotlin.UShort");

    private GridItem() {
    }
}
