package unnamed;

import android.view.View;

/** The tuner's A4 buttons: {@code 0} lowers the reference by 1 Hz, {@code 1} raises it. */
public final class A4StepListener implements View.OnClickListener {

    public final TunerPanel panel;
    public final byte kind;

    public A4StepListener(TunerPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        panel.setA4(panel.referenceA4 + (kind == 0 ? -1 : 1));
    }
}
