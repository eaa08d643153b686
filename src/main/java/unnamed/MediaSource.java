package unnamed;

/** A media source that a playback event comes from. */
public final class MediaSource {
}
