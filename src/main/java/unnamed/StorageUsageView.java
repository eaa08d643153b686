/*
 * Shows device storage usage in a scrollable vertical list, with the usage bar and totals section
 * built once in the constructor and their contents refilled on each onReset. onReset reads total
 * and free bytes for the default storage through StorageStatsManager, and it falls back to StatFs
 * on the data directory if that throws. It then shows the used share as a bar fraction, a
 * percentage and formatted sizes. On API 30 and later it appends a header and section for each
 * readable non-primary volume, and it ends with a details button row. The clearing step relies on
 * the usage bar and totals being the first two children of contentLayout.
 */
package unnamed;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public final class StorageUsageView extends ScalableFrameLayout {
   public final LinearLayout totalsLayout;
   public final BatteryGauge usageBar;
   public final LinearLayout contentLayout;

   public StorageUsageView(ToolActivity activity) {
      super(activity);
      ScrollView scrollView = new ScrollView(activity);
      this.contentLayout = new LinearLayout(activity);
      // Orientation 1 is vertical, so the bar, totals and later sections stack top to bottom.
      this.contentLayout.setOrientation(1);
      this.contentLayout.setPadding(this.dpToPx(16.0F), this.dpToPx(8.0F), this.dpToPx(16.0F), this.dpToPx(24.0F));
      scrollView.addView(this.contentLayout);
      this.addView(scrollView);
      this.usageBar = new BatteryGauge(activity);
      this.contentLayout.addView(this.usageBar);
      this.totalsLayout = ViewFactory2.section(activity);
      this.contentLayout.addView(this.totalsLayout);
   }

   @Override
   public final void onReset() {
      Context context = this.getContext();
      LinearLayout totals = this.totalsLayout;
      totals.removeAllViews();

      // Keep the usage bar and the totals section, drop the per-volume views.
      while(this.contentLayout.getChildCount() > 2) {
         // Index 2 is removed repeatedly because the remaining children shift down after each
         // removal.
         this.contentLayout.removeViewAt(2);
      }

      StorageStatsManager statsManager = (StorageStatsManager)context.getSystemService("storagestats");
      long totalBytes;
      long freeBytes;
      try {
         UUID uuid = StorageManager.UUID_DEFAULT;
         totalBytes = statsManager.getTotalBytes(uuid);
         freeBytes = statsManager.getFreeBytes(uuid);
      } catch (IOException | RuntimeException e) {
         StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
         totalBytes = fs.getTotalBytes();
         freeBytes = fs.getAvailableBytes();
      }

      // Clamped at zero in case the reported free bytes exceed the total.
      long usedBytes = Math.max(0L, totalBytes - freeBytes);
      float usedFraction;
      // A zero total would divide by zero, so the fraction is 0 and the bar shows empty.
      if (totalBytes > 0L) {
         usedFraction = (float)usedBytes / (float)totalBytes;
      } else {
         usedFraction = 0.0F;
      }

      // Usage above 90 percent switches the color; for example, 95 of 100 bytes gives 0.95 and
      // picks the warning color.
      int color = context.getColor(usedFraction > 0.9F ? R.color.tg_compass_north : R.color.tg_accent);
      // Rounded to a whole percent, so 0.456 shows as 46%.
      String percent = Math.round(100.0F * usedFraction) + "%";
      String summary = context.getString(R.string.tool_storage_used_of, Formatter.formatFileSize(context, usedBytes),
            Formatter.formatFileSize(context, totalBytes));
      this.usageBar.bind(usedFraction, percent, summary, color);
      // The inner call's result is the label for the used-bytes row, and the outer call's result
      // is the free-space label, so the rows come out as total, used, free.
      String freeLabel = PrefsUtil.addRow(totals,
            PrefsUtil.addRow(totals, context.getString(R.string.tool_storage_total),
            Formatter.formatFileSize(context, totalBytes), context, R.string.tool_storage_used),
            Formatter.formatFileSize(context, usedBytes), context, R.string.tool_storage_free);
      String freeText = Formatter.formatFileSize(context, freeBytes);
      ViewFactory2.addRow(totals, freeLabel).setText(freeText);
      // StorageVolume.getDirectory exists only from API 30, so older devices show only the default
      // storage.
      if (Build.VERSION.SDK_INT >= 30) {
         for (StorageVolume volume : ((StorageManager)context.getSystemService("storage")).getStorageVolumes()) {
            File directory = volume.getDirectory();
            // The primary volume is skipped because the totals above already describe it.
            if (!volume.isPrimary() && directory != null) {
               try {
                  // StatFs is built before any view is added, so a volume whose path it rejects
                  // adds no header or empty section.
                  StatFs fs = new StatFs(directory.getPath());
                  LinearLayout volumeLayout = ViewFactory2.section(context);
                  this.contentLayout.addView(ViewFactory2.header(context, volume.getDescription(context)));
                  this.contentLayout.addView(volumeLayout);
                  String totalLabel = context.getString(R.string.tool_storage_total);
                  String totalText = Formatter.formatFileSize(context, fs.getTotalBytes());
                  ViewFactory2.addRow(volumeLayout, totalLabel).setText(totalText);
                  String volumeFreeLabel = context.getString(R.string.tool_storage_free);
                  String volumeFreeText = Formatter.formatFileSize(context, fs.getAvailableBytes());
                  ViewFactory2.addRow(volumeLayout, volumeFreeLabel).setText(volumeFreeText);
               } catch (IllegalArgumentException e) {
                  // The volume cannot be read; it is left out.
               }
            }
         }
      }

      LinearLayout buttonRow = GridMath.linearLayout(context, 17);
      buttonRow.setPadding(0, this.dpToPx(16.0F), 0, 0);
      buttonRow.addView(ViewFactory2.button(context, context.getString(R.string.tool_storage_details), new ComputerLauncherBroadcastReceiver(context, (byte)28)));
      this.contentLayout.addView(buttonRow);
   }
}
