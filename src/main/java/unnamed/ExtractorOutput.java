package unnamed;

/** Where an extractor's tracks go: A gives the output of a track, by id and type. */
public interface ExtractorOutput {
    TrackSampleOutput A(int id, int type);
}
