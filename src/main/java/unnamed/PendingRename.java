package unnamed;

/** One item of a to-do list: its id, text, whether it is done, and when it is due (0 for never). */
public final class PendingRename {
    public long id;
    public String text;
    public boolean done;
    public long due;
}
