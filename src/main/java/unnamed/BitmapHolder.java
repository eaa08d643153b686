package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * The launcher activity that a loaded wallpaper bitmap is applied to.
 */
public class BitmapHolder {
    public MainActivity activity;
}
