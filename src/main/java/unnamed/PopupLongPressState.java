package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * An open long-press popup of an app: its activity, window, app and the app's position, and the
 * popup's rows in the order of ActionClickListener3's kind 7 (hide and lock after the app's state).
 */
public final class PopupLongPressState extends RecyclerAdapter {
    public Activity activity;
    public PopupWindow popup;
    public AppDetail app;
    public int position;
    public final int[] rows;

    public PopupLongPressState(Activity activity, AppDetail app, int position) {
        this.activity = activity;
        this.app = app;
        this.position = position;
        this.rows = new int[] {R.string.uninstall, R.string.choose_app,
                app.isHidden ? R.string.unhide_app : R.string.hide_app, app.isLocked ? R.string.unlock_app : R.string.lock_app,
                R.string.app_settings, R.string.pin_to_start, R.string.app_info};
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupActionViewHolder(activity.getLayoutInflater().inflate(R.layout.more_popup_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvLabel)).setText(rows[position]);
        holder.itemView.setOnClickListener(new ActionClickListener3(this, holder, (byte) 7));
    }
}
