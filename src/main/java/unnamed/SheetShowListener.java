package unnamed;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the bottom sheet fully as it appears, so long menus need no drag before they show.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final byte kind;
    public final BottomSheetDialog sheet;

    public SheetShowListener(BottomSheetDialog sheet, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
