package unnamed;

/** How one item of a shortcut list is drawn instead of the list's style. */
public interface ItemOverride {
    ItemOverrideCompanion Companion = new ItemOverrideCompanion();
}
