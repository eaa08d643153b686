package unnamed;

/** Reads the sections of one stream of a transport stream. */
public interface SectionReader {
    void init(TimeAdjuster adjuster, OutputSink output, TrackIds ids);

    void consume(ByteReader data);
}
