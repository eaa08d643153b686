package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the bottom sheet once one of its rows has been chosen.
 */
public final class SheetDismissAction implements Runnable {
    public final byte kind;
    public final BottomSheetDialog sheet;

    public SheetDismissAction(BottomSheetDialog sheet, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        LauncherUtil.dismissDialog(sheet);
    }
}
