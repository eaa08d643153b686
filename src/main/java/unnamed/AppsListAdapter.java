/*
 * Shows apps as list rows. `visibleApps` holds at most the first 35 entries of `allApps`, and each
 * bind reads from it to set the label, the hidden and locked badges, the icon and the listeners.
 * Icons load through `imageLoader`, keyed by a Uri built from label, user id and package.
 * `replaceApp` puts an updated entry into both lists, and `refresh` rebuilds the rows from
 * `allApps` only while `pendingApps` is null. `textColor` is read from preferences once in the
 * constructor and again whenever `updateTextColor` is called.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppsListAdapter extends RecyclerAdapter {
   public final Animation scaleDownAnim;
   public final Animation scaleUpAnim;
   public final Animation scaleBackAnim;
   public final HashMap iconMap;
   public boolean pressed = false;
   public boolean animating = false;
   public final Activity activity;
   public ArrayList pendingApps;
   public final ArrayList allApps;
   public final ArrayList visibleApps;
   public final PicassoWarmup imageLoader;
   public float downX;
   public float downY;
   public final byte maxVisibleItems = 10;
   public final int[] location = new int[2];
   public int textColor;
   public boolean cacheReady = false;
   public boolean clicksEnabled = false;
   public final Handler handler = new Handler();

   public AppsListAdapter(Activity activity, ArrayList apps, HashMap iconMap, HashMap extras) {
      // The new ArrayList copies the first 35 entries, so later edits to the rows do not touch the
      // full list. With 50 apps there are 35 rows, with 10 apps there are 10, and an empty list
      // gives no rows.
      this.visibleApps = new ArrayList(apps.subList(0, Math.min(35, apps.size())));
      // The caller's list is kept as is, so `replaceApp` writes straight into it.
      this.allApps = apps;
      this.activity = activity;
      this.iconMap = iconMap;
      this.imageLoader = PathUtils.getSingletonForContext(activity, iconMap, extras);
      // This must run before any bind. Left at its default of 0, `textColor` would be a fully
      // transparent color.
      this.updateTextColor();
      this.scaleDownAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_down_back_anim);
      this.scaleUpAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_up_anim);
      this.scaleBackAnim = AnimationUtils.loadAnimation(activity, R.anim.scale_back_anim);
   }

   @Override
   public final int getItemCount() {
      // Counts only the visible copy, so entries of `allApps` beyond the first 35 get no rows.
      return this.visibleApps.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerHolder holder, int position) {
      AppViewHolder appHolder = (AppViewHolder)holder;
      TextView labelView = appHolder.label;
      AppDetail app = (AppDetail)this.visibleApps.get(position);
      // Both branches set visibility because holders are recycled and may still show the state of
      // the app they had before. 0 is VISIBLE and 4 is INVISIBLE, which keeps the badge's space in
      // the layout.
      if (app.isHidden) {
         appHolder.hiddenIcon.setVisibility(0);
      } else {
         appHolder.hiddenIcon.setVisibility(4);
      }

      if (app.isLocked) {
         appHolder.lockedIcon.setVisibility(0);
      } else {
         appHolder.lockedIcon.setVisibility(4);
      }

      CharSequence labelText = app.label;
      View itemView = appHolder.itemView;
      labelView.setTextColor(this.textColor);
      labelView.setText(labelText);
      // The key joins label, user id and package with no separator. For example, label "Mail",
      // user 0 and package "com.example.mail" give "Mail0com.example.mail", so the same app under
      // another user gets its own icon.
      Uri iconUri = AppIconFetcher.iconUri(app.label + app.userId + app.pkg);
      PicassoWarmup loader = this.imageLoader;
      ImageView iconView = appHolder.icon;
      // Throws NullPointerException here if the loader is null, before any request is built.
      loader.getClass();
      ImageLoadRequest request = new ImageLoadRequest(loader, iconUri);
      request.into(iconView, null);
      // New listeners are made on every bind, so a recycled view always acts on the app it now
      // shows, never on the one it showed before.
      itemView.setOnClickListener(new ItemClickListener(this, appHolder, app, (byte)4));
      itemView.setOnLongClickListener(new ItemLongClickListener(this, appHolder, app, (byte)1));
      itemView.setOnTouchListener(new DragTouchListener(this, app, appHolder));
   }

   @Override
   public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AppViewHolder holder;
      Activity activity;
      View view;
      // The preference is checked each time a holder is created, so a change only affects holders
      // made afterwards. Both branches look up the same four ids, so only the layout file differs.
      if (AppPrefs.isStartLayoutDesign(activity = this.activity)) {
         view = activity.getLayoutInflater().inflate(R.layout.grid_view_apps_list_items, parent, false);
         holder = new AppViewHolder(view);
         holder.label = view.findViewById(R.id.tv_app_name);
         holder.icon = view.findViewById(R.id.iv_icon);
         holder.hiddenIcon = view.findViewById(R.id.iv_hidden_icon);
         holder.lockedIcon = view.findViewById(R.id.iv_locked_icon);
      } else {
         view = activity.getLayoutInflater().inflate(R.layout.apps_list_start_menu_item, parent, false);
         holder = new AppViewHolder(view);
         holder.label = view.findViewById(R.id.tv_app_name);
         holder.icon = view.findViewById(R.id.iv_icon);
         holder.hiddenIcon = view.findViewById(R.id.iv_hidden_icon);
         holder.lockedIcon = view.findViewById(R.id.iv_locked_icon);
      }

      return holder;
   }

   public final void updateTextColor() {
      Activity activity = this.activity;
      String colorValue = AppPrefs.resolveReadableTextColor(activity);
      // `parseColor` throws IllegalArgumentException if the preference string is not a color
      // format it accepts, such as "#RRGGBB".
      this.textColor = Color.parseColor(colorValue);
   }

   /**
    * Entries match on both package and activity name. Only the first match in each list is
    * replaced, and if nothing matches, nothing changes.
    */
   public final void replaceApp(AppDetail app) {
      int index = 0;

      // Replace the first matching entry in the full list.
      while (true) {
         ArrayList apps = this.allApps;
         if (index >= apps.size()) {
            break;
         }

         if (((AppDetail)apps.get(index)).pkg.equals(app.pkg) && ((AppDetail)apps.get(index)).activityInfoName.equals(app.activityInfoName)) {
            this.allApps.set(index, app);
            break;
         }

         index++;
      }

      int position = 0;

      // A second search is needed because `visibleApps` is a separate copy: the `set` on `allApps`
      // above does not reach it. Only a visible row needs `notifyItemChanged`.
      while (position < this.visibleApps.size()) {
         if (((AppDetail)this.visibleApps.get(position)).pkg.equals(app.pkg)
            && ((AppDetail)this.visibleApps.get(position)).activityInfoName.equals(app.activityInfoName)) {
            this.visibleApps.set(position, app);
            this.notifyItemChanged(position);
            return;
         }

         position++;
      }
   }

   /**
    * The app list may have changed: the visible rows are taken again from the full list, unless a
    * search shows its matches (pendingApps holds the rows from before it).
    */
   public final void refresh() {
      if (this.pendingApps == null) {
         this.visibleApps.clear();
         // Uses the same 35-entry cap as the constructor, so `getItemCount` stays at 35 or fewer
         // after a refresh.
         this.visibleApps.addAll(this.allApps.subList(0, Math.min(35, this.allApps.size())));
      }
      this.notifyDataSetChanged();
   }

   /** The icon theme changed, so every row is bound again and loads its icon anew. */
   public final void refreshIcons() {
      this.notifyDataSetChanged();
   }
}
