package unnamed;

/** The measured layout of a lazy list: host is told each time its items are placed again. */
public final class ListLayout {
    /** Counts how many times the list was placed, so that readers see each new placement. */
    public static final class Host {
        public int placements;

        public void refresh() {
            placements++;
        }
    }

    public final Host host = new Host();
}
