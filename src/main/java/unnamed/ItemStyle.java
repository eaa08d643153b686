package unnamed;

/** How the items of a shortcut list are drawn. */
public interface ItemStyle {
    ItemStyleCompanion Companion = new ItemStyleCompanion();
}
