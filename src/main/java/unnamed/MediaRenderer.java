package unnamed;

/** A renderer; getMediaClock is its own clock, or null when it keeps none. */
public interface MediaRenderer {
    MediaClock getMediaClock();
}
