package unnamed;

/** The descriptor of kotlin.ULong. */
public final class ULongDescriptor {
    public static final ElementMetadata b = new CompactItem("kotlin.ULong");
}
