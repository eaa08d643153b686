package unnamed;

/** Timed metadata of a media stream. */
public final class TimedMetadata {
}
