package unnamed;

/** Gathers TrueHD audio samples into the chunks that are output together (TrueHdTrackState). */
public final class TrueHdParser {
}
