package unnamed;

/** An action on an open camera session. */
public interface SessionAction {
    void apply(CameraSession camera);
}
