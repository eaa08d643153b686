/*
 * Picks an icon from another app's launcher activity, renders it at iconSize and posts shaped and
 * dressed versions of it to the UI thread. run() queries launcher activities and skips this app's
 * own package. For each candidate whose icon BitmapUtils.lookupIcon cannot find, it takes the
 * first icon that is not adaptive, or else keeps the first adaptive icon as a fallback. With
 * neither, it uses this app's own icon. iconHost renders the chosen drawable, and HomeIconLoader
 * builds the two variants from it. If any step fails, nothing is posted and the listener is not
 * reached.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

import java.util.Iterator;

public final class IconLoadTask implements Runnable {
    public final IconHost iconHost;
    public final int iconSize;
    public final Bitmap sourceBitmap;
    public final Bitmap foregroundBitmap;
    public final Bitmap maskBitmap;
    public final float scale;
    public final BoundAction listener;

    public IconLoadTask(IconHost iconHost, int iconSize, Bitmap sourceBitmap, Bitmap foregroundBitmap, Bitmap maskBitmap, float scale, BoundAction listener) {
        this.iconHost = iconHost;
        this.iconSize = iconSize;
        this.sourceBitmap = sourceBitmap;
        this.foregroundBitmap = foregroundBitmap;
        this.maskBitmap = maskBitmap;
        this.scale = scale;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The cast sits outside the try, so a context that is not an Activity throws out of run()
        // instead of being swallowed.
        Activity activity = (Activity) this.iconHost.context;
        PackageManager pm = activity.getPackageManager();
        int count = 0;
        Bitmap result = null;
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            Iterator<ResolveInfo> iterator = pm.queryIntentActivities(intent, 0).iterator();
            Drawable fallback = null;
            boolean found = false;
            // The loop ends at the first non-adaptive icon, so a later adaptive icon never
            // replaces it.
            while (iterator.hasNext() && !found) {
                ResolveInfo info = iterator.next();
                ActivityInfo ai = info.activityInfo;
                if (ai != null && !activity.getPackageName().equals(ai.packageName)) {
                    // Only the first 40 foreign launcher activities are inspected.
                    if (count >= 40) {
                        break;
                    }
                    count++;
                    // Only activities for which lookupIcon returns null are considered, and each
                    // one counts toward the limit of 40.
                    if (BitmapUtils.lookupIcon(this.iconSize, activity, ai.packageName, ai.name) == null) {
                        Drawable obj = info.activityInfo.loadIcon(pm);
                        if (obj != null) {
                            if (!(obj instanceof AdaptiveIconDrawable)) {
                                result = this.iconHost.renderIcon(obj, this.iconSize);
                                found = true;
                            } else if (fallback == null) {
                                fallback = obj;
                            }
                        }
                    }
                }
            }
            if (!found) {
                if (fallback != null) {
                    result = this.iconHost.renderIcon(fallback, this.iconSize);
                } else {
                    // getApplicationIcon throws for an unknown package, and the catch below
                    // absorbs that, leaving result null.
                    result = this.iconHost.renderIcon(pm.getApplicationIcon(activity.getPackageName()), this.iconSize);
                }
            }
        } catch (Exception e) {
            // Icon lookup is best effort; failures leave no icon.
        }
        
        if (result != null) {
            Bitmap sourceBmp = this.sourceBitmap;
            // Both variants read the source bitmap, so a recycled source skips all further work.
            if (!sourceBmp.isRecycled()) {
                Bitmap adaptive = null;
                Bitmap legacy = null;
                boolean failed = false;
                try {
                    adaptive = HomeIconLoader.shapeIcon(activity, result, sourceBmp, this.iconSize);
                    legacy = HomeIconLoader.dressIcon(activity, result, sourceBmp, this.maskBitmap, this.foregroundBitmap, this.scale, this.iconSize);
                } catch (RuntimeException e) {
                    // A failure in either variant drops both, so the dispatcher only ever receives
                    // a complete set.
                    failed = true;
                }
                if (!failed) {
                    // All three bitmaps are handed to the UI thread together through a dispatcher
                    // of kind 8.
                    activity.runOnUiThread(new TaskDispatcher(this.iconHost, this.listener, result, adaptive, legacy, (byte) 8));
                }
            }
        }
    }
}
