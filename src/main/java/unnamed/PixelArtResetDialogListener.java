package unnamed;

import android.content.DialogInterface;

/**
 * The pixel art reset dialog's buttons: {@code 7} runs the reset, {@code 8} cancels it and shows
 * the grid size in force again.
 */
public final class PixelArtResetDialogListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final byte kind;

    public PixelArtResetDialogListener(ResetCanvasTask reset, byte kind) {
        this.target = reset;
        this.kind = kind;
    }

    public PixelArtResetDialogListener(PixelArtTool tool, byte kind) {
        this.target = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 7) {
            ((ResetCanvasTask) target).run();
        } else {
            ((PixelArtTool) target).rebuildOptions();
        }
    }
}
