package unnamed;

/** Turns one decoded resource into another (Glide's transcoder). */
public interface ResourceTranscoder {
    DecodeResult transcode(DecodeResult resource, DecodeOptions options);
}
