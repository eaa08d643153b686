/*
 * Serves three different lists from one RecyclerView adapter. The constructor picks the mode, and
 * the untyped fields applied, state and extra are reinterpreted per mode. In mode 0, rows come
 * from a copy of the items. Each icon bitmap is loaded from a local icon pack file, a stored
 * package's resources or a drawable, cached by name and variant, and given a light or dark backing
 * colour based on its brightness. Mode 1 relies on the RecyclerView captured on attach to stretch
 * rows to the list height, and setAppliedItem hides one entry. Mode 2 marks the theme that matches
 * the applied icon pack and theme id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.bumptech.glide.Glide;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.ThemeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for:
 * - Icon selection (IconItem), mode = 0
 * - Taskbar items in MainActivity (AppEntry, with taskbar gap support), mode = 1
 * - Theme list (ThemeItem), mode = 2
 */
public final class PickerAdapter extends RecyclerAdapter {

    // 0 = icon picker; 1 = taskbar; 2 = theme list
    public final byte mode;
    /**
     * Cast to MainActivity in modes 0 and 1 and to Activity in mode 1, so callers of those
     * constructors must pass matching types.
     */
    public final Context context;
    /**
     * In mode 0, the copy held in extra, not this list, backs getItemCount and binding.
     */
    public final List items;

    // Mode 0: click listener; mode 1: hidden (dragged) entry; mode 2: applied icon pack id
    public Object applied;

    // Mode 0: icon bitmap cache; mode 1: attached RecyclerView; mode 2: applied theme id
    public Object state;

    // Mode 0: shown items; mode 1: scale-down animation
    public Object extra;

    /**
     * A gap entry is recognised only by its sentinel packageName; a null entry is never a gap.
     */
    public static boolean isTaskbarGap(AppEntry item) {
        return item != null && "\0taskbar-gap".equals(item.packageName);
    }

    // Icon-selection mode constructor
    public PickerAdapter(MainActivity context, ArrayList items, BoundAction listener) {
        this.mode = 0;
        ArrayList list = new ArrayList<>();
        this.extra = list;
        // Without an overridden sizeOf, LruCache counts entries, so at most 120 bitmaps are kept.
        this.state = new LruCache<String, Bitmap>(120);
        this.context = context;
        this.items = items;
        this.applied = listener;
        list.addAll(items);
    }

    // Taskbar mode
    public PickerAdapter(MainActivity context, List items) {
        this.mode = 1;
        this.context = context;
        this.items = items;
        // Mode 1 starts with no RecyclerView and no hidden entry; both are set later, by
        // onAttachedToRecyclerView and setAppliedItem.
        this.extra = AnimationUtils.loadAnimation(context, R.anim.scale_down_back_anim);
    }

