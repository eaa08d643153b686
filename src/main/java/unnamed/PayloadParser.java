package unnamed;

/** Parses a buffer of subtitle data into cues, given to the consumer. */
public interface PayloadParser {

    void decodeVp8Frames(byte[] data, int offset, int length, ConsumerTask consumer);
}
