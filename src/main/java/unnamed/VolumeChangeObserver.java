/*
 * Content observer that collapses bursts of change notifications into one queued check. onChange
 * submits a VolumeCheckTask to a single-thread executor only when the pending flag was clear, so
 * later notifications are dropped while it stays set. The task receives this instance, giving it
 * the AudioManager, the last volume value and the listener. lastVolume starts at -1.0f before any
 * check has run.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeChangeObserver extends ContentObserver {
    public final AtomicReference lastVolume;
    public final ExecutorService executor;
    public final Handler handler;
    public final VolumeCallback listener;
    public final AtomicBoolean pending;
    public final Context context;
    public final AudioManager audioManager;

    public VolumeChangeObserver(Handler handler, Context context, VolumeCallback listener) {
        super(handler);
        this.lastVolume = new AtomicReference(-1.0f);
        this.pending = new AtomicBoolean(false);
        this.executor = Executors.newSingleThreadExecutor();

        this.handler = handler;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // getAndSet tests and sets the flag in one atomic step, so two notifications racing here
        // still submit only one task.
        if (!pending.getAndSet(true)) {
            executor.submit(new VolumeCheckTask(this, (byte) 14));
        }
    }
}
