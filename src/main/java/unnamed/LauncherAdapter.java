/*
 * One RecyclerView adapter that serves three screens chosen by the constructor: a grid of launcher
 * apps with an install or open button, a long-press menu grid, and a single-row desktop mock that
 * previews a theme. onCreateViewHolder, onBindViewHolder and getItemCount all branch on viewType,
 * and the untyped items and extra fields hold different things per mode: a LauncherItem list and a
 * highlight id, a MenuItem list and a click holder, or a ThemeItem and an optional icon folder.
 * The theme preview pulls images through Glide and colors from hex strings, logging each parse
 * failure instead of failing the bind.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.model.LauncherItem;
import com.calroro.computerlauncher2.model.ThemeItem;

import desktop.Entity.MenuItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The casts in every method rely on items and extra holding the types that match viewType; mixing
 * them throws ClassCastException at bind time.
 */
public final class LauncherAdapter extends RecyclerAdapter {

    // 0 = MoreApps, 1 = LongPress, 2 = ThemePreview
    public final byte viewType;
    /**
     * Inflation uses this context in all modes; modes 1 and 2 also cast it back to their activity
     * types.
     */
    public BaseActivity context;
    /**
     * Mode 0 and 1 read it as an ArrayList indexed by position; mode 2 reads it as one ThemeItem.
     */
    public Object items;
    /**
     * Mode 0 reads it as the String id of the row to highlight, and setIconFromPack reads it as
     * the File folder of theme icons.
     */
    public Object extra;

    // Constructor for MoreApps
    public LauncherAdapter() {
        // Leaves context, items and extra null, so the caller must assign context and items before
        // the RecyclerView inflates or counts rows.
        super();
        this.viewType = 0;
    }

    // Constructor for LongPress
    public LauncherAdapter(MainActivity context, ArrayList items, DatabaseHolder itemClickListener) {
        super();
        this.viewType = 1;
        this.context = context;
        this.items = items;
        this.extra = itemClickListener;
    }

    // Constructor for ThemePreview
    public LauncherAdapter(ThemeDetailActivity activity, ThemeItem themeItem) {
        super();
        this.viewType = 2;
        this.context = activity;
        // extra stays null here, so icons come from the theme's icon pack URLs until a folder File
        // is assigned to extra.
        this.items = themeItem;
    }

