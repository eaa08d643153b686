/*
 * Handles clicks for several buttons of a TracingToolView, with the mode passed at construction
 * choosing the action. Modes 0 and 4 ask the activity to pick an image, and 1 to pick a logo. Mode
 * 2 sets options2.position to 9, saves, rebuilds the controls and redraws the container. Mode 3
 * starts a background export, and any other mode runs the save-destination flow. Every path that
 * reaches the activity casts the view's context to ToolActivity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

public final class ToolButtonClickListener implements View.OnClickListener {
    public final byte mode;
    public final TracingToolView owner;

    public ToolButtonClickListener(TracingToolView tracingToolView, byte b) {
        this.mode = b;
        this.owner = tracingToolView;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        TracingToolView tracingToolView = this.owner;
        switch (b) {
            case 0:
                ((ToolActivity) tracingToolView.getContext()).pickImage(3401);
                return;
            case 1:
                ((ToolActivity) tracingToolView.getContext()).pickLogo(3402);
                return;
            case 2:
                tracingToolView.options2.position = 9;
                tracingToolView.saveSettings();
                tracingToolView.buildControls();
                ((PhotoKitGridView) tracingToolView.container).invalidate();
                return;
            case 3:
                // Nothing happens unless canExport() allows it. The background task gets
                // options2.copy() plus the current setIndex and logo, captured at click time.
                if (tracingToolView.canExport()) {
                    tracingToolView.picking = true;
                    WatermarkOptions options = tracingToolView.options2.copy();
                    FileUtils.runAsync(new DeferredAction2(tracingToolView, tracingToolView.setIndex, options, tracingToolView.logo2, (ToolActivity) tracingToolView.getContext(), (byte) 13));
                    return;
                }
                return;
            case 4:
                ((ToolActivity) tracingToolView.getContext()).pickImage(3401);
                return;
            default:
                if (tracingToolView.canExport()) {
                    // With setIndex 1 a single JPEG document is created under a generated name.
                    // Otherwise a toast asks for a folder and a document-tree picker is launched.
                    // Each request code is what the activity result is matched against.
                    if (tracingToolView.setIndex == 1) {
                        ((ToolActivity) tracingToolView.getContext()).createDocument(FileUtils.createFileName("Watermark", "jpg"), 3404, "image/jpeg");
                    } else {
                        FileUtils.showToast(tracingToolView.getContext(), R.string.ap_watermark_pick_folder);
                        ((ToolActivity) tracingToolView.getContext()).launchForResult(3403, new Intent("android.intent.action.OPEN_DOCUMENT_TREE").addFlags(3), false);
                    }
                }
                return;
        }
    }
}
