package unnamed;

/** A renderer's own media clock, which takes the playback parameters of the player's clock. */
public interface RendererClock extends MediaClock {
}
