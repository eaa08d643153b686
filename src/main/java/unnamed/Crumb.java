package unnamed;

/** One breadcrumb of the file list's path bar: its label and what a tap does (null for none). */
public final class Crumb {
    public final String label;
    public final Runnable action;

    public Crumb(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }
}
