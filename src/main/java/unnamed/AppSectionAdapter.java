/*
 * Supplies one titled section of a launcher menu grid: a header row showing the title with an
 * expand icon, then tiles for the StartMenuApp list given to the constructor. bindHeader and
 * bindItem fill view holders. bindItem styles each tile, calls loadAppIcon, and attaches click and
 * long-click listeners that capture the item's position, name, package and resource name.
 * loadAppIcon picks a user profile for apps of other users and gives ImageLoader a cache key, an
 * AppIconSupplier and an IconLoadCallback. getItemCount depends on a state read from
 * CollectionUtil as well as on the list size.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class AppSectionAdapter {
    public final Activity activity;
    /** The same activity, as the colour refresh reads it. */
    public final Activity context;
    public final String title;
    /**
     * Parsed once in the constructor from the theme's title colour string; it colours the header
     * text and tints the expand icon.
     */
    public int titleColor;
    /** The readable text colour for the menu's background, set when the colours refresh. */
    public int textColor;
    public final Integer headerLayoutId = R.layout.sectioned_recyclerview_header;
    public final Integer itemLayoutId = R.layout.sectioned_recyclerview_item;
    /**
     * Stored as given, not copied, so bindItem and getItemCount see any later changes the owner
     * makes to this list.
     */
    public final ArrayList<StartMenuApp> apps;


    public AppSectionAdapter(Activity activity, String title, ArrayList<StartMenuApp> list) {
        super();
        this.activity = activity;
        this.context = activity;
        this.title = title;
        this.apps = list;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
        // malformed stored title colour makes construction fail.
        this.titleColor = Color.parseColor(ThemePrefs.getTitleColor(activity));
    }

    public final void loadAppIcon(ImageView icon, StartMenuApp item, String res) {
        if (icon == null) return;
        BatchContext tileColorManager = ResourceHelper.getTileColors(this.activity);
        boolean themed = tileColorManager.isEnabled();
        Activity activity;
        HashMap userProfiles;
        UserHandleWrapper profile;
        // A profile is looked up only for an app that is not the current user's, and only when the
        // activity is a MainActivity with a userProfiles map; the lookup by item.userId may itself
        // give null.
        if (!item.isCurrentUser && (activity = this.activity) instanceof MainActivity
                && (userProfiles = ((MainActivity) activity).userProfiles) != null) {
            profile = (UserHandleWrapper) userProfiles.get(item.userId);
        } else {
            profile = null;
        }
        // For pkg p, infoName n, userId 0, current user and res r, the key begins
        // tile|p|n|0|true|r| followed by IconCacheInfo.cacheVersion, so a change to any of these
        // fields gives a separate cache entry.
        boolean isCalendar = "com.google.android.calendar".equals(item.pkg);
        // The cache key changes with the theme and, for the calendar icon, with the day of the year
        ImageLoader.load(icon,
                new StringBuilder("tile|")
                .append(item.pkg + "|" + item.infoName + "|" + item.userId + "|" + item.isCurrentUser).append('|').append(res)
                .append('|').append(IconCacheInfo.cacheVersion).append(themed ? "|".concat(tileColorManager.getKey()) : "")
                .append(isCalendar ? "|" + Calendar.getInstance().get(6) : "").toString(),
                new AppIconSupplier(this, item, res, profile, themed, (byte) 2),
                new IconLoadCallback((byte) 2, this, icon, false));
    }

    /**
     * Tries the package manager's default activity icon, converted by DialogUtils to a bitmap
     * drawable. If that icon is null or anything throws, it falls back to the launcher mipmap, and
     * it returns null if that also throws, which includes a null activity.
     */
    public final Drawable getDefaultIcon() {
        Activity activity = this.activity;
        if (activity != null) {
            try {
                Drawable drawable = activity.getPackageManager().getDefaultActivityIcon();
                if (drawable != null) {
                    return DialogUtils.drawableToBitmapDrawable(activity, drawable, true);
                }
            } catch (Throwable ignored) {
            }
        }
        try {
            return activity.getDrawable(R.mipmap.ic_launcher);
        } catch (Throwable ignored2) {
            return null;
        }
    }

    public final Drawable getIcon() {
        return getDefaultIcon();
    }

    /**
     * Shaping wins whenever IconCacheInfo.applyIconShape returns a bitmap; corner rounding is
     * tried only after that, and never for adaptive icons or when rounding is disabled.
     */
    public final BitmapDrawable createIconBitmap(Drawable source) {
        Activity context = this.activity;
        BitmapDrawable bitmapDrawable = DialogUtils.drawableToBitmapDrawable(context, source, true);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // A null or recycled bitmap cannot be processed, so the plain conversion is returned.
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmapDrawable;
        }

        Bitmap semi = IconCacheInfo.applyIconShape(context, bitmap, bitmap.getWidth());
        if (semi != null) {
            return new BitmapDrawable(context.getResources(), semi);
        }

        if (!IconCacheInfo.isRoundingDisabled(context) && !(source instanceof AdaptiveIconDrawable)) {
            Bitmap rounded = IconCacheInfo.roundIcon(bitmap, bitmap.getWidth());
            if (rounded != null) {
                return new BitmapDrawable(context.getResources(), rounded);
            }
        }
        return bitmapDrawable;
    }

    /**
     * Counts rows for the state that CollectionUtil.stateIndex(2) reports: state 1 gives one more
     * than the app count, e.g. 6 for five apps; states 0, 2 and 3 give 2 whatever the list holds;
     * any other state logs an error and gives 0.
     */
    public final int getItemCount() {
        switch (CollectionUtil.stateIndex(2)) {
            case 0:
                return 1 + 1;
            case 1:
                return 1 + this.apps.size();
            case 2:
            case 3:
                return 1 + 1;
            default:
                AdLogger.error("Invalid state");
                return 0;
        }

    }

    /**
     * Only a HeaderViewHolder is filled: the title text and the expand icon tint both use
     * titleColor, and the icon gets an ItemClickListener of kind 2 bound to this adapter. Any
     * other holder type is logged and left as it is.
     */
    public final void bindHeader(BaseViewHolder viewHolder) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            ImageView expandCollapseIcon = headerViewHolder.expandIcon;
            TextView tv = headerViewHolder.titleText;
            tv.setText(title);
            tv.setTextColor(titleColor);
            expandCollapseIcon.setColorFilter(titleColor);
            expandCollapseIcon.setOnClickListener(new ItemClickListener(this, (byte) 2));
        } else {
            Log.e("AppSectionedGrid", "Incorrect ViewHolder type: " + viewHolder.getClass().getName());
        }
    }

    public final void bindItem(BaseViewHolder holder, int currentPosition) {
        final ArrayList apps = this.apps;
        final Activity activity = this.activity;

        if (holder instanceof AppViewHolder) {
            final AppViewHolder appViewHolder = (AppViewHolder) holder;
            View mainView = appViewHolder.container;
            View subView = appViewHolder.tile;
            TextView textView = appViewHolder.label;
            ImageView icon = appViewHolder.icon;
            // The pending load for this ImageView is cancelled first, even when the position turns
            // out to be invalid.
            ImageLoader.cancel(icon);
            // A null list, a position outside 0..size-1 or a null entry is logged, and the holder
            // gets no new listeners.
            if (apps != null && currentPosition >= 0 && currentPosition < apps.size()) {
                StartMenuApp item = (StartMenuApp) apps.get(currentPosition);
                if (item == null) {
                    Log.e("ERROR", "Item at position " + currentPosition + " is null");
                    return;
                }

                final String name = ((StartMenuApp) apps.get(currentPosition)).name;
                final String res = ((StartMenuApp) apps.get(currentPosition)).resIdName;
                final String pkg = ((StartMenuApp) apps.get(currentPosition)).pkg;

                // Text, icon, padding and colours are set only for lifeAtGlance items; items of
                // other sections keep whatever the holder already shows and only get the
                // listeners.
                if (item.sectionName.equals("lifeAtGlance")) {
                    if (name.equals("Photos")) {
                        icon.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(name);
                        // Only the Google Photos package gets the 15dp icon padding. In this
                        // branch a badly formed item colour also falls back to the fixed blue.
                        if (pkg.equals("com.google.android.apps.photos")) {
                            int padding = (int) DialogUtils.dpToPx(15.0F, activity);
                            icon.setPadding(padding, padding, padding, padding);
                            try {
                                subView.setBackgroundColor(Color.parseColor(item.color));
                            } catch (Exception ignored) {
                                subView.setBackgroundColor(Color.parseColor("#0078d7"));
                            }
                            loadAppIcon(icon, item, res);
                        } else {
                            // Photos items from other packages get no padding call, so the icon
                            // keeps whatever padding the view already had; every non-Photos item
                            // gets 15dp.
                            loadAppIcon(icon, item, res);
                            try {
                                subView.setBackgroundColor(Color.parseColor(item.color));
                            } catch (Exception ignored) {
                                subView.setBackgroundColor(Color.parseColor("#0078d7"));
                            }
                        }
                    } else {
                        icon.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(name);
                        int padding = (int) DialogUtils.dpToPx(15.0F, activity);
                        icon.setPadding(padding, padding, padding, padding);
                        loadAppIcon(icon, item, res);
                        try {
                            subView.setBackgroundColor(Color.parseColor(item.color));
                        } catch (Exception ignored) {
                            subView.setBackgroundColor(Color.parseColor("#0078d7"));
                        }
                    }
                    // With tile theming on, the colours set above are replaced. The background
                    // becomes the average of two colours: a fixed pair for the dark theme,
                    // otherwise the theme's start and end colours.
                    final BatchContext tileColorManager = ResourceHelper.getTileColors(activity);

                    if (!tileColorManager.isEnabled()) {
                        // With theming off, the label goes back to the holder's stored default
                        // colour, which undoes a themed colour left on the TextView by an earlier
                        // bind.
                        textView.setTextColor(appViewHolder.defaultTextColor);
                    } else {
                        int baseColor = tileColorManager.dark ? ImageViewTinter.averageColor(-13421770, -15658733) :
                                ImageViewTinter.averageColor(ColorMath.startColor(tileColorManager), ColorMath.endColor(tileColorManager));

                        subView.setBackgroundColor(baseColor);
                        // In the dark theme the label uses the theme hue at full value, with
                        // saturation s*0.6+0.2, so s from 0 to 1 maps into 0.2 to 0.8; e.g. s 0.5
                        // stays 0.5.
                        textView.setTextColor(tileColorManager.dark ? Color.HSVToColor(new float[]{
                                tileColorManager.hue, tileColorManager.saturation * 0.6f + 0.2f, 1.0f
                        }) : ColorMath.textColor(tileColorManager));
                    }

                }
                // Listeners are set for every valid non-null item, whatever its section.
                mainView.setOnClickListener(new ItemClickListener(currentPosition, this, item, name, pkg, res));
                mainView.setOnLongClickListener(new ItemLongClickListener(currentPosition, this, item, pkg, name, res));

                return;
            }
            Log.e("ERROR", "List is null or invalid position: " + currentPosition);
        } else {
            Log.e("AppSectionedGrid", "Incorrect ViewHolder type: " + holder.getClass().getName());
        }
    }
}
