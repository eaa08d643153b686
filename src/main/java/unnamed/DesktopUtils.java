/*
 * Converts between dp and pixels with the display density, reads the screen size, checks whether a
 * package is installed, and builds desktop icon bitmaps. getAppsBitmap finds an item's icon
 * through its user profile or the package manager and turns it into a bitmap via
 * DesktopPageHelper; getCroppedBitmap can then cut a bitmap to a circle. No method keeps state
 * between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.DisplayMetrics;

import java.util.List;

import desktop.Entity.ViewItem;

/**
 * Screen sizes, dp conversions and app icons for the desktop.
 */
public final class DesktopUtils {
    private DesktopUtils() {
    }

    /**
     * Multiplies by the density without rounding: at density 2.75, 16 dp gives 44.0 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The inverse of convertDpToPixel: at density 2.75, 44 px gives 16.0 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The screen height in pixels when height is true, else its width.
     */
    public static int getHeightOrWidth(Activity activity, boolean height) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return height ? metrics.heightPixels : metrics.widthPixels;
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        // A null package counts as not installed and never reaches the package manager.
        if (pkg == null) {
            return false;
        }
        try {
            // Reaching the return means the lookup found the package; NameNotFoundException means
            // it is absent.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The launcher icon of the item's activity (pkg and infoName) for the item's profile, or the
     * package's icon when that activity is not found; null when the package is gone.
     */
    public static Bitmap getAppsBitmap(Context context, ViewItem item) {
        Drawable icon = null;
        try {
            // The profile route is taken only for another user's items that carry a serial number.
            // Long.parseLong throws on a non-numeric userId, and the outer catch turns that into a
            // null result.
            if (!item.isCurrentUser && item.userId != null && !item.userId.isEmpty()) {
                UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
                UserHandle user = userManager.getUserForSerialNumber(Long.parseLong(item.userId));
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (user != null && launcherApps != null) {
                    List<LauncherActivityInfo> activities = launcherApps.getActivityList(item.pkg, user);
                    for (LauncherActivityInfo info : activities) {
                        // A null infoName takes the package's first launcher activity; otherwise
                        // the class name must match exactly.
                        if (item.infoName == null || info.getName().equals(item.infoName)) {
                            // Density 0 leaves the choice of density to the system, and the icon
                            // carries the profile badge.
                            icon = info.getBadgedIcon(0);
                            break;
                        }
                    }
                }
            }
            PackageManager pm = context.getPackageManager();
            // Falls back to the named activity's icon. A missing activity is swallowed here so
            // that the application icon can still be tried.
            if (icon == null && item.infoName != null && !item.infoName.isEmpty()) {
                try {
                    icon = pm.getActivityIcon(new ComponentName(item.pkg, item.infoName));
                } catch (PackageManager.NameNotFoundException e) {
                    icon = null;
                }
            }
            if (icon == null) {
                // Throws NameNotFoundException when the package is gone, which the catch below
                // turns into null.
                icon = pm.getApplicationIcon(item.pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return DesktopPageHelper.drawableToBitmap(context, icon);
    }

    /**
     * Cuts the bitmap to the largest centred circle; null stays null.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The square's side is the shorter edge: a 120x80 bitmap gives 80, cut from left 20 and
        // top 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first, so SRC_IN keeps the bitmap's pixels only inside it and the
        // corners stay transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
