package unnamed;

/** Told what to do with a video frame that renderFrame hands on: show it or drop it. */
public interface FrameHandler {
}
