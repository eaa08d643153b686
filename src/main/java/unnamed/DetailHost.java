package unnamed;

/** What the gallery detail belongs to: the picker, whose sheet it sits on. */
public final class DetailHost {
    public final WidgetPickerDialog picker;

    public DetailHost(WidgetPickerDialog picker) {
        this.picker = picker;
    }
}
