package unnamed;

/** A fragment as its manager's store sees it: its unique id, and whether it is added and retained. */
public class FragmentRecord {

    /** The fragment's own fragment manager: its store of child fragments. */
    public static final class ChildManager {
        public final LauncherDataStore store = new LauncherDataStore((byte) 0);
    }

    public final String who;
    public boolean added;
    public boolean retainInstance;
    public final ChildManager childManager = new ChildManager();

    public FragmentRecord(String who) {
        this.who = who;
    }
}
