package unnamed;

/** Where a media source reads its channel from. */
public interface SourceSpec {
}