    /**
     * The layout is chosen by viewType, not by the i argument, so every row of one adapter shares
     * one holder type.
     */
    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0: {
                // Mode 0 reuses SongViewHolder: titleView shows the app name, artistView the
                // category, elapsedView the rating and durationView serves as the install button.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_launcher_grid, viewGroup, false);
                SongViewHolder holder = new SongViewHolder(itemView);
                holder.iconView = itemView.findViewById(R.id.launcher_thumbnail);
                holder.titleView = itemView.findViewById(R.id.launcher_name);
                holder.artistView = itemView.findViewById(R.id.launcher_category);
                holder.elapsedView = itemView.findViewById(R.id.launcher_rating);
                holder.durationView = itemView.findViewById(R.id.install_button);
                return holder;
            }
            case 1: {
                View itemView = LayoutInflater.from((MainActivity) context).inflate(R.layout.long_press_grid_item, viewGroup, false);
                MenuViewHolder holder = new MenuViewHolder(itemView);
                holder.nameView = itemView.findViewById(R.id.tv_name);
                holder.iconView = itemView.findViewById(R.id.iv_icon);
                return holder;
            }
            // Covers viewType 2 and any other value.
            default: {
                View itemView = LayoutInflater.from((ThemeDetailActivity) context).inflate(R.layout.item_theme_preview, viewGroup, false);
                ThemeViewHolder holder = new ThemeViewHolder(itemView);
                // Only the empty container is found here; its contents are rebuilt on every bind.
                holder.previewContainer = itemView.findViewById(R.id.fl_preview_container);
                return holder;
            }
        }
    }

    /**
     * Each branch casts the holder to the type created for the same viewType in
     * onCreateViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerHolder recyclerHolder, int i) {
        switch (viewType) {
            case 0: {
                SongViewHolder holder = (SongViewHolder) recyclerHolder;
                final BaseActivity baseActivity = context;
                final LauncherItem item = ((ArrayList<LauncherItem>) items).get(i);
                final View view = holder.itemView;
                final CardView cardView = (CardView) view;
                TextView installButton = holder.durationView;

                // With a null id no row is highlighted; otherwise only the row whose item id
                // equals it gets the highlight color, and the else branch resets recycled rows.
                final String id = (String) extra;
                if (id != null && id.equals(item.getId())) {
                    cardView.setCardBackgroundColor(baseActivity.getColor(R.color.more_apps_card_highlight));
                } else {
                    cardView.setCardBackgroundColor(baseActivity.getColor(R.color.more_apps_card));
                }

                holder.titleView.setText(item.getName());
                holder.artistView.setText(item.getCategory());
                holder.elapsedView.setText(String.valueOf(item.getRating()));
                com.bumptech.glide.GlideApp.e(baseActivity).q(item.getThumbnailUrl()).R(holder.iconView);

                String pkg = item.getPackage();
                PackageManager pm = baseActivity.getPackageManager();
                boolean isInstalled;
                // getPackageInfo throws NameNotFoundException when the package is not on the
                // device, which is how an uninstalled app is detected.
                try {
                    pm.getPackageInfo(pkg, 0);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }

                if (isInstalled) {
                    installButton.setText(baseActivity.getString(R.string.open));
                } else {
                    installButton.setText(baseActivity.getString(R.string.install));
                }

                // The installed flag is captured at bind time; a row shows an app installed later
                // only after it is bound again.
                installButton.setOnClickListener(new ClickDispatcher(new EntryClickListener((byte) 2, this, item, isInstalled), (byte) 16));
                break;
            }
            case 1: {
                MenuViewHolder holder = (MenuViewHolder) recyclerHolder;
                MenuItem item = ((ArrayList<MenuItem>) items).get(i);
                holder.iconView.setImageResource(item.icon);
                holder.nameView.setText(item.label);
                // The listener receives the position as it was at bind time.
                holder.itemView.setOnClickListener(new ClickDispatcher2(this, i, (byte) 10));
                break;
            }
            default: {
                ThemeViewHolder holder = (ThemeViewHolder) recyclerHolder;
                ViewGroup container = holder.previewContainer;
                // The holder may be rebound; clearing first keeps earlier preview views from
                // stacking inside the container.
                container.removeAllViews();

                final ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) context;
                ThemeItem themeItem = (ThemeItem) items;

                View previewView = LayoutInflater.from(themeDetailActivity).inflate(R.layout.view_theme_preview_desktop, container, false);

                ImageView mockBackground = previewView.findViewById(R.id.iv_mock_background);
                // Without a wallpaper URL the mock background keeps its layout default.
                if (themeItem.wallpaperUrl != null) {
                    com.bumptech.glide.GlideApp.b(themeDetailActivity).d(themeDetailActivity).q(themeItem.wallpaperUrl).R(mockBackground);
                }

                ImageView mockClock = previewView.findViewById(R.id.iv_mock_clock);
                // Each step is checked, so an empty widget list, a missing widget or a missing
                // preview image leaves the clock image as laid out.
                if (themeItem.widgets != null && !themeItem.widgets.isEmpty() &&
                        themeItem.widgets.get(0).widget != null &&
                        themeItem.widgets.get(0).widget.previewImage != null) {
                    com.bumptech.glide.GlideApp.b(themeDetailActivity).d(themeDetailActivity).q(themeItem.widgets.get(0).widget.previewImage).R(mockClock);
                }

                // Color.parseColor throws on a malformed string; each color gets its own try so
                // one bad value does not stop the dock time and date from being colored.
                try {
                    View dock = previewView.findViewById(R.id.ll_mock_dock);
                    dock.setBackgroundColor(Color.parseColor(themeItem.themeColor));
                } catch (Exception e) {
                    Logger3.logError("ThemePreviewAdapter", e);
                }

                try {
                    ((TextView) previewView.findViewById(R.id.tv_dock_time)).setTextColor(Color.parseColor(themeItem.textColor));
                } catch (Exception e2) {
                    Logger3.logError("ThemePreviewAdapter", e2);
                }

                try {
                    ((TextView) previewView.findViewById(R.id.tv_dock_date)).setTextColor(Color.parseColor(themeItem.textColor));
                } catch (Exception e3) {
                    Logger3.logError("ThemePreviewAdapter", e3);
                }

                // Each call labels a sample desktop icon and loads its image by icon name, from
                // the theme folder or the icon pack.
                bindMockIcon(previewView.findViewById(R.id.mock_icon_gmail), "Mail", "gmail_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_youtube), "Videos", "youtube_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_chrome), "Browser", "chrome_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_maps), "Maps", "maps_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_google_photos), "Photos", "photos_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_google_drive), "Files", "drive_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_calendar), "Calendar", "calendar_icon");
                bindMockIcon(previewView.findViewById(R.id.mock_icon_play_store), "Store", "play_store_icon");

                // Dock icons get only images, no labels, through the same lookup.
                setIconFromPack(previewView.findViewById(R.id.dock_icon_menu), "menu_icon");
                setIconFromPack(previewView.findViewById(R.id.dock_icon_cortana), "search_icon");
                setIconFromPack(previewView.findViewById(R.id.dock_icon_chrome), "chrome_icon");
                setIconFromPack(previewView.findViewById(R.id.dock_icon_message), "messages_icon");
                setIconFromPack(previewView.findViewById(R.id.dock_icon_phone), "phone_icon");
                setIconFromPack(previewView.findViewById(R.id.dock_icon_contacts), "contacts_icon");
                setIconFromPack(previewView.findViewById(R.id.dock_icon_notification), "notification_icon");

                // The whole battery mock shares one try: an exception partway, such as a malformed
                // widgetBg1 after the outline is set, skips all the styling that follows it.
                try {
                    View battery = previewView.findViewById(R.id.mock_battery_widget);
                    if (battery != null) {
                        TextView levelText = battery.findViewById(R.id.tv_battery_level);
                        TextView statusText = battery.findViewById(R.id.tv_battery_status);
                        View mainLayout = battery.findViewById(R.id.rl_main);
                        ProgressBar progressBar = battery.findViewById(R.id.roundProgressBar);

                        // An empty or null text color leaves the default text colors.
                        if (themeItem.widgetTextColor != null && !themeItem.widgetTextColor.isEmpty()) {
                            int textColor = Color.parseColor(themeItem.widgetTextColor);
                            if (levelText != null) levelText.setTextColor(textColor);
                            if (statusText != null) statusText.setTextColor(textColor);
                        }

                        if (mainLayout != null) {
                            // Unit 1 is density-independent pixels, so 22 becomes 44 pixels at
                            // density 2.0.
                            float cornerRadius = TypedValue.applyDimension(1, 22.0f, themeDetailActivity.getResources().getDisplayMetrics());
                            mainLayout.setOutlineProvider(new RoundedOutlineProvider(cornerRadius, (byte) 6));
                            // Clipping to the rounded outline makes any background, image or
                            // color, follow the rounded corners.
                            mainLayout.setClipToOutline(true);

                            // A background image URL takes precedence; the plain color widgetBg1
                            // is used only when no image URL is set.
                            if (themeItem.widgetBackground != null && !themeItem.widgetBackground.isEmpty()) {
                                ImageRequestBuilder backgroundRequest = com.bumptech.glide.GlideApp.b(themeDetailActivity).d(themeDetailActivity).f().Y(themeItem.widgetBackground);
                                // The image loads asynchronously and the listener is handed
                                // mainLayout so it can apply the result, delivered on the main
                                // executor.
                                backgroundRequest.intoTarget(new ImageLoadListener(this, mainLayout, (byte) 2), null, backgroundRequest, MainExecutor.EXECUTOR);
                            } else if (themeItem.widgetBg1 != null && !themeItem.widgetBg1.isEmpty()) {
                                mainLayout.setBackgroundColor(Color.parseColor(themeItem.widgetBg1));
                            }
                        }

                        // Progress colors are applied only when the progress drawable is a
                        // LayerDrawable with the standard background and progress layers.
                        if (progressBar != null && progressBar.getProgressDrawable() instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();

                            if (themeItem.widgetEmpty != null && !themeItem.widgetEmpty.isEmpty()) {
                                // If the background layer is not a GradientDrawable, the cast
                                // throws and the outer catch ends battery styling.
                                GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
                                if (backgroundDrawable != null) {
                                    backgroundDrawable.setColor(Color.parseColor(themeItem.widgetEmpty));
                                }
                            }

                            if (themeItem.widgetFill != null && !themeItem.widgetFill.isEmpty()) {
                                Drawable progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);

                                // The progress layer may be a ClipDrawable wrapping a gradient or
                                // a bare gradient; any other drawable keeps its color.
                                if (progressDrawable instanceof ClipDrawable && ((ClipDrawable) progressDrawable).getDrawable() instanceof GradientDrawable) {
                                    ((GradientDrawable) ((ClipDrawable) progressDrawable).getDrawable()).setColor(Color.parseColor(themeItem.widgetFill));
                                } else if (progressDrawable instanceof GradientDrawable) {
                                    ((GradientDrawable) progressDrawable).setColor(Color.parseColor(themeItem.widgetFill));
                                }
                            }
                        }
                    }
                } catch (Exception e4) {
                    Logger3.logError("ThemePreviewAdapter", e4);
                }

                // The preview is added only after styling, so a partly styled preview still
                // appears when a color parse fails.
                container.addView(previewView);
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Mode 2 always shows exactly one row, the preview; modes 0 and 1 need items set to a
        // list.
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            default:
                return 1;
        }
    }

    /**
     * Lookup order: a file in the extra folder trying .png, .jpg, .jpeg, then the bare name; then
     * the theme's icon pack URL for that name; if neither exists nothing is loaded. Example: for
     * menu_icon with only menu_icon.jpg in the folder, .png misses and .jpg is loaded.
     */
    public void setIconFromPack(ImageView view, String iconName) {
        ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) context;
        if (view != null) {
            // Casts extra to File, so this may only run when extra is null or a folder, as in mode
            // 2.
            File rootFolder = (File) extra;
            File localFile;
            String url = null;
            if (rootFolder != null) {
                // The empty last extension matches a file saved with no extension.
                String[] extensions = {".png", ".jpg", ".jpeg", ""};
                localFile = null;
                for (String ext : extensions) {
                    File f = new File((File) extra, StringConcat.concat(iconName, ext));
                    if (f.exists()) {
                        localFile = f;
                        break;
                    }
                }
            } else {
                localFile = null;
            }

            // A local file wins even when the icon pack also has a URL for the name.
            if (localFile != null) {
                com.bumptech.glide.GlideApp.b(themeDetailActivity).d(themeDetailActivity).p(localFile).R(view);
                return;
            }

            ThemeItem themeItem = (ThemeItem) this.items;
            if (themeItem != null && themeItem.iconPack != null) {
                // Names with no case leave url null, so nothing is loaded for them.
                switch (iconName) {
                    case "phone_icon":
                        url = themeItem.iconPack.phoneIcon;
                        break;
                    case "menu_icon":
                        url = themeItem.iconPack.menuIcon;
                        break;
                    case "search_icon":
                        url = themeItem.iconPack.searchIcon;
                        break;
                    case "folder_icon":
                        url = themeItem.iconPack.folderIcon;
                        break;
                    case "camera_icon":
                        url = themeItem.iconPack.cameraIcon;
                        break;
                    case "play_store_icon":
                        url = themeItem.iconPack.playStoreIcon;
                        break;
                    case "drive_icon":
                        url = themeItem.iconPack.driveIcon;
                        break;
                    case "gmail_icon":
                        url = themeItem.iconPack.gmailIcon;
                        break;
                    case "maps_icon":
                        url = themeItem.iconPack.mapsIcon;
                        break;
                    case "youtube_icon":
                        url = themeItem.iconPack.youtubeIcon;
                        break;
                    case "calendar_icon":
                        url = themeItem.iconPack.calendarIcon;
                        break;
                    case "photos_icon":
                        url = themeItem.iconPack.photosIcon;
                        break;
                    case "chrome_icon":
                        url = themeItem.iconPack.chromeIcon;
                        break;
                    case "messages_icon":
                        url = themeItem.iconPack.messagesIcon;
                        break;
                    case "notification_icon":
                        url = themeItem.iconPack.notificationIcon;
                        break;
                }
            }

            // A null or empty URL leaves the view showing its existing image.
            if (url != null && !url.isEmpty()) {
                com.bumptech.glide.GlideApp.b(themeDetailActivity).d(themeDetailActivity).q(url).R(view);
            }
        }
    }

    /**
     * Sets the label on the icon view's tv_label child and makes it visible, then loads its
     * iv_icon child by icon name.
     */
    public void bindMockIcon(View view, String str, String iconName) {
        if (view == null) return;
        ImageView iconView = view.findViewById(R.id.iv_icon);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        if (tvLabel != null) {
            tvLabel.setText(str);
            tvLabel.setVisibility(View.VISIBLE);
        }
        // A missing iv_icon child is found as null and setIconFromPack does nothing for it.
        setIconFromPack(iconView, iconName);
    }
}
