package unnamed;

/** One note of the notes tool. */
public class NoteEntry {
    public long id;
    public String title = "";
    public String body = "";
    public int color;
}
