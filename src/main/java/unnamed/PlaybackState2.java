package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.RingtoneItem;

import java.util.ArrayList;

/**
 * The store's list of ringtones, each playable as a preview: a tap plays a ringtone, or stops the
 * one playing. One preview plays at a time; preparingIndex is the row being prepared,
 * playingIndex the row playing, playingId the row the player was started for.
 */
public final class PlaybackState2 extends RecyclerAdapter {
    public final Context context;
    public final ArrayList items;
    public MediaPlayer player;
    public int preparingIndex = -1;
    public int playingIndex = -1;
    public int playingId = -1;

    public PlaybackState2(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        RingtoneItem item = (RingtoneItem) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_ringtone_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.tv_ringtone_downloads)).setText(item.downloadCount);
        boolean active = position == playingIndex || position == preparingIndex;
        ((ImageView) row.findViewById(R.id.iv_ringtone_play)).setImageResource(active ? R.drawable.pause : R.drawable.play);
        row.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index < 0) {
                return;
            }
            if (index == playingIndex || index == preparingIndex) {
                stopPlayback();
            } else {
                new DispatchRunnable(this, items.get(index), index, (byte) 1).run();
            }
        });
    }

    /** Starts preparing the ringtone's preview; PreparedListener starts it once it is ready. */
    public void play(RingtoneItem item, int position) {
        try {
            player = new MediaPlayer();
            player.setDataSource(item.url);
            player.setOnPreparedListener(new PreparedListener(this, position));
            player.setOnCompletionListener(new MediaCompletionListener(this, (byte) 1));
            preparingIndex = position;
            playingId = position;
            refreshItem(position);
            player.prepareAsync();
        } catch (Exception e) {
            Logger3.d("RingtoneAdapter", e);
            stopPlayback();
        }
    }

    /** Stops and frees the player; the rows that showed it as playing are bound again. */
    public void stopPlayback() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet: release below is enough.
            }
            player.release();
            player = null;
        }
        int oldPreparing = preparingIndex;
        int oldPlaying = playingIndex;
        preparingIndex = -1;
        playingIndex = -1;
        playingId = -1;
        refreshItem(oldPreparing);
        refreshItem(oldPlaying);
    }

    /** The preview of the row ended by itself. */
    public void onPlaybackStopped(int id) {
        playingIndex = -1;
        refreshItem(id);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void refreshItem(int index) {
        if (index >= 0 && index < items.size()) {
            notifyItemChanged(index);
        }
    }

    /** More ringtones were appended to the list. */
    public void d() {
        notifyDataSetChanged();
    }
}
