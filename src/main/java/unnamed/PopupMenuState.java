package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * An open taskbar or start-menu popup: its activity, window, action, app and extra, and its rows
 * in the order of ActionClickListener3's kind 6 for the action: a start menu tile's or a
 * recommended file's (the program shows no taskbar popup).
 */
public final class PopupMenuState extends RecyclerAdapter {
    public Activity activity;
    public PopupWindow popup;
    public String action;
    public AppDetail app;
    public int position;
    public String extra;
    public final int[] rows;

    public PopupMenuState(Activity activity, String action, AppDetail app, int position, String extra) {
        this.activity = activity;
        this.action = action;
        this.app = app;
        this.position = position;
        this.extra = extra;
        this.rows = "change_app_recommended_popup".equals(action) ? new int[] {R.string.open, R.string.remove_from_list}
                : new int[] {R.string.open, R.string.unpin_from_start, R.string.main_change_app, R.string.choose_app};
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupItemViewHolder(activity.getLayoutInflater().inflate(R.layout.more_popup_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvLabel)).setText(rows[position]);
        holder.itemView.setOnClickListener(new ActionClickListener3(this, holder, (byte) 6));
    }
}
