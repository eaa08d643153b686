package unnamed;

/** Defaults of the stream helpers; ByteStreams makes one when it loads. */
public final class StreamDefaults {
}
