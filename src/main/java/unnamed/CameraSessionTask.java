package unnamed;

/** A change to a running camera session's capture request, run on the session's thread. */
public interface CameraSessionTask {
    void configure(CameraSession session);
}
