package unnamed;

/** The options an image decode runs with; the decoders here use none beyond the requested size. */
public final class DecodeOptions {
}
