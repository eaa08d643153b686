package unnamed;

/**
 * Counts the video frames that were dropped for being late: in all, and in the current run
 * since the last one shown. c() starts over when playback starts, stops or jumps.
 */
public final class DroppedFrameCounter {
    public int droppedFrames;
    public int consecutiveDroppedFrames;
    public int maxConsecutiveDroppedFrames;

    /** A frame was dropped. */
    public void a() {
        droppedFrames++;
        consecutiveDroppedFrames++;
        maxConsecutiveDroppedFrames = Math.max(maxConsecutiveDroppedFrames, consecutiveDroppedFrames);
    }

    /** A frame was shown. */
    public void b() {
        consecutiveDroppedFrames = 0;
    }

    public void c() {
        droppedFrames = 0;
        consecutiveDroppedFrames = 0;
        maxConsecutiveDroppedFrames = 0;
    }
}
