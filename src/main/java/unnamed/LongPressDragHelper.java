package unnamed;

/**
 * Turns a press that is held into a drag: when the long-press delay passes (BackgroundTask4
 * kind 12) and the finger is still down where it started, dragging begins and the host's
 * callback is told where.
 */
public final class LongPressDragHelper {

    /** Whether the finger that started the press is still down and has not moved away. */
    public static final class HoldDetector {
        public boolean holding;

        public final boolean isHolding() {
            return holding;
        }
    }

    public interface Callback {
        void onLongPress(float x, float y);
    }

    /** The view the helper works for, and who hears of its long presses. */
    public static final class Host {
        public Callback callback;
    }

    public final HoldDetector detector = new HoldDetector();
    public final Host host;
    /** The long-press check waiting to run, or null. */
    public Runnable pending;
    public boolean dragging;
    public float startX;
    public float startY;

    public LongPressDragHelper(Host host) {
        this.host = host;
    }
}
