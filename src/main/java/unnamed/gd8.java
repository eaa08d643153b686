package unnamed;

/** Reads the payload of a stream's sections: b sets it up with its outputs, c takes one section. */
public interface gd8 {
    void b(h8a timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void c(ParsableByteArray data);
}
