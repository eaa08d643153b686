package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.model.StickerItem;

/**
 * A tap on a sticker tile (kind 1) or on its download button (kind 0). A sticker that is neither
 * saved nor downloading is marked as downloading, its tile rebound to show the progress, and its
 * download started off the main thread; flags are those of the last bind.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final byte kind;
    public final ChooseActionAdapter adapter;
    public final boolean exists;
    public final boolean downloading;
    public final StickerItem sticker;
    public final StickerViewHolder holder;

    public StickerClickListener(ChooseActionAdapter adapter, boolean exists, boolean downloading,
                                StickerItem sticker, StickerViewHolder holder, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.exists = exists;
        this.downloading = downloading;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (exists || downloading) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (position == -1) {
            return;
        }
        ((java.util.HashSet) adapter.endAngle).add(sticker.stickerId);
        adapter.notifyItemChanged(position);
        new Thread(new DispatchRunnable(adapter, sticker, position, (byte) 7)).start();
    }
}
