package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.StickerItem;

import java.util.HashSet;

/** A sticker download ended: its row stops showing progress and the user is told how it went. */
public final class StickerSaveResultTask implements Runnable {
    public final ChooseActionAdapter adapter;
    public final StickerItem sticker;
    public final int position;
    public final boolean saved;

    public StickerSaveResultTask(ChooseActionAdapter adapter, StickerItem sticker, int position, boolean saved) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.position = position;
        this.saved = saved;
    }

    @Override
    public final void run() {
        // endAngle holds the ids of the stickers still downloading.
        ((HashSet) adapter.endAngle).remove(sticker.stickerId);
        adapter.notifyItemChanged(position);
        Context context = (Context) adapter.state;
        Toast.makeText(context, saved ? R.string.ap_photokit_saved : R.string.ap_photokit_save_failed,
                Toast.LENGTH_SHORT).show();
    }
}
