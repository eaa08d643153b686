package unnamed;

/** The builder of ContentBundle messages. */
public final class ContentBundleBuilder extends GeneratedBuilder {
    public ContentBundleBuilder(ContentBundle defaultInstance) {
        super(defaultInstance);
    }
}
