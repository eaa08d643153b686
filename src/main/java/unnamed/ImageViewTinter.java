/*
 * Decides how to colour icons in ImageViews. applyColorFilter renders each drawable small, judges
 * whether it is a large, opaque, varied shape with uniform inner edges, and caches that verdict
 * per ConstantState. It then either sets a plain colour filter or calls applyTint. applyTint
 * records, per view in weakly keyed maps, the original drawable, the tinted drawable and a theme
 * key, and submits a TintTask to the shared executor only when the key changes. createAccentFilter
 * derives the accent filter colour from the activity's theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ImageViewTinter {
  /**
   * Per-channel difference above which an opaque pixel counts as differing from the icon's average
   * colour.
   */
  private static final int CONTRAST_THRESHOLD = 48;
  private static final int UNIFORMITY_THRESHOLD = 40;
  /**
   * Alpha at or above this marks a pixel as opaque in every pixel scan.
   */
  private static final int MONOCHROME_MIN_ALPHA = 200;
  private static final float LIGHTNESS_THRESHOLD = 0.62f;
  private static final int DARK_FALLBACK_COLOR = -13421770;
  private static final int DARK_FALLBACK_COLOR_2 = -15658733;
  /**
   * Keyed by Drawable.ConstantState, so drawables sharing a state reuse one analysis result; weak
   * keys let entries go with their drawables.
   */
  public static final WeakHashMap lightnessCache;
  /**
   * Maps each ImageView to its TintState, weakly, so views that are gone drop out.
   */
  public static final WeakHashMap tintedViewCache;
  /** The pending icon request of each view, so a late result is only shown on its own view. */
  public static final WeakHashMap pendingLoads;
  public static final ThreadPoolExecutor executor;
  public static final Handler mainHandler;

  static {
    lightnessCache = new WeakHashMap();
    tintedViewCache = new WeakHashMap();
    executor = ExecutorFactory.create(1, null);
    mainHandler = new Handler(Looper.getMainLooper());
    pendingLoads = new WeakHashMap();
    new WeakHashMap();
  }

  public static PorterDuffColorFilter createAccentFilter(MainActivity activity) {
    ThemeConfig config = ThemeProvider.fromActivity(activity);
    if (!config.hasAccent()) {
      return null;
    }
    float[] hsv = new float[3];
    boolean isDark = config.dark;
    int result;
    // Dark themes take the theme hue and lift saturation into 0.3..0.9, so saturation 0.5 becomes
    // 0.6, with brightness fixed at 0.62.
    if (isDark) {
      hsv[0] = config.hue;
      hsv[1] = config.saturation * 0.6F + 0.3F;
      hsv[2] = LIGHTNESS_THRESHOLD;
      result = Color.HSVToColor(hsv);
    } else {
      int colorA = ColorMath.primaryColor(config);
      int colorB = ColorMath.secondaryColor(config);
      // Light themes average the two theme colours and cap the HSV brightness at 0.62, which keeps
      // the accent from getting too light.
      int averaged = isDark ? averageColor(DARK_FALLBACK_COLOR, DARK_FALLBACK_COLOR_2) : averageColor(colorA, colorB);
      Color.colorToHSV(averaged, hsv);
      hsv[2] = Math.min(hsv[2], LIGHTNESS_THRESHOLD);
      result = Color.HSVToColor(hsv);
    }
    // SRC_IN keeps each pixel's alpha and replaces its colour with the accent colour.
    return new PorterDuffColorFilter(result, PorterDuff.Mode.SRC_IN);
  }

  public static int averageColor(int first, int second) {
    int redFirst = Color.red(first);
    int redSecond = Color.red(second);
    int greenFirst = Color.green(first);
    int greenSecond = Color.green(second);
    int blueFirst = Color.blue(first);
    int blueSecond = Color.blue(second);
    // Integer halving truncates: red values 200 and 101 average to 150.
    int red = (redFirst + redSecond) / 2;
    int green = (greenFirst + greenSecond) / 2;
    int blue = (blueFirst + blueSecond) / 2;
    return Color.rgb(red, green, blue);
  }

  public static void applyTint(ImageView view, boolean light) {
    if (view != null) {
      WeakHashMap cache = tintedViewCache;
      TintState state = (TintState) cache.get(view);
      if (state == null) {
        state = new TintState();
        cache.put(view, state);
      }

      // When the view shows something other than the drawable this class produced, that drawable
      // becomes the new original and the old key is dropped so it is tinted afresh.
      Drawable drawable = view.getDrawable();
      Drawable tinted = state.tinted;
      if (tinted == null || drawable != tinted) {
        state.original = drawable;
        state.tinted = null;
        state.key = null;
      }

      ThemeConfig config = ThemeProvider.fromContext(view.getContext());
      // With a neutral theme or no drawable, any tinted drawable is swapped back for the original
      // and the state is cleared.
      if (config.isNeutral() || state.original == null) {
        if (state.tinted != null) {
          view.setImageDrawable(state.original);
        }

        state.tinted = null;
        state.key = null;
        return;
      }

      // The key joins the theme key with 'l' or 'd' from the light flag, so one theme yields two
      // distinct tints.
      String key = new StringBuilder(config.themeKey()).append(light ? 'l' : 'd').toString();
      // The key is stored before the task runs, so repeated calls for the same theme and mode do
      // not queue another TintTask.
      if (!key.equals(state.key)) {
        state.key = key;
        Drawable original = state.original;
        Context applicationContext = view.getContext().getApplicationContext();
        // The task gets the application context rather than the view's, along with the view and
        // the key.
        TintTask task = new TintTask(applicationContext, original, light, view, key);
        executor.execute(task);
      }
    }
  }

  // Largest per-channel difference between two RGB colors.
  public static int colorDistance(int first, int second) {
    // Example: colours that differ by 50 in red and by 10 in blue give 50.
    return Math.max(Math.abs((first >> 16 & 255) - (second >> 16 & 255)),
        Math.max(Math.abs((first >> 8 & 255) - (second >> 8 & 255)), Math.abs((first & 255) - (second & 255))));
  }

  // Checks that a run of pixels in the 48x48 grid is opaque and changes little from pixel to pixel.
  public static boolean isUniformLine(int[] pixels, int x, int y, int stepX, int stepY, int length) {
    int step = 0;
    int previous = 0;

    while (step < length) {
      // The index walks row y rightward when stepX is 1 and stepY is 0, or column x downward when
      // stepX is 0 and stepY is 1; callers must keep the run inside the 48x48 grid.
      int pixel = pixels[step * stepX + ((step * stepY + y) * 48 + x)];
      if (pixel >>> 24 < MONOCHROME_MIN_ALPHA) {
        return false;
      }

      // Each pixel is compared only with the one before it, so a slow gradient can pass while a
      // sharp step fails.
      if (step > 0 && colorDistance(pixel, previous) > UNIFORMITY_THRESHOLD) {
        return false;
      }

      ++step;
      previous = pixel;
    }

    return true;
  }

  // Renders the drawable at 48x48 and tells whether it is a large, varied shape whose
  // inner horizontal and vertical lines near the edges are opaque and uniform.
  public static boolean hasSolidBackground(Drawable drawable, Drawable.ConstantState state) {
    Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
    Drawable target;
    // With a constant state, a fresh mutated copy is drawn and the original is left untouched.
    // Without one, the original itself is drawn, so its filter and bounds are saved and restored
    // around the draw.
    if (state != null) {
      target = state.newDrawable().mutate();
    } else {
      target = drawable;
    }

    ColorFilter filter;
    if (state != null) {
      filter = null;
    } else {
      filter = target.getColorFilter();
    }

    Rect bounds = new Rect(target.getBounds());
    target.setColorFilter((ColorFilter) null);
    target.setBounds(0, 0, 48, 48);
    Canvas canvas = new Canvas(bitmap);
    target.draw(canvas);
    target.setBounds(bounds);
    if (filter != null) {
      target.setColorFilter(filter);
    }

    int[] pixels = new int[2304];
    bitmap.getPixels(pixels, 0, 48, 0, 0, 48, 48);
    bitmap.recycle();
    int maxX = -1;
    long redSum = 0L;
    int minX = 48;
    int minY = 48;
    int maxY = -1;
    long greenSum = 0L;
    long blueSum = 0L;
    int opaqueCount = 0;

    // Opaque pixels build a bounding box and the colour sums for the average.
    for (int index = 0; index < 2304; index++) {
      if (pixels[index] >>> 24 >= MONOCHROME_MIN_ALPHA) {
        int x = index % 48;
        int y = index / 48;
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
        opaqueCount++;
        int pixel = pixels[index];
        redSum += (long) (pixel >> 16 & 255);
        greenSum += (long) (pixel >> 8 & 255);
        blueSum += (long) (pixel & 255);
      }
    }

    int width = maxX - minX + 1;
    int height = maxY - minY + 1;
    // The opaque box must reach 16 pixels in both directions, a third of the grid.
    if (opaqueCount != 0 && width >= 16 && height >= 16) {
      long count = opaqueCount;
      int average = Color.rgb((int) (redSum / count), (int) (greenSum / count), (int) (blueSum / count));
      int distinctCount = 0;

      for (int index = 0; index < 2304; index++) {
        int pixel = pixels[index];
        if (pixel >>> 24 >= MONOCHROME_MIN_ALPHA && colorDistance(pixel, average) > CONTRAST_THRESHOLD) {
          distinctCount++;
        }
      }

      // At least 8% of the opaque pixels must differ from the average by more than 48 in some
      // channel; 100 opaque pixels need 8 such pixels.
      if (!(distinctCount < opaqueCount * 0.08F)) {
        int insetX = PrefsUtil.scaleAtLeast(width, 0.08F, 1);
        int insetY = PrefsUtil.scaleAtLeast(height, 0.08F, 1);
        // The scanned lines cover the middle half of the box, so width 40 gives 20 pixels starting
        // at minX+10. They are set in from the box edges by the insets from
        // PrefsUtil.scaleAtLeast.
        int startX = width / 4 + minX;
        int halfWidth = width / 2;
        if (isUniformLine(pixels, startX, minY + insetY, 1, 0, halfWidth) && isUniformLine(pixels, startX, maxY - insetY, 1, 0, halfWidth)) {
          int startY = height / 4 + minY;
          int halfHeight = height / 2;
          if (isUniformLine(pixels, minX + insetX, startY, 0, 1, halfHeight) && isUniformLine(pixels, maxX - insetX, startY, 0, 1, halfHeight)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  public static void applyColorFilter(ImageView view, PorterDuffColorFilter filter, PorterDuffColorFilter fallbackFilter, boolean light) {
    if (view != null) {
      Drawable drawable = view.getDrawable();
      WeakHashMap viewCache = tintedViewCache;
      TintState state = (TintState) viewCache.get(view);
      if (state != null) {
        Drawable tinted = state.tinted;
        // A tinted drawable set by applyTint is swapped for its original, so the analysis sees the
        // untinted icon.
        if (tinted != null && drawable == tinted) {
          drawable = state.original;
        }
      }

      boolean solid = false;
      if (drawable != null) {
        // getCurrent narrows a container drawable to the one it currently shows.
        if (drawable.getCurrent() != null) {
          drawable = drawable.getCurrent();
        }

        Drawable.ConstantState constantState = drawable.getConstantState();
        WeakHashMap cache = lightnessCache;
        Boolean cached;
        if (constantState != null && (cached = (Boolean) cache.get(constantState)) != null) {
          solid = cached;
        } else {
          // A drawing or memory failure leaves solid false. A drawable with no constant state is
          // never cached and is analysed on every call.
          try {
            solid = hasSolidBackground(drawable, constantState);
          } catch (RuntimeException | OutOfMemoryError ignored) {
            // A drawable that cannot be analysed is treated as not solid.
          }

          if (constantState != null) {
            cache.put(constantState, solid);
          }
        }
      }

      if (!solid) {
        // When the icon is not solid, any tinting is undone, restoring the original only if the
        // view still shows this class's tinted drawable, and then the first non-null filter is
        // applied.
        TintState removed = (TintState) viewCache.remove(view);
        if (removed != null && removed.tinted != null && view.getDrawable() == removed.tinted) {
          view.setImageDrawable(removed.original);
        }

        if (filter != null) {
          view.setColorFilter(filter);
        } else if (fallbackFilter != null) {
          view.setColorFilter(fallbackFilter);
        } else {
          view.clearColorFilter();
        }
      } else {
        // When the icon is solid, the filter is cleared so the tint alone colours it. A neutral
        // theme is the exception: applyTint only restores the original, so the fallback filter is
        // used instead.
        view.clearColorFilter();
        applyTint(view, light);
        if (ThemeProvider.fromContext(view.getContext()).isNeutral()) {
          if (fallbackFilter != null) {
            view.setColorFilter(fallbackFilter);
          } else {
            view.clearColorFilter();
          }
        }
      }
    }
  }
}
