package unnamed;

/**
 * How pages are transformed as they scroll; a transformer does nothing until it has one.
 */
public class PageTransformerConfig {
}
