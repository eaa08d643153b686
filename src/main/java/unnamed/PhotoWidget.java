/*
 * Builds the storage gauge once, in the constructor. It reads the data partition's total and free
 * bytes through StatFs, turns them into a used percentage with TimeWidget.usedPercent, and writes
 * that percentage to the bar and the label. Nothing here refreshes it afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** The material storage widget (id 10009): the material gauge, showing storage in use. */
public final class PhotoWidget {
    public final View rootView;

    public PhotoWidget(Context context) {
        // Inflated without a parent, so the root's layout params take effect only once a caller
        // adds rootView to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.material_ram_widget, null, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.storage);
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The same percentage feeds both the progress bar and the "%" label, so the two always
        // agree.
        int percent = TimeWidget.usedPercent(stat.getTotalBytes(), stat.getAvailableBytes());
        ((ProgressBar) rootView.findViewById(R.id.vertical_progressbar)).setProgress(percent);
        ((TextView) rootView.findViewById(R.id.tv_ram_used)).setText(percent + "%");
    }
}
