package unnamed;

/** Where a RenderContainer's content comes from; the container only keeps it. */
public interface RenderSource {
}
