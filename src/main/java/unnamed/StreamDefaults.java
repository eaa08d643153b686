package unnamed;

/** Defaults of the stream helpers; oua makes one when it loads. */
public final class StreamDefaults {
}
