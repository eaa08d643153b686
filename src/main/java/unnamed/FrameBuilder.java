package unnamed;

/** Compose stand-in: the scope a watch face frame picker is composed in. */
public final class FrameBuilder {
}
