package unnamed;

/** A track of a media stream. */
public final class MediaStreamTrack {
}
