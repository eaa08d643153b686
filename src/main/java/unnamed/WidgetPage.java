package unnamed;

/** A page of the widget gallery: one of the launcher's widgets (source), or the index of an app's widget. */
public final class WidgetPage {
    public final IconSource source;
    public final int index;

    public WidgetPage(IconSource source, int index) {
        this.source = source;
        this.index = index;
    }
}
