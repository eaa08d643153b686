/*
 * Binds each entry of the static CustomiseActivity.tiles array to a row inflated from
 * item_customise_tile, setting its icon, tint and label. Each row also gets a ButtonClickListener
 * built from this adapter, the tile and code 10.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.CustomiseActivity;

/** Adapter for the tiles of the Customise screen. */
public final class CustomiseTileAdapter extends RecyclerAdapter {

    public final CustomiseActivity activity;
    public final int columns;
    /** Selects each tile's alternate tint colour. */
    public final boolean useSecondaryTint;

    public CustomiseTileAdapter(CustomiseActivity activity, int columns, boolean useSecondaryTint) {
        this.activity = activity;
        this.columns = columns;
        this.useSecondaryTint = useSecondaryTint;
    }

    @Override
    public final int getItemCount() {
        // Rows map one to one onto the shared static array, so a position indexes it directly in
        // onBindViewHolder.
        return CustomiseActivity.tiles.length;
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // columns is handed to every holder; attachToRoot is false because the list attaches rows
        // itself.
        return new TileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customise_tile, parent, false), columns);
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        TileViewHolder tile = (TileViewHolder) holder;
        CustomiseTile item = CustomiseActivity.tiles[position];
        tile.icon.setImageResource(item.iconRes);
        // useSecondaryTint is fixed at construction, so every tile uses the same one of its two
        // tint fields.
        tile.icon.setImageTintList(ColorStateList.valueOf(useSecondaryTint ? item.secondaryTint : item.primaryTint));
        tile.label.setText(item.label);
        tile.itemView.setOnClickListener(new ButtonClickListener(this, item, (byte) 10));
    }

}
