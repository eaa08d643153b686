package unnamed;

/** Where an extractor puts what it reads: one track output per id, and the seek map once known. */
public interface ExtractorSink {

    TrackSink obtain(int id, int type);

    void forwardFlush();

    void attach(SeekMap seekMap);
}
