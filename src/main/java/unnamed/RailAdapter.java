package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The settings screen's section rail: one row per section, its icon above its label. textSize is
 * the labels' size in pixels, set so the widest word fits the rail; rows bound after a change use
 * it. A tap on a row hands its section to onSection.
 */
public final class RailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface SectionListener {
        void onSection(int section);
    }

    public final String[] labels;
    public final int[] icons;
    public final SectionListener onSection;
    public float textSize;

    public RailAdapter(String[] labels, int[] icons, float textSize, SectionListener onSection) {
        this.labels = labels;
        this.icons = icons;
        this.textSize = textSize;
        this.onSection = onSection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setCompoundDrawablePadding(pad / 2);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(label) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(labels[position]);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, position < icons.length ? icons[position] : 0, 0, 0);
        label.setOnClickListener(v -> {
            if (onSection != null) {
                onSection.onSection(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }
}
