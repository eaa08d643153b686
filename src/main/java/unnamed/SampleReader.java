package unnamed;

/** The table of a track's samples that a TrueHdTrackState reads them from. */
public final class SampleReader {
}
