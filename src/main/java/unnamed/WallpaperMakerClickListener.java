/*
 * Dispatches clicks for the wallpaper maker's buttons on a BitmapView, with action choosing the
 * button: set-as dialog, undo, refresh, save to storage, save-as request and random reseed. Cases
 * 3 and 4 cast the view's context to ToolActivity, so the view must live inside one or they throw
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.Random;

public final class WallpaperMakerClickListener implements View.OnClickListener {
    public final byte action;
    public final BitmapView host;

    public WallpaperMakerClickListener(BitmapView bitmapView, byte action) {
        this.action = action;
        this.host = bitmapView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        BitmapView bitmapView = this.host;
        switch (b) {
            case 0:
                Context context = bitmapView.getContext();
                CharSequence[] options = EditorUiFactory.getStrings(context, R.string.ap_wallpaper_maker_home, R.string.ap_wallpaper_maker_lock, R.string.ap_wallpaper_maker_both);
                AlertDialogBuilder builder = DialogFactory.create(context);
                builder.setTitle(R.string.ap_wallpaper_maker_set);
                // The chosen item index goes to a BudgetClearListener with code 14; the cancel
                // button has no listener.
                builder.setItems(options, new BudgetClearListener(bitmapView, (byte) 14));
                builder.setNegativeButton(R.string.ap_photokit_cancel, null);
                builder.show();
                return;
            case 1:
                ArrayList history = bitmapView.undoStack;
                // Undo needs a stored entry: it rebuilds currentSource from the string
                // LayoutFactory.removeFromEnd takes from undoStack, then updates controls, history
                // buttons and drawing in that order; an empty stack does nothing.
                if (!history.isEmpty()) {
                    bitmapView.currentSource = WallpaperSource.fromString((String) LayoutFactory.removeFromEnd(1, history));
                    bitmapView.updateControls();
                    bitmapView.updateHistoryButtons();
                    bitmapView.redraw();
                    return;
                }
                return;
            case 2:
                bitmapView.refresh();
                return;
            case 3:
                WallpaperSource saveSource = bitmapView.buildSource();
                // Saves as PNG with quality argument 100 under the wallpaper_maker name, handing
                // the source built just now to WallpaperSaveCallback.
                FileUtils.saveBitmap((ToolActivity) bitmapView.getContext(), "wallpaper_maker", new WallpaperSaveCallback(bitmapView, saveSource, (byte) 1), Bitmap.CompressFormat.PNG, 100);
                return;
            case 4:
                ((ToolActivity) bitmapView.getContext()).requestSaveFile(FileUtils.buildFileName("Wallpaper", "png"), 3601, "image/png");
                return;
            case 5:
                WallpaperSource source = bitmapView.buildSource();
                // Only the seed changes; the rest of the freshly built source is kept before it is
                // applied.
                source.seed = new Random().nextLong();
                bitmapView.applySource(source);
                return;
            default:
                bitmapView.refresh();
                return;
        }
    }
}
