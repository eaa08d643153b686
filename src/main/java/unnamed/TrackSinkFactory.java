package unnamed;

/** Makes the output of a track, by id and type (e.g. 3 for text). */
public interface TrackSinkFactory {
    TrackSink track(int id, int type);
}
