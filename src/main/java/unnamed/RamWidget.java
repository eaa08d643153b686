/*
 * Inflates the RAM widget layout, registers the view with the hosting activity's widget manager
 * and fills in the current memory usage. updateRamInfo can be called again later to refresh the
 * bar and the label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.MemoryStatus;

public final class RamWidget {
    public final View rootView;
    public final TextView ramText;
    public final ProgressBar progressBar;

    public RamWidget(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.material_ram_widget, null, false);
        ramText = rootView.findViewById(R.id.tv_ram_used);
        progressBar = rootView.findViewById(R.id.vertical_progressbar);
        ((MainActivity) context).widgetManager.addCustomView(rootView, this);
        updateRamInfo(context);
    }

    // shows the current ram usage
    public final void updateRamInfo(Context context) {
        MemoryStatus memoryStatus = LauncherUtil.getMemoryStatus(context);
        // A null status leaves both views as they were. A usagePercent of 42 sets the bar to 42
        // and the text to "42%".
        if (memoryStatus != null) {
            progressBar.setProgress(memoryStatus.usagePercent);
            // show progress on text
            String progress = memoryStatus.usagePercent + "%";
            ramText.setText(progress);
        }
    }
}
