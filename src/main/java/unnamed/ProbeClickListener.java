package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Kind 2: the display check. Each tap shows the next full-screen colour; a tap on the last one
 * closes the dialog and marks the check done.
 */
public final class ProbeClickListener implements View.OnClickListener {
    public final SensorHost host;
    public final int[] index;
    public final int[] colors;
    public final Dialog dialog;
    public final TextView caption;
    public final View swatch;
    public final byte kind;

    public ProbeClickListener(SensorHost host, int[] index, int[] colors, Dialog dialog,
            TextView caption, View swatch, byte kind) {
        this.host = host;
        this.index = index;
        this.colors = colors;
        this.dialog = dialog;
        this.caption = caption;
        this.swatch = swatch;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        index[0]++;
        if (index[0] < colors.length) {
            swatch.setBackgroundColor(colors[index[0]]);
            return;
        }
        dialog.dismiss();
        host.setLoading(caption, true);
    }
}
