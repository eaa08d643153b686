package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The action chooser's list: the activity that shows it and each action's label, one row each.
 */
public abstract class ActionHolder extends RecyclerView.Adapter<AppViewHolder> {
    public Activity activity;
    public String[] labels;
}
