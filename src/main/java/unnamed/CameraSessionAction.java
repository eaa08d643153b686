package unnamed;

/** Work run on an open camera session. */
public interface CameraSessionAction {
    void triggerAutoFocus(CameraSession session);
}
