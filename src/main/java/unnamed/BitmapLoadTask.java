package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

/**
 * A loading step or a delayed follow-up of the screen it was made for, with two numbers whose
 * meaning depends on kind:
 * 2 collage: loads the first count photos at up to size pixels, then shows them;
 * 3 five letters: the win sound once the winning row has flipped, if that game is still on;
 * 5 a dropped home-screen widget (package, widget id, page) is logged;
 * 6 image resizer: loads count thumbnails of size pixels, then redraws the list;
 * 9 math cages: shows the won result with the time, if that game is still on;
 * 13 widget picker: after it closed, the home screen goes back to the page it showed.
 */
public final class BitmapLoadTask implements Runnable {

    public final Object target;
    public final int first;
    public final int second;
    public final byte kind;

    public BitmapLoadTask(Object target, int first, int second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Decodes the file scaled down by powers of two until its longer side is at most maxSide. */
    public static Bitmap decode(File file, int maxSide) {
        if (!file.isFile()) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError tooLarge) {
            return null;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                BitmapGridView view = (BitmapGridView) target;
                Bitmap[] loaded = new Bitmap[first];
                for (int i = 0; i < first; i++) loaded[i] = decode(view.cellFile(i), second);
                view.post(() -> {
                    // A load that another change of the photo count has overtaken is dropped.
                    if (view.count != first) return;
                    System.arraycopy(loaded, 0, view.bitmaps, 0, first);
                    view.strip.invalidate();
                });
                return;
            }
            case 3: {
                FiveLettersView view = (FiveLettersView) target;
                if (view.generation == first) view.playEffect(SoundEffect.WIN);
                return;
            }
            case 5: {
                Bundle params = new Bundle();
                params.putString("package", (String) target);
                params.putInt("page", second);
                Analytics2.logEvent("home_widget_dropped", params);
                return;
            }
            case 6: {
                ImageResizePanel panel = (ImageResizePanel) target;
                Bitmap[] loaded = new Bitmap[first];
                for (int i = 0; i < first; i++) loaded[i] = decode(panel.sourceFile(i), second);
                panel.post(() -> {
                    if (panel.imageCount != first) return;
                    System.arraycopy(loaded, 0, panel.thumbnails, 0, first);
                    panel.buildImageList();
                });
                return;
            }
            case 9: {
                MathCagesView view = (MathCagesView) target;
                if (view.generation != first) return;
                int seconds = second;
                view.showResult(seconds, view.getContext().getString(R.string.game_won),
                        String.format(java.util.Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60),
                        SoundEffect.WIN);
                return;
            }
            default: {
                WidgetPickerDialog dialog = (WidgetPickerDialog) target;
                if (first >= 0 && first < second) dialog.activity.viewPager.setCurrentItem(first);
            }
        }
    }
}
