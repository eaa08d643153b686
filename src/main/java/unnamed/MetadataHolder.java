package unnamed;

/** Metadata kept for logged events. */
public class MetadataHolder {
}