    // Theme list mode
    public PickerAdapter(BaseActivity context, List items, String appliedIconPackId, String appliedThemeId) {
        this.mode = 2;
        this.context = context;
        this.items = items;
        // When appliedThemeId is null, the applied check in onBindViewHolder compares icon pack
        // ids only.
        this.applied = appliedIconPackId;
        this.state = appliedThemeId;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                return new IconViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_icon_picker, parent, false));

            case 1: {
                Activity activity = (Activity) context;
                View view;
                view = activity.getLayoutInflater().inflate(R.layout.taskbar_recyclerview_item, parent, false);

                int id = R.id.iv_app_icon;
                // Only the icon view is looked up. If the inflated layout lacks it, the error is
                // reported and the holder returned is null.
                ImageView name = (ImageView) ViewBindingUtils.findChildViewById(view, id);
                TaskbarViewHolder holder;
                if (name != null) {
                    // This cast requires the root of taskbar_recyclerview_item to be a
                    // RelativeLayout.
                    RelativeLayout layout = (RelativeLayout) view;
                    ContentInfoHolder binding = new ContentInfoHolder(layout, name);
                    holder = new TaskbarViewHolder(layout);
                    holder.binding = binding;
                } else {
                    String missingId = view.getResources().getResourceName(id);
                    Errors.reportError("Missing required view with ID: " + missingId);
                    holder = null;
                }
                return holder;
            }

            default: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_grid, parent, false);
                ThemeViewHolder vh = new ThemeViewHolder(v);
                vh.thumbnail = v.findViewById(R.id.iv_wallpaper);
                vh.nameView = v.findViewById(R.id.tv_wallpaper_name);
                vh.indicator = v.findViewById(R.id.iv_applied_indicator);
                return vh;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        switch (mode) {
            case 0: {
                IconViewHolder vh = (IconViewHolder) holder;
                IconItem item = (IconItem) ((ArrayList) this.extra).get(position);
                // Underscores and hyphens become spaces for display, so "dark_mode-2" shows as
                // "dark mode 2".
                vh.label.setText(item.name.replace('_', ' ').replace('-', ' '));
                MainActivity ma = ((MainActivity) context);

                // Name and variant together form the key, so each variant of an icon is cached
                // separately. A recycled bitmap is treated like a cache miss.
                String cacheKey = item.name + "/" + item.variant;
                LruCache<String, Bitmap> cache = (LruCache<String, Bitmap>) this.state;
                Bitmap bitmap = cache.get(cacheKey);
                if (bitmap == null || bitmap.isRecycled()) {
                    Bitmap loaded = null;
                    // Sources are tried in order: a file from the applied local icon pack, an icon
                    // id from the stored package, then a drawable resource. Any Exception or
                    // OutOfMemoryError leaves loaded null, so nothing is cached.
                    try {
                        if (item.iconPath != null) {
                            loaded = loadIconPackBitmap(ma, item.iconPath);
                        } else if (item.iconId != 0) {
                            String storedPackageName = AppPrefs.getStoredPackageName(ma);
                            Drawable drw = BitmapUtils.loadPackageDrawable(ma, storedPackageName, item.iconId);
                            loaded = BitmapUtils.drawableToBitmap(ma, drw);
                        } else if (item.drawableRes != 0) {
                            Drawable drawable = ma.getDrawable(item.drawableRes);
                            loaded = BitmapUtils.drawableToBitmap(ma, drawable);
                        } else {
                            loaded = bitmap;
                        }
                    } catch (Exception | OutOfMemoryError ignored) {}
                    if (loaded != null) {
                        cache.put(cacheKey, loaded);
                    }
                    bitmap = loaded;
                }
                vh.icon.setImageBitmap(bitmap);
                GradientDrawable background = vh.background;
                int backgroundColor;
                // A non-null bitmap is first scaled to 16x16, which limits the loop to 256 pixels
                // regardless of the icon's size.
                if (bitmap != null) {
                    // Alpha-weighted average luminance picks a dark background for light icons
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
                    double alphaSum = 0.0;
                    double luminanceSum = 0.0;
                    for (int y = 0; y < scaled.getHeight(); y++) {
                        for (int x = 0; x < scaled.getWidth(); x++) {
                            int pixel = scaled.getPixel(x, y);
                            // The unsigned shift takes the top byte as alpha in the range 0 to
                            // 255. Fully transparent pixels are skipped so they do not pull the
                            // average toward dark.
                            int alpha = pixel >>> 24;
                            if (alpha != 0) {
                                double weight = alpha;
                                alphaSum += weight;
                                // Blue, green and red are weighted 0.114, 0.587 and 0.299, scaled
                                // to the range 0 to 1, then multiplied by alpha. An opaque white
                                // pixel therefore adds 255 to both sums.
                                luminanceSum = ((pixel & 0xff) * 0.114
                                        + ((pixel >> 8 & 0xff) * 0.587 + (pixel >> 16 & 0xff) * 0.299)) / 255.0 * weight
                                        + luminanceSum;
                            }
                        }
                    }
                    // createScaledBitmap can return the source itself when it is already 16x16.
                    // Recycling it then would destroy the cached bitmap.
                    if (scaled != bitmap) {
                        scaled.recycle();
                    }
                    // An icon that is half opaque white and half transparent averages 1.0 and gets
                    // 0xFF3C3F44. An opaque grey of 128 averages about 0.50 and gets 0xFFEEF0F3,
                    // as does a fully transparent icon, since its alphaSum stays 0.
                    if (alphaSum > 0.0 && luminanceSum / alphaSum > 0.62) {
                        backgroundColor = 0xFF3C3F44;
                    } else {
                        backgroundColor = 0xFFEEF0F3;
                    }
                } else {
                    backgroundColor = 0xFFEEF0F3;
                }
                background.setColor(backgroundColor);
                vh.itemView.setOnClickListener(new ButtonClickListener(this, item, (byte) 23));
                break;
            }
            case 1: {
                TaskbarViewHolder vh = (TaskbarViewHolder) holder;
                ContentInfoHolder binding = (ContentInfoHolder) vh.binding;
                View view = vh.itemView;
                Activity activity = (Activity) context;
                // An out-of-range position leaves the recycled view untouched, including its size
                // and listeners.
                if (position >= 0 && position < items.size()) {
                    RecyclerView recyclerView = (RecyclerView) state;
                    // The list height is known only after layout; until then, rows keep their
                    // inflated height.
                    if (recyclerView != null && recyclerView.getHeight() > 0) {
                        int spaceSum = 0;
                        for (int j = 0; j < recyclerView.getItemDecorationCount(); j++) {
                            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(j);
                            if (decoration instanceof SpacingDecoration) {
                                // Each SpacingDecoration's spacing is counted twice against the
                                // available height.
                                spaceSum += ((SpacingDecoration) decoration).spacing * 2;
                            }
                        }

                        // A 120 px list with 8 px padding at top and bottom and one decoration of
                        // spacing 4 gives rows of 120 - 8 - 8 - 8 = 96 px.
                        int totalSpacingHeight = recyclerView.getHeight()
                                - recyclerView.getPaddingTop()
                                - recyclerView.getPaddingBottom()
                                - spaceSum;
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        if (params != null && totalSpacingHeight > 0) {
                            // Params are reassigned only when the height differs, because
                            // setLayoutParams requests a new layout.
                            if (params.height != totalSpacingHeight) {
                                params.height = totalSpacingHeight;
                                view.setLayoutParams(params);
                            }
                        }
                    }

                    AppEntry item = (AppEntry) items.get(position);
                    ImageView icon = binding.icon;
                    if (isTaskbarGap(item)) {
                        // A gap is a 35 dp transparent square with every listener removed, so it
                        // takes up space but cannot be tapped, long-pressed or dragged. Because
                        // holders are reused, the other branch must restore wrap_content sizing
                        // and the listeners.
                        int size = (int) LauncherUtil.dpToPx(35.0F, activity);
                        icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                        icon.getLayoutParams().width = size;
                        icon.getLayoutParams().height = size;
                        view.setVisibility(View.VISIBLE);
                        view.setOnClickListener(null);
                        view.setOnLongClickListener(null);
                        view.setOnTouchListener(null);
                        view.setClickable(false);
                        view.setLongClickable(false);
                    } else {
                        icon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        icon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        AppEntry applied1 = (AppEntry) this.applied;
                        // The entry stored by setAppliedItem is matched by identity and made
                        // INVISIBLE, so its slot keeps its place in the layout.
                        view.setVisibility(applied1 != null && applied1 == item ? View.INVISIBLE : View.VISIBLE);
                        MainActivity main = ((MainActivity) activity);
                        String name2 = ((AppEntry) items.get(position)).label;
                        String iconName = ((AppEntry) items.get(position)).iconName;
                        String iconVariant = ((AppEntry) items.get(position)).variant;
                        boolean isPinned = ((AppEntry) items.get(position)).pinned;
                        if (iconName == null) {
                            icon.setTag(null);
                        } else {
                            String themeName = main.currentThemeName;
                            // The icon background is cleared to transparent only on a transparent
                            // theme that has at least one applied item.
                            if (themeName != null && LauncherUtil.isTransparentTheme(main.appContext, themeName)) {
                                List appliedItems = main.appliedItems;
                                if (appliedItems != null && !appliedItems.isEmpty()) {
                                    icon.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                            // The key joins the label, icon name, variant, pinned flag, applied
                            // pack id, stored package, icon style and shape key. A change in any
                            // of these produces a different key.
                            ImageLoader.load(icon,
                                    "taskbar|" + name2 + "|" + iconName + "|" + iconVariant + "|" + isPinned
                                    + "|" + ThemeIconsHelper.getAppliedPackId(main.appContext)
                                    + "|" + AppPrefs.getStoredPackageName(main)
                                    + "|" + LauncherSettings.getInstance(main).getIconStyle()
                                    + "|" + main.getIconShapeKey(),
                                    new TaskbarIconTask(main, name2, iconName, iconVariant, isPinned, (byte) 5), null);
                        }
                        view.setOnClickListener(new ActionClickListener3(this, vh, (byte) 12));
                        view.setOnLongClickListener(new TaskbarLongClickListener(this, vh));
                        view.setOnTouchListener(new TouchDragListener(this, vh));
                    }
                }
                break;
            }
            default: {
                // Theme list (wallpaper preview style)
                ThemeViewHolder vh = (ThemeViewHolder) holder;
                ThemeItem item = (ThemeItem) this.items.get(position);
                TextView nameView = vh.nameView;
                nameView.setText(item.name);

                String itemIconPackId = item.iconPack == null ? null : item.iconPack.id;

                // A theme counts as applied only when its icon pack id equals the applied one and,
                // if an applied theme id is set, its own id also matches. For example, pack "a"
                // applied with a null theme id marks every theme that uses pack "a".
                boolean applied = itemIconPackId != null
                        && this.applied != null
                        && itemIconPackId.equals((String) this.applied)
                        && (this.state == null || (item.id != null && item.id.equals((String) this.state)));

                Log.d("ThemeAdapter", "Checking theme: id=" + item.id + ", name=" + item.name
                        + ", iconPackId=" + itemIconPackId
                        + ", appliedIconPackId=" + (String) this.applied
                        + ", appliedThemeId=" + (String) this.state
                        + ", isApplied=" + applied);

                ImageView indicator = vh.indicator;
                if (applied) {
                    indicator.setVisibility(View.VISIBLE);
                    Log.d("ThemeAdapter", "SHOWING indicator for: " + item.name);
                } else {
                    indicator.setVisibility(View.GONE);
                }
                // The pro badge appears only for paid themes that neither AppPrefs check-in nor
                // PremiumChecker reports as unlocked.
                if (item.isPaid && !AppPrefs.isCheckinThemeUnlocked(context, item.id)
                        && !PremiumChecker.isUnlocked(context, "Theme", item.id)) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                } else {
                    // The badge is cleared explicitly because a recycled holder may still show it
                    // from an earlier item.
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                Drawable placeholder = LauncherUtil.createLoadingSpinner(context);
                (((new AvatarRequest(context).load(item.thumbImage).u(placeholder))
                        .j(new ColorDrawable(0x33808080))).c()).R(vh.thumbnail);
                vh.itemView.setOnClickListener(new ActionClickListener(this, item, position, (byte) 12));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            // Mode 0 counts the copy in extra, which is the same list onBindViewHolder reads.
            case 0: return ((ArrayList) extra).size();
            case 1: return items.size();
            default: return items.size();
        }
    }

    /**
     * Stores the new hidden entry and updates visibility directly on the on-screen rows for the
     * old and new entries instead of notifying the adapter. Off-screen rows pick up the change
     * when they are next bound. The casts hold only in mode 1.
     */
    public void setAppliedItem(AppEntry item) {
        AppEntry old = (AppEntry) applied;
        applied = item;

        // Refresh old and new for visibility
        AppEntry[] affected = new AppEntry[]{old, item};
        for (AppEntry p : affected) {
            // indexOf matches by equals, so it finds the first equal entry, while hiding below
            // compares by identity.
            int pos = p != null ? items.indexOf(p) : -1;
            RecyclerView recyclerView = (RecyclerView) state;
            RecyclerView.ViewHolder vh = (recyclerView != null && pos >= 0)
                    ? recyclerView.findViewHolderForAdapterPosition(pos)
                    : null;
            if (vh != null) {
                // If old and new are the same entry, both passes hide it. A null item makes the
                // old row visible and hides nothing.
                boolean hidden = (p == (AppEntry) applied);
                vh.itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only mode 1 stores the RecyclerView; in the other modes, state holds the bitmap cache or
        // the theme id and must keep it.
        if (mode == 1) {
            this.state = recyclerView;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mode == 1) {
            // With state cleared, row stretching stops and setAppliedItem finds no rows to update.
            this.state = null;
        }
    }

    /**
     * Returns null when no local icon pack id is saved in theme_prefs, when the pack's folder
     * under theme_packs is missing, or when the file cannot be resolved.
     */
    public static Bitmap loadIconPackBitmap(MainActivity context, String filename) {
        SharedPreferences prefs =
                context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        String packId = prefs.getString("applied_local_icon_pack_id", null);
        if (packId == null) return null;
        File root = new File(context.getExternalFilesDir("theme_packs"), packId);
        if (!root.exists()) return null;

        File f = Preconditions.resolveIconFile(root, filename); // handles PNG/XML
        if (f == null || !f.exists()) return null;

        // Only the lowercased file name decides the format, so "ICON.XML" counts as XML. XML is
        // inflated as a drawable and rasterised; anything else goes to decodeFile, which returns
        // null for undecodable data.
        String ext = f.getName().toLowerCase(Locale.ROOT);
        if (ext.endsWith(".xml")) {
            Drawable d = ThemeIconsHelper.loadXmlDrawable(context, f);
            return d != null ? BitmapUtils.drawableToBitmap(context, d) : null;
        } else {
            return BitmapFactory.decodeFile(f.getAbsolutePath());
        }
    }
}
