package unnamed;

/** A recently opened file: its name, path and when it was opened (epoch millis). */
public class RecentFileItem {
    public int position;
    public String name;
    public String path;
    public long time;
}
