package unnamed;

/** Waits. */
public final class Timing {
    private Timing() {
    }

    /** Waits ms milliseconds (none for 0 or less); an interrupt ends the wait early and stays set. */
    public static void pause(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
