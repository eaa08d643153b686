/*
 * Grid adapter for recent files, where each row shows a name, an icon and a time label. getView
 * reuses recycled views through a view-holder tag, cancels image loads left from the previous row,
 * then picks an icon source from the file type. formatDateTime turns the item time into today,
 * tomorrow or yesterday wording within the current month, or a full date otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public final class RecentFilesAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Parsed once in the constructor from AppPrefs.resolveReadableTextColor and applied to every
     * title.
     */
    public final int textColor;
    public final List items;

    public RecentFilesAdapter(BaseActivity baseActivity, List list) {
        this.activity = baseActivity;
        this.items = list;
        this.textColor = Color.parseColor(AppPrefs.resolveReadableTextColor(baseActivity));
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every row reports the same id 0.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder3 itemViewHolder;
        Activity activity = this.activity;
        // A fresh view is inflated and its three child views are cached in a holder stored as the
        // tag; recycled views read the holder back instead of searching again.
        if (view == null) {
            view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.recommended_files_grid_items, viewGroup, false);
            ItemViewHolder3 itemViewHolder2 = new ItemViewHolder3();
            itemViewHolder2.icon = (RoundedImageView) view.findViewById(R.id.iv_recommended_icon);
            itemViewHolder2.title = (TextView) view.findViewById(R.id.tv_recommended_name);
            itemViewHolder2.subtitle = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(itemViewHolder2);
            itemViewHolder = itemViewHolder2;
        } else {
            itemViewHolder = (ItemViewHolder3) view.getTag();
        }
        // A recycled view may still carry the previous row's long-click state and image requests,
        // so both the ImageLoader and Glide requests on the icon are cleared before new content is
        // bound.
        view.setOnLongClickListener(null);
        view.setLongClickable(false);
        itemViewHolder.icon.setImageDrawable(null);
        ImageLoader.clear(itemViewHolder.icon);
        RequestManager requestManager = Glide.with(activity);
        RoundedImageView imageView = itemViewHolder.icon;
        requestManager.getClass();
        requestManager.clear(new DrawableImageViewTarget(imageView));
        RecentFileItem recentFileItem = (RecentFileItem) this.items.get(i);
        itemViewHolder.title.setTextColor(this.textColor);
        itemViewHolder.title.setText(recentFileItem.name);
        // With a null path the icon stays empty after the reset above.
        if (recentFileItem.path != null) {
            File file = new File(recentFileItem.path);
            // Checks run in order image, APK, video, then a generic file icon; images and videos
            // get a Glide thumbnail at one tenth size.
            if (LauncherUtil.isImageFile(file)) {
                itemViewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity.getApplicationContext()).load(Uri.fromFile(file)).thumbnail(0.1f).into(itemViewHolder.icon);
            } else if (file.getAbsolutePath().endsWith(".apk")) {
                itemViewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PackageManager packageManager = activity.getPackageManager();
                String absolutePath = file.getAbsolutePath();
                RoundedImageView imageView2 = itemViewHolder.icon;
                // The cache key includes the path and last-modified time, so replacing the APK at
                // the same path yields a different key.
                String str = "recent-apk|" + absolutePath + "|" + file.lastModified();
                ImageLoader.load(imageView2, str, new ApkIconLoader(this, packageManager, absolutePath, (byte) 2), new ApkIconFallback(imageView2, (byte) 2));
            } else if (LauncherUtil.isVideoFile(activity, file)) {
                itemViewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(activity.getApplicationContext()).load(Uri.fromFile(file)).thumbnail(0.1f).into(itemViewHolder.icon);
            } else {
                itemViewHolder.icon.setImageDrawable(LauncherUtil.getFileIcon(activity, file));
            }
        }
        // The item time is read as milliseconds, as Calendar.setTimeInMillis expects.
        itemViewHolder.subtitle.setText(formatDateTime(activity, recentFileItem.time));
        return view;
    }

    // Relative wording for dates in the current month, full dates otherwise
    private String formatDateTime(Activity activity, long dateTime) {
        File clipboardFile = LauncherUtil.clipboardFile;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(dateTime);
        // Relative wording compares only the day of month within the same year and month: with now
        // on 15 March, 16 March reads tomorrow, 15 today, 14 yesterday and 10 March shows month,
        // day and time; 1 April seen on 31 March is another month, so it takes the month-day form,
        // and another year adds the year.
        String str = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) ?
            then.get(Calendar.MONTH) == now.get(Calendar.MONTH) ?
            then.get(Calendar.DATE) - now.get(Calendar.DATE) == 1 ?
                activity.getString(R.string.date_tomorrow_at, DateFormat.format("HH:mm", then)) :
                now.get(Calendar.DATE) == then.get(Calendar.DATE) ?
                activity.getString(R.string.date_today_at, DateFormat.format("HH:mm", then)) :
                (now.get(Calendar.DATE) - then.get(Calendar.DATE) == 1) ?
                activity.getString(R.string.date_yesterday_at, DateFormat.format("HH:mm", then)) :
                (DateFormat.format("MMMM d, HH:mm", then)).toString() :
            (DateFormat.format("MMMM d, HH:mm", then)).toString() :
            (DateFormat.format("MMMM dd yyyy, HH:mm", then)).toString();
        return str;
    }

}
