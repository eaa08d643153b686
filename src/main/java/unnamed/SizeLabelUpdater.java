package unnamed;

import android.widget.TextView;

/** Shows the row or column count of matrix {@code index} in its size control. */
public final class SizeLabelUpdater implements Runnable {

    public final PrefsHolder tool;
    public final TextView label;
    public final boolean rows;
    public final int index;
    public final byte kind;

    public SizeLabelUpdater(PrefsHolder tool, TextView label, boolean rows, int index, byte kind) {
        this.tool = tool;
        this.label = label;
        this.rows = rows;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        label.setText(String.valueOf(((int[]) (rows ? tool.dataA : tool.dataB))[index]));
    }
}
