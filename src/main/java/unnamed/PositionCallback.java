package unnamed;

/** Told where a popup goes in its container, once it has been measured. */
public interface PositionCallback {
    void onPosition(int x, int y);
}
