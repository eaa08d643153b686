package unnamed;

/** The descriptor of kotlin.ULong. */
public final class j07 {
    public static final ElementMetadata b = new CompactItem("kotlin.ULong");
}
