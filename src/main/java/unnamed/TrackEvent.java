package unnamed;

/** An event of a media track. */
public final class TrackEvent {
}
