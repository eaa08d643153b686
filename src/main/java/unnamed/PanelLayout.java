package unnamed;

import android.widget.LinearLayout;

import com.calroro.computerlauncher2.activity.MainActivity;

/** The customize panel's card, holding its header, style row, sliders and mode row. */
public final class PanelLayout extends LinearLayout {
    public final CustomizePanel owner;

    public PanelLayout(CustomizePanel owner, MainActivity activity) {
        super(activity);
        this.owner = owner;
    }
}
