package unnamed;

/**
 * Builds a state record: its fields, and the stored state message it edits. copyOnWrite gives the
 * builder a message of its own before an edit, so messages already built stay as they were.
 */
public final class StateBuilder {
    public StateMessage instance = new StateMessage();
    public boolean shared;
    public int priority;
    public long startTime;
    public long endTime;
    public boolean enabled;
    public byte mode;
    public int level;
    public int sizeLimit;
    public String title;
    public String description;
    public String subtitle;
    public String summary;
    public int status;
    public String label;
    public String url;
    public String tag;

    public void copyOnWrite() {
        if (shared) {
            instance = instance.copy();
            shared = false;
        }
    }

    public StateMessage build() {
        shared = true;
        return instance;
    }
}
