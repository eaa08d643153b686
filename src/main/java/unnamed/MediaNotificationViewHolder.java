package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A media notification row: its playback position, duration and progress bar. */
public class MediaNotificationViewHolder extends BaseViewHolder {
    public TextView positionView;
    public TextView durationView;
    public ProgressBar progressBar;

    public MediaNotificationViewHolder(View itemView) {
        super(itemView);
    }

    public int getItemIndex() {
        return getAdapterPosition();
    }
}
