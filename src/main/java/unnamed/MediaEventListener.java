package unnamed;

/**
 * Receives media events: a whole event, or a segment's index and time.
 */
public interface MediaEventListener {

    void onEvent(MediaEvent event);

    void onEvent(MediaSegmentId segmentId, int index, long timestamp);
}
