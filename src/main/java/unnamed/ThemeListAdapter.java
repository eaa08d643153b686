package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The functions page of the action chooser: one row per function a gesture can run, with the
 * fragment that loads the theme market. A tap on a row binds the function to the gesture
 * (ActionClickListener3 kind 4).
 */
public final class ThemeListAdapter extends ActionHolder {
    public final ThemeFragment fragment;

    public ThemeListAdapter(Activity activity, ThemeFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.labels = activity.getResources().getStringArray(R.array.functions_array);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_action_recycler_view_item, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        holder.label = (TextView) view.findViewById(R.id.tv_app_name);
        holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.label.setText(labels[position]);
        holder.itemView.setOnClickListener(new ActionClickListener3(this, holder, (byte) 4));
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }
}
