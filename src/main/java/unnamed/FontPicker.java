/*
 * Adapts a list of AppDetail items to RecyclerView rows that are built in code. onCreateViewHolder
 * makes a horizontal row of a 40 dp icon and a weighted label. onBindViewHolder finds those two
 * children again by index and fills them from the item at that position. A row is marked selected
 * when its app's userId equals selectionKey. Each bind attaches a new ItemClickListener that holds
 * this adapter and the app.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;

/**
 * The list of apps to pick from, one row each with icon and label; the row of the app stored under
 * selectionKey is marked. A tap on a row chooses its app (ItemClickListener).
 */
public final class FontPicker extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Object activity;
    public final ArrayList items;
    public final String selectionKey;
    public final Object listener;

    public FontPicker(Context context, ArrayList items, String selectionKey, Object listener, byte kind) {
        this.context = context;
        // Only an Activity context is kept here; any other context leaves activity null.
        this.activity = context instanceof Activity ? context : null;
        this.items = items;
        this.selectionKey = selectionKey;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and scaled by density, so at a density of 2.0 the 12 dp padding
        // becomes 24 px and the icon 80 px square.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the list's width and is as
        // tall as its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ImageView icon = new ImageView(context);
        int size = Math.round(40 * density);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setTextSize(16f);
        label.setPadding(pad, 0, 0, 0);
        // Zero width with weight 1 lets the label take all the width left after the icon.
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1f));
        // The subclass is empty because RecyclerView.ViewHolder is abstract; binding reads the
        // icon and label back as children 0 and 1, so that order must not change.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are cast to AppDetail, so the list may hold nothing else.
        AppDetail app = (AppDetail) items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView icon = (ImageView) row.getChildAt(0);
        TextView label = (TextView) row.getChildAt(1);
        label.setText(app.label);
        Drawable drawable = null;
        try {
            // A missing package or any other failure leaves the row without an icon instead of
            // failing the bind.
            drawable = context.getPackageManager().getApplicationIcon(app.pkg);
        } catch (Exception e) {
            drawable = null;
        }
        icon.setImageDrawable(drawable);
        // A null userId never matches, so such rows are never marked.
        row.setSelected(app.userId != null && app.userId.equals(selectionKey));
        // A tap makes the row's app the gesture's action.
        row.setOnClickListener(new ItemClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return items == null ? 0 : items.size();
    }
}
