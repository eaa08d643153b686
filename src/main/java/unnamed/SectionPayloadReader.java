package unnamed;

/** Reads the payload of a stream's sections: b sets it up with its outputs, c takes one section. */
public interface SectionPayloadReader {
    void b(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void c(ParsableByteArray data);
}
