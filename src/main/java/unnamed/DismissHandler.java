package unnamed;

import android.content.DialogInterface;

import com.calroro.computerlauncher2.home.HomeScreenView;

/** When the recycle bin dialog closes (kind 4), the home screen shows the bin as it is now. */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final TaggedHolder holder;
    public final byte kind;

    public DismissHandler(TaggedHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (holder.secondary instanceof HomeScreenView) {
            ((HomeScreenView) holder.secondary).refresh();
        }
    }
}
