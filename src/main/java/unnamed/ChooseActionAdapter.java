/*
 * Binds one of several RecyclerView lists, chosen by the kind byte fixed at construction: app
 * entries, recent-app icons, store fonts, power popup rows, per-app shortcut groups, stickers and
 * wallpapers. Each constructor sets kind and fills the shared untyped fields endAngle, state,
 * items and item with the objects that kind needs. getItemCount, onCreateViewHolder and
 * onBindViewHolder switch on kind and cast those fields back. Applying a font starts in select,
 * which either starts an unlock task, starts a background download, or goes straight to
 * onFontReady. onFontReady stores the choice and refreshes the list, while the refresh helpers and
 * updateItem let outside code redraw or replace entries.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.AppShortcutsObj;
import com.calroro.computerlauncher2.model.FontItem;
import com.calroro.computerlauncher2.model.StickerItem;
import com.calroro.computerlauncher2.model.WallpaperItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ChooseActionAdapter extends RecyclerAdapter {
    // Selects which kind of list this adapter binds.
    public final byte kind;

    /**
     * Per kind: the TypedArray of popup icons for kind 3, the set of sticker ids with a download
     * in progress for kind 5, and otherwise the object cast to PicassoWarmup for icon loading.
     */
    public Object endAngle;

    /**
     * Per kind: the popup label array whose length is the kind-3 item count, the Context for
     * stickers and wallpapers, the applied font id for fonts, or a LayoutInflater for kinds built
     * by the five-argument constructor.
     */
    public Object state;

    /**
     * The backing data: the PopupWindow for kind 3, and the entry list for every other kind, which
     * getItemCount and the bind lookups read.
     */
    public final Object items;

    /**
     * Per kind: the Activity used for inflating, preferences and toasts, or the stickers folder
     * for kind 5; the wallpaper bind reads it as an optional LoadRunnable.
     */
    public Object item;

    /** The context of the store lists (fonts, wallpapers, stickers). */
    public Object context;

    /** Where downloaded stickers are saved. */
    public Object stickerDir;

    /**
     * Power popup rows (kind 3): labels and icons come from two parallel resource arrays, and
     * position indexes both, so the icon array needs at least as many entries as the label array.
     */
    public ChooseActionAdapter(MainActivity activity, PopupWindow popupWindow) {
        super();
        this.kind = 3;
        this.item = activity;
        this.items = popupWindow;
        this.state = activity.getResources().getStringArray(R.array.power_popup_options);
        this.endAngle = activity.getResources().obtainTypedArray(R.array.power_popup_img_options);
    }

    /**
     * Recent-app grid (kind 1); list entries are read as RecentAppInfo when binding, and endAngle
     * becomes the icon loader used by bindRecentIcon.
     */
    public ChooseActionAdapter(MainActivity activity, ArrayList list, HashMap map) {
        super();
        this.kind = 1;
        this.item = activity;
        this.items = list;
        this.endAngle = PathUtils.getSingletonWithList(activity, list, map);
    }

    /**
     * Sticker store (kind 5): the downloading-id set starts empty, and the stickers folder under
     * the app's external files dir is created when absent, because bind checks it for files named
     * id plus .png.
     */
    public ChooseActionAdapter(Context context, ArrayList list) {
        super();
        this.kind = 5;
        this.endAngle = new HashSet<>();
        this.state = context;
        this.context = context;
        this.items = list;
        File stickersDir = new File(context.getExternalFilesDir(null), "stickers");
        this.item = stickersDir;
        this.stickerDir = stickersDir;
        if (!stickersDir.exists()) {
            stickersDir.mkdirs();
        }
    }

    /**
     * Store lists whose kind is passed in. Kind 6 (wallpapers) keeps the activity in state for the
     * Context casts in bind and create. Any other kind takes the font path, reading the applied
     * font id from theme_prefs, or null when none was saved.
     */
    public ChooseActionAdapter(BaseActivity activity, List list, byte kind) {
        super();
        this.kind = kind;
        this.context = activity;
        switch (kind) {
            case 6:
                this.state = activity;
                this.items = list;
                return;
            default:
                this.item = activity;
                this.items = list;
                this.state = activity.getSharedPreferences("theme_prefs", 0).getString("applied_font_id", null);
                return;
        }
    }

    /**
     * Supplies what kinds 0 and 4 need: a LayoutInflater in state for onCreateViewHolder and a
     * loader in endAngle for their icon requests.
     */
    public ChooseActionAdapter(BaseActivity activity, ArrayList list, HashMap map, HashMap otherMap, byte kind) {
        super();
        this.kind = kind;
        this.item = activity;
        this.state = LayoutInflater.from(activity);
        this.items = list;
        this.endAngle = PathUtils.getSingletonForActivity(activity, map, otherMap);
    }

    /**
     * Kind 3 counts popup labels rather than a list; every other kind counts its list, so an empty
     * list shows no rows.
     */
    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((List) this.items).size();
            case 2:
                return ((List) this.items).size();
            case 3:
                return ((String[]) this.state).length;
            case 4:
                return ((ArrayList) this.items).size();
            case 5:
                return ((List) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    /**
     * Each branch casts the holder straight to the type onCreateViewHolder built for the same
     * kind, so the two switches must stay in step.
     */
    @Override
    public final void onBindViewHolder(RecyclerHolder viewHolder, int position) {
        switch (this.kind) {
            case 0: {
                AppViewHolder holder = (AppViewHolder) viewHolder;
                List list = (List) this.items;
                AppDetail detail = (AppDetail) list.get(position);
                PicassoWarmup loader = (PicassoWarmup) this.endAngle;
                // The key joins label, user id and package, so the same package installed under
                // different users gets a separate image key.
                Uri uri = Uri.fromParts("app-icon", detail.label + detail.userId + detail.pkg, null);
                new ImageLoadRequest(loader, uri).into(holder.icon, null);
                holder.label.setText(((AppDetail) list.get(position)).label);
                holder.itemView.setOnClickListener(new ActionClickListener(this, detail, (byte) 0));
                return;
            }
            case 1: {
                RecentAppViewHolder holder = (RecentAppViewHolder) viewHolder;
                Log.d("CustomRecentAppsAdapter", "Binding item at position: " + position + " with name: " + ((RecentAppInfo) ((List) this.items).get(position)).name + " UserId: " + ((RecentAppInfo) ((List) this.items).get(position)).userId + " Package: " + ((RecentAppInfo) ((List) this.items).get(position)).pkg);
                ((ImageView) holder.binding.imageView).setImageDrawable(null);
                // The image was cleared just above, so a recycled view never shows the previous
                // row's icon while the new one is chosen or loaded.
                RecentAppInfo info = (RecentAppInfo) ((List) this.items).get(position);
                // Themed means the user has not chosen default icons; bindRecentIcon then routes
                // the drawable through the loader instead of setting it directly.
                boolean themed = !LauncherSettings.from((Activity) this.item).useDefaultIcons();
                // A fixed set of names maps to bundled drawables and wins over any iconUri. One of
                // them is used only when a flag on the info is set; otherwise that entry falls
                // through to the later checks.
                if (info.name.equals("This PC")) {
                    this.bindRecentIcon(holder, R.drawable.this_pc, themed);
                } else if (info.name.equals("Recycle Bin")) {
                    this.bindRecentIcon(holder, R.drawable.recycle_bin, themed);
                } else if (info.name.equals("User")) {
                    this.bindRecentIcon(holder, R.drawable.user, themed);
                } else if (info.name.equals("Network")) {
                    this.bindRecentIcon(holder, R.drawable.network_icon, themed);
                } else if (info.name.equals("WhatsApp") && info.whatsAppIcon) {
                    this.bindRecentIcon(holder, R.drawable.whatsapps, themed);
                } else if (info.name.equals("YouTube")) {
                    this.bindRecentIcon(holder, R.drawable.youtube_icon, themed);
                } else if (info.name.equals("Google")) {
                    this.bindRecentIcon(holder, R.drawable.google_icon, themed);
                } else if (info.iconUri != null) {
                    Uri uri = Uri.fromParts("app-icon", info.name + info.userId + info.pkg,
                            "t" + CacheVersion.value + LauncherSettings.from(FileExplorerApp.getInstance()).getIconTheme());
                    PicassoWarmup loader = (PicassoWarmup) this.endAngle;
                    new ImageLoadRequest(loader, uri).into((ImageView) holder.binding.imageView, null);
                } else {
                    String iconType = info.iconType;
                    // This reads as (type is FileFolderIcon) or (no icon): either gives the folder
                    // drawable. Any other case leaves the image cleared.
                    if (iconType != null && iconType.equals("FileFolderIcon") || !info.hasIcon) {
                        this.bindRecentIcon(holder, R.drawable.dir_icon, themed);
                    }
                }
                // listener comes from the base adapter and must be a RecentAppsListener for this
                // kind; clicks and long clicks both carry the bound position, with different mode
                // bytes.
                RecentAppsListener listener = (RecentAppsListener) this.listener;
                View itemView = holder.itemView;
                itemView.setOnClickListener(new PositionClickListener(listener, position, (byte) 2));
                itemView.setOnLongClickListener(new PositionLongClickListener(listener, position, (byte) 1));
                return;
            }
            case 2: {
                FontViewHolder holder = (FontViewHolder) viewHolder;
                TextView fontName = holder.fontName;
                Activity activity = (Activity) this.item;
                FontItem font = (FontItem) ((List) this.items).get(position);
                // A null entry leaves the row's views as the recycled holder last had them.
                if (font != null) {
                    if (font.title != null) {
                        fontName.setText(font.title);
                    }
                    if (font.downloadCount != null) {
                        TextView downloads = holder.downloads;
                        // As in onFontReady, a parse failure is caught during binding. A count
                        // that is not a decimal integer is shown as stored.
                        long count;
                        try {
                            count = Long.parseLong(font.downloadCount);
                        } catch (NumberFormatException e) {
                            count = -1L;
                        }
                        File storageDir = LauncherUtil.clipboardFile;
                        String countText;
                        if (count < 0L) {
                            countText = font.downloadCount;
                        } else if (count < 1000L) {
                            countText = String.valueOf(count);
                        } else {
                            // Counts of 1000 or more are scaled by powers of 1000. For 1500 the
                            // exponent is 1, giving 1.5 and then 1.5K. For 2000000 the exponent is
                            // 2, and 2.0 loses its trailing .0, giving 2M. Smaller counts such as
                            // 999 are shown as they are.
                            String[] suffixes = {"", "K", "M", "B", "T"};
                            Object[] formatArgs = new Object[1];
                            double value = count;
                            // The cast floors log base 1000 of the count, and that exponent
                            // indexes suffixes.
                            int exponent = (int) (Math.log(value) / Math.log(1000.0));
                            double scaled = value / Math.pow(1000.0, exponent);
                            StringBuilder builder = new StringBuilder();
                            formatArgs[0] = scaled;
                            countText = builder.append(String.format("%.1f", formatArgs).replaceAll("\\.0$", "")).append(suffixes[exponent])
                                    .toString();
                        }
                        downloads.setText(countText);
                    }
                    // Paid fonts show the pro badge until PremiumChecker reports them unlocked for
                    // this id. Free or unlocked fonts clear it, which also removes a badge left by
                    // a recycled row.
                    if (font.isPaid && !PremiumChecker.isUnlocked(activity, "Fonts", font.id)) {
                        fontName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    } else {
                        fontName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // The thumbnail URL is preferred, and previewImage is used when no thumbnail
                    // is set.
                    GlideRequest request = (com.bumptech.glide.GlideApp.d(activity)
                            .q(font.thumbnailUrl != null ? font.thumbnailUrl : font.previewImage).u(LauncherUtil.createLoadingSpinner(activity)))
                            .j(new ColorDrawable(864059520));
                    ImageView preview = holder.preview;
                    Button applyButton = holder.applyButton;
                    request.R(preview);
                    // state holds the applied font id, so only that font gets a disabled, dimmed
                    // Applied button. Every other row is re-enabled, which matters for recycled
                    // holders; a null state matches nothing.
                    if (font.id.equals((String) this.state)) {
                        applyButton.setText(activity.getString(R.string.applied));
                        applyButton.setEnabled(false);
                        applyButton.setAlpha(0.5F);
                    } else {
                        applyButton.setText(activity.getString(R.string.apply));
                        applyButton.setEnabled(true);
                        applyButton.setAlpha(1.0F);
                    }
                    applyButton.setOnClickListener(new ActionClickListener(this, font, position, (byte) 4));
                }
                return;
            }
            case 3: {
                IconViewHolder2 holder = (IconViewHolder2) viewHolder;
                holder.label.setText(((String[]) this.state)[position]);
                Activity activity = (Activity) this.item;
                // The icon load is skipped for a destroyed or finishing activity, but the label is
                // still set and the row still gets its click listener.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    (com.bumptech.glide.GlideApp.e(activity.getApplicationContext()).n(((TypedArray) this.endAngle).getDrawable(position))
                            .t()).R(holder.icon);
                }
                // Each bind wraps a fresh PopupPowerRecyclerViewAdapter around the activity and
                // popup window for this row's click listener.
                holder.itemView.setOnClickListener(new ActionClickListener3(new PopupPowerRecyclerViewAdapter(activity, (PopupWindow) this.items), holder, (byte) 8));
                return;
            }
            case 4: {
                ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;
                ArrayList list = (ArrayList) this.items;
                AppDetail appDetail = ((AppShortcutsObj) list.get(position)).appDetail;
                PicassoWarmup loader = (PicassoWarmup) this.endAngle;
                Uri uri = Uri.fromParts("app-icon", appDetail.label + appDetail.userId + appDetail.pkg, null);
                new ImageLoadRequest(loader, uri).into(holder.icon, null);
                holder.appName.setText(((AppShortcutsObj) list.get(position)).appDetail.label);
                // Each row builds a new ShortcutListAdapter from that app's shortcutInfoList for
                // its nested list, replacing any adapter a recycled holder carried.
                ShortcutListAdapter shortcutAdapter = new ShortcutListAdapter((Activity) this.item, ((AppShortcutsObj) list.get(position)).shortcutInfoList);
                holder.shortcutList.setAdapter(shortcutAdapter);
                return;
            }
            case 5: {
                StickerViewHolder holder = (StickerViewHolder) viewHolder;
                StickerItem sticker = (StickerItem) ((List) this.items).get(position);
                Context context = (Context) this.state;
                GlideRequest request = com.bumptech.glide.GlideApp.b(context).d(context).q(sticker.url);
                ImageView stickerView = holder.sticker;
                View progress = holder.progress;
                ImageView downloadButton = holder.downloadButton;
                request.R(stickerView);
                // A sticker counts as downloading when its id is in the endAngle set. It counts as
                // downloaded when id plus .png exists in the folder held by item.
                boolean downloading = ((HashSet) this.endAngle).contains(sticker.stickerId);
                String stickerId = sticker.stickerId;
                boolean exists = new File((File) this.item, stickerId + ".png").exists();
                // A running download hides the button and shows progress. Otherwise the button
                // shows a tick when the file exists and a download icon when it does not, each
                // with its own tint.
                if (downloading) {
                    downloadButton.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                } else {
                    progress.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    if (exists) {
                        downloadButton.setImageResource(R.drawable.tick);
                        downloadButton.setImageTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50")));
                    } else {
                        downloadButton.setImageResource(R.drawable.ic_download);
                        downloadButton.setImageTintList(ColorStateList.valueOf(Color.parseColor("#0084FF")));
                    }
                }
                // Both listeners capture exists and downloading as they were at bind time. After a
                // download starts or ends, the row must be rebound before clicks see the new
                // state.
                downloadButton.setOnClickListener(new StickerClickListener(this, exists, downloading, sticker, holder, (byte) 0));
                holder.itemView.setOnClickListener(new StickerClickListener(this, exists, downloading, sticker, holder, (byte) 1));
                return;
            }
            default: {
                ListPosition holder = (ListPosition) viewHolder;
                Context context = (Context) this.state;
                WallpaperItem wallpaper = (WallpaperItem) ((List) this.items).get(position);
                TextView title = holder.title;
                title.setText(wallpaper.title);
                // Paid wallpapers show the pro badge until unlocked for their id. Free ones show
                // it only when item is a LoadRunnable reporting available. The kind-6 constructor
                // leaves item unset, so it stays null there and free wallpapers get no badge.
                if (wallpaper.isPaid) {
                    if (PremiumChecker.isUnlocked(context, "Wallpapers", wallpaper.id)) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    }
                } else {
                    LoadRunnable premiumCheck = (LoadRunnable) this.item;
                    if (premiumCheck == null || !premiumCheck.isAvailable(context)) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    }
                }
                (((com.bumptech.glide.GlideApp.e(context).q(wallpaper.thumbnailUrl).u(LauncherUtil.createLoadingSpinner(context)))
                        .j(new ColorDrawable(864059520))).c()).R(holder.thumbnail);
                holder.itemView.setOnClickListener(new ClickActionListener(this, holder, (byte) 25));
                return;
            }
        }
    }

    /**
     * Each kind inflates its own layout and fills the holder fields by view id. kind is final, so
     * the holder type made here always matches the cast in onBindViewHolder.
     */
    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0: {
                // state must be a LayoutInflater here, as the five-argument constructor sets it;
                // kind 4 below relies on the same.
                View view = ((LayoutInflater) this.state).inflate(R.layout.choose_action_recycler_view_item, parent, false);
                AppViewHolder holder = new AppViewHolder(view);
                holder.label = (TextView) view.findViewById(R.id.tv_app_name);
                holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                return holder;
            }
            case 1: {
                View view = LayoutInflater.from((Activity) this.item)
                        .inflate(R.layout.recent_apps_grid_items, parent, false);
                ImageView icon = (ImageView) ViewBinder.findRequireView(view, R.id.iv_icon);
                RecentAppViewHolder holder;
                // When the icon view is missing, BindingErrors.fail is called with the resource
                // name, and null is returned as the holder.
                if (icon != null) {
                    DatabaseHolder binding = new DatabaseHolder((byte) 11, (ConstraintLayout) view, icon, false);
                    holder = new RecentAppViewHolder(binding);
                } else {
                    BindingErrors.fail("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.iv_icon)));
                    holder = null;
                }
                return holder;
            }
            case 2: {
                View view = LayoutInflater.from((Activity) this.item).inflate(R.layout.item_font, parent, false);
                FontViewHolder holder = new FontViewHolder(view);
                holder.preview = (ImageView) view.findViewById(R.id.iv_font_preview);
                holder.applyButton = (Button) view.findViewById(R.id.btn_apply_font);
                holder.fontName = (TextView) view.findViewById(R.id.tv_font_name);
                holder.downloads = (TextView) view.findViewById(R.id.tv_font_downloads);
                return holder;
            }
            case 3: {
                // Popup rows inflate through the activity's own inflater, since kind 3 keeps no
                // LayoutInflater in state.
                View view = ((Activity) this.item).getLayoutInflater().inflate(R.layout.more_popup_row, parent, false);
                return new IconViewHolder2(view);
            }
            case 4: {
                View view = ((LayoutInflater) this.state).inflate(R.layout.shortcut_recycler_view_item, parent, false);
                ShortcutViewHolder holder = new ShortcutViewHolder(view);
                holder.appName = (TextView) view.findViewById(R.id.tv_app_name);
                holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                holder.shortcutList = (RecyclerView) view.findViewById(R.id.rv_app_shortcut);
                return holder;
            }
            case 5: {
                // state is the Context for kind 5 and for the wallpaper default.
                View view = LayoutInflater.from((Context) this.state).inflate(R.layout.item_sticker, parent, false);
                StickerViewHolder holder = new StickerViewHolder(view);
                holder.sticker = (ImageView) view.findViewById(R.id.iv_sticker);
                holder.downloadButton = (ImageView) view.findViewById(R.id.btn_download_sticker);
                holder.progress = (ProgressBar) view.findViewById(R.id.pb_downloading);
                return holder;
            }
            default: {
                View view = LayoutInflater.from((Context) this.state).inflate(R.layout.item_wallpaper_grid, parent, false);
                ListPosition holder = new ListPosition(view);
                holder.thumbnail = (ImageView) view.findViewById(R.id.iv_wallpaper);
                holder.title = (TextView) view.findViewById(R.id.tv_wallpaper_name);
                return holder;
            }
        }
    }

    /**
     * Chooses how to apply a font, in order: an unlock task when a purchase is needed, then the
     * local file if it was already downloaded, else a background download. A missing or empty
     * fontUrl only shows a toast.
     */
    public void select(FontItem font, int position) {
        boolean needsPurchase = PremiumChecker.needsPurchase((Activity) this.item, "Fonts", font.isPaid, font.id);
        Activity activity = (Activity) this.item;
        if (needsPurchase) {
            // Returns without applying; the TaskRunnable6 callback holds the font and position for
            // a later attempt.
            new ShareDownloadTask(activity, "Fonts", font.id, font.title, new TaskRunnable6(this, font, position, (byte) 13)).execute();
            return;
        }
        if (font.fontUrl != null && !font.fontUrl.isEmpty()) {
            // Fonts are kept as id plus .ttf in a fonts folder under the app's external files dir,
            // so a font that was downloaded once applies straight away.
            File fontsDir = new File(activity.getExternalFilesDir(null), "fonts");
            File fontFile = new File(fontsDir, font.id + ".ttf");
            if (fontFile.exists()) {
                this.onFontReady(font, fontFile, position);
                return;
            }
            ToastMaker.makeText(activity, R.string.downloading_font, 0).show();
            // The download runs off the main thread. DeferredAction2 receives the folder, the
            // target file and the position.
            new Thread(new DeferredAction2(this, font, fontsDir, fontFile, position, (byte) 7)).start();
            return;
        }
        ToastMaker.makeText(activity, R.string.font_url_missing, 0).show();
    }

    /**
     * Saves the font id and file path in theme_prefs, the same id the font constructor reads back,
     * then records the apply and updates the row and the list.
     */
    public void onFontReady(FontItem font, File fontFile, int position) {
        Context context = (Activity) this.item;
        ToastMaker.makeText(context, R.string.font_applied, 0).show();
        Analytics2.logEvent("font_apply");
        context.getSharedPreferences("theme_prefs", 0).edit().putString("applied_font_id", font.id)
                .putString("applied_font_path", fontFile.getAbsolutePath()).apply();
        PremiumChecker.markApplied(context, "Fonts", font.id);
        LauncherUtil.saveAppliedItem(context, "Fonts", font);
        // Updating state makes the next bind mark this font as applied and every other font as
        // applicable.
        this.state = font.id;
        try {
            // Raises the shown count by one locally, for example from 41 to 42, and redraws this
            // row. A non-numeric count skips both, and refreshAll below still redraws everything.
            font.downloadCount = String.valueOf(Long.parseLong(font.downloadCount) + 1L);
            this.refreshItem(position);
        } catch (NumberFormatException e) {
            // count is not numeric; leave it unchanged
        }
        new Thread(new DispatchRunnable2(font, (byte) 1)).start();
        // The listener is optional for fonts. When it is a StoreListener, the cached copy of this
        // font is updated too.
        StoreListener listener = (StoreListener) this.listener;
        if (listener != null) {
            listener.updateCachedItem(font);
        }
        // A full refresh is needed because the previously applied font's row must re-enable its
        // button, and its position is not known here.
        this.refreshAll();
    }

    /** Tries the font again once it was unlocked. */
    public void applyItem(FontItem font, int position) {
        this.select(font, position);
    }

    /**
     * Redraws one row by rebinding it from the current list and state.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    /**
     * refresh and d below are aliases that only call refreshAll.
     */
    public void refresh() {
        refreshAll();
    }

    public void d() {
        refreshAll();
    }

    /**
     * Themed icons go through the loader with a recent-res key built from the resource id and the
     * icon theme, so each theme gets its own key.
     */
    public void bindRecentIcon(RecentAppViewHolder holder, int resId, boolean themed) {
        DatabaseHolder binding = holder.binding;
        PicassoWarmup picasso = (PicassoWarmup) this.endAngle;
        if (themed) {
            Uri uri = Uri.fromParts("recent-res", String.valueOf(resId), LauncherSettings.from(FileExplorerApp.getInstance()).getIconTheme());
            new ImageLoadRequest(picasso, uri).into((ImageView) binding.imageView, null);
            return;
        }
        // Without a theme the drawable is set directly. Any pending load on the view is cancelled
        // first, so a slower earlier request cannot overwrite it.
        picasso.cancelRequest((ImageView) binding.imageView);
        ((ImageView) binding.imageView).setImageResource(resId);
    }

    /**
     * Replaces the first entry whose id equals the given wallpaper's id and redraws only that row.
     * A null wallpaper, a null id or no match changes nothing.
     */
    public void updateItem(WallpaperItem wallpaper) {
        List list = (List) this.items;
        if (wallpaper != null && wallpaper.id != null) {
            for (int i = 0; i < list.size(); i++) {
                if (((WallpaperItem) list.get(i)).id.equals(wallpaper.id)) {
                    list.set(i, wallpaper);
                    this.refreshItem(i);
                    return;
                }
            }
        }
    }
}
