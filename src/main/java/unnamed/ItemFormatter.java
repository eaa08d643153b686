package unnamed;

/** Formats the items of a source for a model. */
public final class ItemFormatter {
    public final Source source;
    public final Model model;

    public ItemFormatter(Source source, Model model) {
        this.source = source;
        this.model = model;
    }
}
