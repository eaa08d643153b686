package unnamed;

/** Where the work database lives: its log tag, and the files beside it that move with it. */
public final class WorkDbPaths {
    public static final String TAG = "WM-WrkDbPathHelper";
    /** The journal and write-ahead files SQLite keeps next to a database. */
    public static final String[] EXTRA_FILE_SUFFIXES = {"-journal", "-shm", "-wal"};

    private WorkDbPaths() {
    }
}
