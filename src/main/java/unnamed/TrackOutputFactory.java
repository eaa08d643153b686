package unnamed;

/** Makes the output of a track, by id and type (e.g. 3 for text), as an extractor's output does. */
public interface TrackOutputFactory {
    TrackOutput createTrack(int id, int type);
}
