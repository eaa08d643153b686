package unnamed;

import android.view.View;

/**
 * The calculator's yearly ({@code 0}) and monthly ({@code 1}) options: the choice goes into the
 * shared flag, and the given tasks redraw the options and the results.
 */
public final class ModeToggleListener implements View.OnClickListener {

    public final ValueFormatter formatter;
    public final boolean[] yearly;
    public final Runnable[] refresh;
    public final byte kind;

    public ModeToggleListener(ValueFormatter formatter, boolean[] yearly, Runnable[] refresh, byte kind) {
        this.formatter = formatter;
        this.yearly = yearly;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean choice = kind == 0;
        if (yearly[0] == choice) {
            return;
        }
        yearly[0] = choice;
        for (Runnable task : refresh) {
            if (task != null) {
                task.run();
            }
        }
    }
}
