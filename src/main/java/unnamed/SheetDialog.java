package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet dialog whose sheet behaviour is kept in behavior once ensureBehavior has run. */
public class SheetDialog extends BottomSheetDialog {
    public BottomSheetBehavior<FrameLayout> behavior;

    public SheetDialog(Context context) {
        super(context);
    }

    public void ensureBehavior() {
        if (behavior == null) {
            behavior = getBehavior();
        }
    }
}
