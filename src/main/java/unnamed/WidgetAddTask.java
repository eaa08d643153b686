package unnamed;

/** Adds the chosen widget once the launcher may place widgets (run after the permission is granted). */
public final class WidgetAddTask implements Runnable {
    public final WidgetPickerDialog dialog;
    public final IconSource widget;
    public final byte kind;

    public WidgetAddTask(WidgetPickerDialog dialog, IconSource widget, byte kind) {
        this.dialog = dialog;
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.addWidget(widget);
    }
}
