package unnamed;

/** An extractor supplied by an optional extension. */
public interface ExtensionExtractor {
}
