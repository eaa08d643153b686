/*
 * Builds a vertical, centred column for the RAM widget: a white title, a horizontal progress bar
 * filled to the percentage of memory in use, and a white "used / total GB" line. The figures are
 * read once, when the widget is made, and are not refreshed here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.MemoryStatus;

import java.util.Locale;

/** The desktop RAM widget (id 10005): memory in use, as a bar and in GB. */
public final class ContactWidget {
    public final LinearLayout rootView;

    public ContactWidget(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(R.string.ram);
        title.setTextColor(Color.WHITE);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        TextView usage = new TextView(context);
        usage.setTextColor(Color.WHITE);
        // When no memory status is available, the bar stays at 0 and the usage text stays empty.
        MemoryStatus status = LauncherUtil.getMemoryStatus(context);
        if (status != null) {
            bar.setProgress(status.usagePercent);
            // One decimal each, in the default locale: 3.24 used of 7.81 gives "3.2 / 7.8 GB".
            usage.setText(String.format(Locale.getDefault(), "%.1f / %.1f GB", status.usedGb, status.totalGb));
        }
        rootView.addView(title);
        // Only the bar fills the column's width; the two texts wrap their content.
        rootView.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(usage);
    }
}
