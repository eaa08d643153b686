package unnamed;

/** The host a RenderContainer is attached to; the container only keeps it. */
public interface RenderHost {
}
