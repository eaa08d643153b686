package unnamed;

/** Told whether the recorder is busy, so its screen can show it. */
public interface VisibilityListener {
    void postVisibility(boolean visible);
}
