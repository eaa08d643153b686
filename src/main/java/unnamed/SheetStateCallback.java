package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Follows the desktop menu's sheet (kind 1): once the sheet is swiped away, its dialog closes. */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DesktopMenuSheet sheet;
    public final byte kind;

    public SheetStateCallback(DesktopMenuSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
