/*
 * Passes a click on a matrix size button to resizeMatrix with a step of -1 for kind 0 and +1 for
 * any other kind, along with the label updater.
 */
package unnamed;

import android.view.View;

/** The minus ({@code 0}) and plus ({@code 1}) buttons of a matrix size control. */
public final class SizeStepListener implements View.OnClickListener {

    public final PrefsHolder tool;
    public final int index;
    public final boolean rows;
    public final SizeLabelUpdater updater;
    public final byte kind;

    public SizeStepListener(PrefsHolder tool, int index, boolean rows, SizeLabelUpdater updater, byte kind) {
        this.tool = tool;
        this.index = index;
        this.rows = rows;
        this.updater = updater;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        tool.resizeMatrix(index, rows, kind == 0 ? -1 : 1, updater);
    }
}
