/*
 * Renders one home-screen item (app, folder or empty slot) as a label with an icon above it, plus
 * an optional tile background, folder plate and notification dot. The constructor sets text
 * styling and loads the applied font through a static cache shared by every instance. bindItem is
 * the entry point: it copies an item's label, icon, padding, tile colors and badge state into the
 * view, and compares the new item with the previous one to decide whether animations reset or
 * pulse. onDraw then paints the animated folder plate behind the text and the badge dot on top.
 * setFolderPlate drives plateProgress, which onDraw reads.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

public final class DesktopItemView extends TextViewBase {

    /**
     * Path of the font held in cachedFont; when the preference still holds this path, the font is
     * not reloaded.
     */
    public static String cachedFontPath;
    public static Typeface cachedFont;

    public HomeItem item;
    public boolean withPlate;
    public int badgeCount;
    public int badgeColor;

    public final Paint badgePaint;
    public final float density;

    /**
     * Bitmap behind the current top drawable, kept so onDraw can drop the drawable once the bitmap
     * is recycled.
     */
    public Bitmap iconBitmap;

    /**
     * Animation value from 0 (no plate) to 1 (full plate); onDraw skips the plate at 0 or below.
     */
    public float plateProgress;
    public ValueAnimator plateAnimator;
    public Paint platePaint;
    public Paint rimPaint;
    public final RectF plateRect = new RectF();

    public ValueAnimator fadeAnimator;
    /**
     * Scale applied to the badge dot; 1 draws it at full size and is restored whenever the item
     * changes.
     */
    public float labelScale = 1f;
    /** Whether the whole view, not only its icon, counts as the item's bounds when it has a background. */
    public boolean fullBoundsMode;

    public DesktopItemView(Context context) {
        super(context, null);

        density = context.getResources().getDisplayMetrics().density;

        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setStyle(Paint.Style.FILL);

        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setSingleLine(false);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);

        setTextColor(PrefsHelper.getPrefs(context.getApplicationContext())
                .getInt("desktop_app_color_1", Color.WHITE));

        setShadowLayer(dp(2), 0f, dp(1), 0x99000000);

        // the applied font is loaded once and shared until its path changes
        Typeface font = null;
        // Guarded by the class lock because cachedFontPath and cachedFont are static and shared by
        // all instances.
        synchronized (DesktopItemView.class) {
            String fontPath = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                    .getString("applied_font_path", null);
            if (fontPath != null && !fontPath.isEmpty()) {
                // A new path replaces the cached font; a missing file or a load failure caches
                // null, so that path is not retried until it changes.
                if (!fontPath.equals(cachedFontPath)) {
                    cachedFontPath = fontPath;
                    try {
                        cachedFont = new File(fontPath).exists() ? Typeface.createFromFile(fontPath) : null;
                    } catch (Exception e) {
                        cachedFont = null;
                    }
                }
                font = cachedFont;
            } else {
                // With no font applied, the cache is cleared and the view keeps its default
                // typeface.
                cachedFontPath = null;
                cachedFont = null;
            }
        }
        if (font != null) setTypeface(font);

        // icon items are clickable, long-clickable and focusable.
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
        setStateListAnimator(
                AnimatorInflater.loadStateListAnimator(context, R.animator.w11_press));
    }

    public static int computeIconSize(HomeItem item, HomeGrid grid) {
        // Only items spanning more than one cell in both directions get the larger icon: with
        // grid.iconSize 48, a 2x2 item gets round(48 * 1.5) = 72 while a 2x1 item stays 48.
        final boolean multi = item.span.spanX > 1 && item.span.spanY > 1;
        final float factor = multi ? 1.5f : 1f;
        return Math.round(grid.iconSize * factor);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return View.class.getName();
    }

    public HomeItem getItem() { return item; }

    public final void bindItem(HomeItem item, HomeGrid grid, boolean withPlate) {
        // Captures whether this is a rebind of the same item; oldItem is read before the field is
        // overwritten so the badge pulse check further down can compare them.
        if (item != this.item) {
            // a different item: drop the plate animation state.
            if (plateAnimator != null) {
                plateAnimator.cancel();
                plateAnimator = null;
            }
            plateProgress = 0f;
        }
        final HomeItem oldItem = this.item;
        this.item = item;
        this.withPlate = withPlate;

        setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.textSize);

        // Empty slots show nothing, lose their badge and animation, and stop taking clicks, long
        // clicks and focus.
        if (item.isEmptySlot()) {
            setText(null);
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
            setContentDescription(null);
            setBackground(null);
            badgeCount = 0;
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
                fadeAnimator = null;
            }
            labelScale = 1f;
            setClickable(false);
            setLongClickable(false);
            setFocusable(false);
            LaunchState.update(this, null, false);
            invalidate();
            return;
        }

        setClickable(true);
        setLongClickable(true);
        setFocusable(true);

        // The label is chosen in priority order: the label for a known key when no custom label is
        // set, then the item title, and a non-empty custom label overrides both.
        final String computerLabel = item.customLabel.isEmpty()
                ? EnglishKeysUtils.getComputerLabel(getContext(), item.key) : null;
        final String label = computerLabel != null ? computerLabel
                : (item.customLabel.isEmpty() ? item.title : item.customLabel);

        setText(grid.iconsOnly ? null : label);
        setTextColor(PrefsHelper.getPrefs(getContext().getApplicationContext())
                .getInt("desktop_app_color_1", Color.WHITE));

        // The spoken description adds a folder prefix for folders, or the notification count for
        // other items, e.g. "Mail, 3".
        if (label != null) {
            String desc = label;
            if (PrefsUtil.isFolder(item.type)) {
                desc = getContext().getString(R.string.a11y_folder) + ", " + label;
            } else if (item.notificationCount > 0) {
                desc = desc + ", " + item.notificationCount;
            }
            setContentDescription(desc);
        } else {
            setContentDescription(null);
        }

        if (item.icon != null && !item.icon.isRecycled()) {
            iconBitmap = item.icon;
            Drawable icon = new BitmapDrawable(getResources(), item.icon);
            int size = computeIconSize(item, grid);
            // The drawable's bounds set its drawn size, so the bitmap is scaled to the computed
            // icon size whatever its pixel size.
            icon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, icon, null, null);
            setCompoundDrawablePadding(dp(4));

        } else {
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
        }

        // Icons-only 1x1 items are centered vertically: with a cellHeight of 100 and an icon of 48
        // the top padding is (100 - 48) / 2 = 26.
        if (grid.iconsOnly && item.span.spanX <= 1 && item.span.spanY <= 1) {
            int cellHeight = Math.max(1, item.span.spanY);
            int availableHeight = cellHeight * grid.cellHeight
                    + (cellHeight - 1) * grid.cellGap;
            int iconSize = computeIconSize(item, grid);
            int topPadding = Math.max(0, (availableHeight - iconSize) / 2);
            setPadding(0, topPadding, 0, 0);
        }
        else {
            // Otherwise the padding is derived from the height of the icon, the gap and the label
            // lines within the item's cell area, gaps included.
            final int lineHeight = getPaint().getFontMetricsInt(null);
            int columns = Math.max(1, item.span.spanX);
            int availableWidth = columns * grid.cellWidth + (columns - 1) * grid.cellGap;
            final int rows = Math.max(1, item.span.spanY);
            final int availableHeight = rows * grid.cellHeight + (rows - 1) * grid.cellGap;
            int iconSize = computeIconSize(item, grid);
            int lineCount = 1;
            // The label is laid out at the item's full width to count lines, capped by
            // getMaxLines, which is 1 as set in the constructor.
            if (label != null && label.length() != 0 && availableWidth > 0) {
                lineCount = Math.max(1, StaticLayout
                        .Builder.obtain(label, 0, label.length(), getPaint(), availableWidth)
                        .setMaxLines(getMaxLines())
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .build().getLineCount());
            }
            final int textHeight = lineCount * lineHeight;
            final int totalContentHeight = iconSize + getCompoundDrawablePadding() + textHeight + grid.bottomPadding;

            int verticalCenterPadding = grid.topPadding;
            if (item.span.spanX <= 1 && item.span.spanY <= 1) {
                verticalCenterPadding = grid.topPadding;
            } else {
                verticalCenterPadding = Math.max(grid.topPadding,
                        (availableHeight - totalContentHeight) / 2);
            }

            // If the content would overflow the cell area, the padding is pulled up so the content
            // ends at the bottom, but never below 2dp.
            if ( verticalCenterPadding + totalContentHeight > availableHeight) {
                verticalCenterPadding = Math.max(dp(2), availableHeight - totalContentHeight);
            }

            setPadding(0, verticalCenterPadding,0, grid.bottomPadding);

        }

        if (!this.withPlate) {
            setBackground(null);
        } else {
            // tile color: comma-separated colors, optionally followed by '@' and a gradient angle
            final String tileColorValue = item.tileColor;
            final int tileColor = getContext().getColor(R.color.tile_color);
            int angle = 45;
            final float radius = dp(8);
            final Drawable plate;
            int[] colors;
            if (tileColorValue != null && !tileColorValue.isEmpty()) {
                int angleIdx = tileColorValue.indexOf('@');
                String colorPart = (angleIdx >= 0) ? tileColorValue.substring(0, angleIdx) : tileColorValue;

                String[] parts = colorPart.split(",");
                int[] tmp = new int[parts.length];
                int count = 0;
                for (String p : parts) {
                    try {
                        tmp[count++] = Color.parseColor(p.trim());
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                // The array is trimmed to count only when count differs from the number of parts.
                colors = (count == tmp.length) ? tmp : java.util.Arrays.copyOf(tmp, count);
            } else {
                colors = new int[0];
            }

            // The angle is read only when a gradient is drawn; a trailing "@" or a non-numeric
            // angle keeps 45, and a negative one wraps, so -30 becomes 330.
            if (colors.length >= 2) {
                if (tileColorValue != null) {
                    int atIndex = tileColorValue.indexOf('@');
                    if (atIndex >= 0 && atIndex != tileColorValue.length() - 1) {
                        try {
                            angle = Integer.parseInt(tileColorValue.substring(atIndex + 1).trim()) % 360;
                            if (angle < 0) angle += 360;
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                plate = new AngledGradientDrawable(radius, colors[0], colors[1], angle);
            } else {
                // A single color gives a solid plate; no color falls back to the tile_color
                // resource.
                GradientDrawable solid = PrefsUtil.newGradientDrawable(GradientDrawable.RECTANGLE);
                solid.setColor(colors.length == 1 ? colors[0] : tileColor);
                solid.setCornerRadius(radius);
                plate = solid;
            }

            setBackground(plate);
        }

        // The dot pulses only when the same item is rebound and its count goes from zero to
        // positive; it must be computed before badgeCount is overwritten.
        final boolean shouldPulse = item == oldItem && badgeCount <= 0 && item.notificationCount > 0;
        badgeCount = item.notificationCount;
        badgeColor = item.notificationColor;

        // The pulse runs only while the view is shown; off screen the dot appears without
        // animation.
        if (shouldPulse && isShown()) {
            if (fadeAnimator != null) fadeAnimator.cancel();
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
            fadeAnimator.setDuration(460);
            fadeAnimator.setInterpolator(AnimationUtils2.interpolator);
            fadeAnimator.addUpdateListener(new PlateUpdateListener(this, (byte) 1));
            fadeAnimator.start();
        } else if (item != oldItem) {
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
                fadeAnimator = null;
            }
            labelScale = 1f;
        }

        LaunchState.update(this, item.key, hasWindowFocus());
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A bitmap recycled after binding is dropped here so the text view does not draw it.
        if (iconBitmap != null && iconBitmap.isRecycled()) {
            iconBitmap = null;
            setCompoundDrawables(null, null, null, null);
        }
        if (!(plateProgress <= 0f)) {
            // The plate paints are created lazily on the first frame with a visible plate.
            if (platePaint == null || rimPaint == null) {
                platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                platePaint.setColor(
                        getContext().getColor(R.color.home_folder_plate_fill));
                rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                rimPaint.setStyle(Paint.Style.STROKE);
                rimPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
                rimPaint.setColor(
                        getContext().getColor(R.color.home_folder_plate_rim));
            }

            // The plate grows from 90% to 100% of the view, inset by 2dp per side: at progress 0.5
            // the scale is 0.95.
            final float scale = 0.9f + 0.1f * Math.min(1f, plateProgress);
            final float inset = getResources().getDisplayMetrics().density * 2f;
            final float width = (getWidth() - inset * 2f) * scale;
            final float height = (getHeight() - inset * 2f) * scale;
            // Scroll offsets are added so the plate stays centered in canvas coordinates.
            final float centerX = getScrollX() + getWidth() / 2f;
            final float centerY = getScrollY() + getHeight() / 2f;

            plateRect.set(centerX - width / 2f, centerY - height / 2f,
                    centerX + width / 2f, centerY + height / 2f);

            final float radius = getResources().getDimension(
                    R.dimen.home_folder_plate_corner);

            final float alphaProgress = Math.max(0f, Math.min(1f, plateProgress));
            // The resource colors' own alpha is multiplied by the progress: at 0.5, plateAlpha is
            // 128, so a fill of alpha 200 is drawn at round(200 * 128 / 255) = 100.
            final int plateAlpha = Math.round(255f * alphaProgress);

            platePaint.setAlpha(Math.round(
                    Color.alpha(getContext().getColor(R.color.home_folder_plate_fill))
                            * plateAlpha / 255f));
            rimPaint.setAlpha(Math.round(
                    Color.alpha(getContext().getColor(R.color.home_folder_plate_rim))
                            * plateAlpha / 255f));

            canvas.drawRoundRect(plateRect, radius, radius, platePaint);
            canvas.drawRoundRect(plateRect, radius, radius, rimPaint);
        }
        // Text and icon are drawn after the plate so they sit on top of it, and the badge after
        // them so it sits on top of both.
        super.onDraw(canvas);

        if (badgeCount <= 0) return;

        // A badge color of 0 falls back to red.
        final int color = badgeColor == 0 ? Color.RED : badgeColor;

        badgePaint.setColor(color);

        // The dot sits at a fixed position of 55dp by 20dp from the view's origin, with a 6dp
        // radius.
        final float cx = dp(55);
        final float cy = dp(20);

        // Below full scale the dot shrinks around its own center; the canvas state is saved and
        // restored so the scale does not affect later drawing.
        if (labelScale < 0.999f) {
            final float scale = Math.max(0f, labelScale);
            canvas.save();
            canvas.scale(scale, scale, cx, cy);
            canvas.drawCircle(cx, cy, dp(6), badgePaint);
            canvas.restore();
        } else {
            canvas.drawCircle(cx, cy, dp(6), badgePaint);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (item != null && !item.isEmptySlot()) {
            LaunchState.update(this, item.key,hasWindowFocus);
        }
    }

    /**
     * Converts dp to pixels with the density read once in the constructor: 6dp at density 2.75 is
     * round(16.5) = 17.
     */
    public final int dp(int value) { return Math.round(value * density); }

    @Override
    public final boolean performLongClick() {
        // The active launch key is forgotten only when it is this item's key; the launch state for
        // this view is cleared either way.
        if (item != null) {
            // forget the active key if it belongs to this item
            if (item.key != null
                    && item.key.equals(LaunchState.activeKey)) {
                LaunchState.activeKey = null;

            }
            LaunchState.clear(this);
        }
        return super.performLongClick();
    }

    public void setFolderPlate(boolean show) {
        if (plateAnimator != null) plateAnimator.cancel();
        // Starting from the current plateProgress lets a reversal mid-animation continue from
        // where the plate is; showing takes 220ms and hiding 160ms.
        plateAnimator = ValueAnimator.ofFloat(plateProgress, show ? 1f : 0f);
        plateAnimator.setDuration(show ? 220 : 160);
        plateAnimator.setInterpolator(new DecelerateInterpolator(2f));
        plateAnimator.addUpdateListener(new PlateUpdateListener(this, (byte) 0));
        plateAnimator.start();
    }

    /**
     * Hides by alpha, which also fades the icon and badge, not only the label.
     */
    public void setLabelVisible(boolean visible) { setAlpha(visible ? 1f : 0f); }
}
