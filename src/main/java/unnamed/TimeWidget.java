/*
 * Lays out a title, a horizontal progress bar out of 100 and a usage line in a vertical column.
 * The constructor fills them once through update. Later readings happen only when update is called
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;

/** The desktop storage widget (id 10003): internal storage in use, as a bar and in GB. */
public final class TimeWidget {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView usageText;

    public TimeWidget(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(R.string.storage);
        title.setTextColor(Color.WHITE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        usageText = new TextView(context);
        usageText.setTextColor(Color.WHITE);
        rootView.addView(title);
        rootView.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(usageText);
        update();
    }

    /** Used percent of the data partition, 0 when it can't be read. */
    public static int usedPercent(long total, long free) {
        // A total of zero or less would divide by zero, so it gives 0. For example, total 64e9 and
        // free 16e9 give 48e9 * 100 / 64e9 = 75.
        return total <= 0 ? 0 : (int) ((total - free) * 100 / total);
    }

    public final void update() {
        // Reads the partition that holds the data directory. Available bytes rather than free
        // blocks count as free, so used space is the total minus what this app could still use.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        progressBar.setProgress(usedPercent(total, free));
        // GB here means 1e9 bytes. For example, 48e9 used of 64e9 shows "48.0 / 64.0 GB" in the
        // default locale's number format.
        usageText.setText(String.format(Locale.getDefault(), "%.1f / %.1f GB",
                (total - free) / 1e9, total / 1e9));
    }
}
