/*
 * A single dialog click listener whose kind picks what a press does, with target cast to the type
 * that kind expects. Kind 14 hands off to setWallpaper, which blocks repeat presses through the
 * view's busy flag and renders and sets the wallpaper on a background thread. It then posts the
 * outcome back to the view. Any other kind, including 2, does nothing.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.calroro.computerlauncher2.activity.ThemeDetailActivity;

/**
 * Dialog buttons. 1: the confirmed task runs. 2: cancelled, nothing to do. 4: the money tracker's
 * budget is removed. 12: the theme is applied. 14: the wallpaper maker's picture becomes the
 * wallpaper of the home screen (0), the lock screen (1) or both (2).
 */
public final class BudgetClearListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte kind;

    public BudgetClearListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // target must match kind; a mismatched pair fails with ClassCastException at the cast.
        switch (kind) {
            case 1:
                ((Runnable) target).run();
                return;
            case 4: {
                ExpenseScreen screen = (ExpenseScreen) target;
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // refresh() already sees the budget gone.
                screen.prefs.edit().remove("budget").apply();
                screen.refresh();
                return;
            }
            case 12:
                ((ThemeDetailActivity) target).applyTheme();
                return;
            case 14:
                setWallpaper((BitmapView) target, which);
                return;
            default:
                return;
        }
    }

    private static void setWallpaper(final BitmapView view, int which) {
        // busy stops a second press from starting another render while one is still in progress.
        if (view.busy) {
            return;
        }
        view.busy = true;
        // The application context is taken here, on the caller's thread, so the background job
        // needs neither the view's own context nor a later lookup.
        final Context context = view.getContext().getApplicationContext();
        final WallpaperSource source = view.getSource();
        // which picks the screens: 0 gives FLAG_SYSTEM, 1 gives FLAG_LOCK, and any other value,
        // such as 2, gives both flags OR-ed together.
        final int flags = which == 0 ? WallpaperManager.FLAG_SYSTEM
                : which == 1 ? WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        FileUtils.runInBackground(() -> {
            boolean ok = false;
            try {
                Bitmap bitmap = view.renderBitmap(source);
                if (bitmap != null) {
                    // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                    // backed up.
                    WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, flags);
                    ok = true;
                }
            } catch (Exception | OutOfMemoryError e) {
                ok = false;
            }
            // The result goes back through view.post so it is handled on the view's thread; a null
            // bitmap reports false, just as an exception does.
            view.post(new DeferredAction3((byte) 5, (Object) view, context, ok));
        });
    }
}
