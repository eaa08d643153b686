package unnamed;

/**
 * One of the launcher's own widgets in the widget picker: its name, preview image, height,
 * widget id, whether adding it asks for the widgets unlock first (needsPermission), whether it
 * is a system widget kept once for all pages (isSystem, the music widgets), and the picker group
 * it is listed under.
 */
public final class IconSource {
    public final int labelRes;
    public final int resId;
    public final int heightDp;
    public final int typeId;
    public final boolean needsPermission;
    public final boolean isSystem;
    public final int group;

    public IconSource(int labelRes, int resId, int heightDp, int typeId, boolean needsPermission,
            boolean isSystem, int group) {
        this.labelRes = labelRes;
        this.resId = resId;
        this.heightDp = heightDp;
        this.typeId = typeId;
        this.needsPermission = needsPermission;
        this.isSystem = isSystem;
        this.group = group;
    }
}
