package unnamed;

/**
 * One row of the app picker's extra sections: an entry whose id (such as "launcher_tool:NAME")
 * stands as its package, or a section heading, which has no package.
 */
public final class PickerItem {

    /** The entry's id, or null for a heading. */
    public final String pkg;
    public final String label;

    public PickerItem(String pkg, String label) {
        this.pkg = pkg;
        this.label = label;
    }
}
