package unnamed;

/**
 * Stand-in for the media library's Timeline, whose members go by short names no served version has:
 * a the window count, b fills a window, c the period count, d fills a period, e the index of a
 * period uid, f the uid of a period, g whether it is empty, h and i the next and previous window, j
 * and k the last and first window (-1 for none), o fills a period by its uid. Repeat modes are 0
 * off, 1 one, 2 all.
 */
public abstract class Timeline {
    public abstract int a();

    public abstract TimelineWindow b(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public abstract int c();

    public abstract TimelinePeriod d(int periodIndex, TimelinePeriod period, boolean setIds);

    public abstract int e(Object uid);

    public abstract Object f(int periodIndex);

    public boolean g() {
        return a() == 0;
    }

    public int h(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == j(shuffleModeEnabled)) {
            return repeatMode == 2 ? k(shuffleModeEnabled) : -1;
        }
        return windowIndex + 1;
    }

    public int i(int windowIndex) {
        return windowIndex == k(false) ? -1 : windowIndex - 1;
    }

    public int j(boolean shuffleModeEnabled) {
        return g() ? -1 : a() - 1;
    }

    public int k(boolean shuffleModeEnabled) {
        return g() ? -1 : 0;
    }

    public TimelinePeriod o(Object uid, TimelinePeriod period) {
        return d(e(uid), period, true);
    }
}
