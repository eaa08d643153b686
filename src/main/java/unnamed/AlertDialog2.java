package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;

/**
 * A dialog builder with a theme. Besides building dialogs it serves a few small roles, each with
 * its own constructor: the piano's note samples (kind 10), the card of one widget in a gallery
 * group (kind 16), the latency report of one ad signal (kind 21), and the row of one app in the
 * shortcuts list whose shortcuts are being read (kind 14).
 */
public class AlertDialog2 extends DialogBuilder implements Runnable {

    public final byte kind;
    /** The piano's sound engine, for its sample rate. */
    public final SoundPlayer engine;
    public final Object group;
    public final int modelIndex;
    public final Object owner;
    private final SparseArray<short[]> notes = new SparseArray<>();
    private final long createdAt = android.os.SystemClock.elapsedRealtime();

    public AlertDialog2(Context context, int theme) {
        super(new ContextThemeWrapper(context, theme));
        this.kind = 0;
        this.engine = null;
        this.group = null;
        this.modelIndex = -1;
        this.owner = null;
    }

    public AlertDialog2(SoundPlayer engine, byte kind) {
        super(null);
        this.kind = kind;
        this.engine = engine;
        this.group = null;
        this.modelIndex = -1;
        this.owner = null;
    }

    public AlertDialog2(Descriptor group, int modelIndex, byte kind) {
        this((Object) group, modelIndex, kind);
    }

    public AlertDialog2(LauncherDataStore owner, int signalId, byte kind) {
        this((Object) owner, signalId, kind);
    }

    public AlertDialog2(TaskRunnable2 owner, int index, byte kind) {
        this((Object) owner, index, kind);
    }

    private AlertDialog2(Object owner, int index, byte kind) {
        super(null);
        this.kind = kind;
        this.engine = null;
        this.group = owner instanceof Descriptor ? owner : null;
        this.modelIndex = index;
        this.owner = owner;
    }

    /** Shows the message in a dialog. */
    public AlertDialog show(String message) {
        setMessage(message);
        return show();
    }

    /** The samples of a MIDI note, made once and kept. */
    public short[] getNote(int note) {
        short[] samples = this.notes.get(note);
        if (samples == null) {
            samples = synthesize(note);
            this.notes.put(note, samples);
        }
        return samples;
    }

    public short[] samplesFor(int note) {
        return getNote(note);
    }

    /** Makes the samples of the notes now on the keyboard ahead of their first press. */
    public void notifyRangeChanged(int startNote, int count) {
        for (int note = startNote; note < startNote + count; note++) {
            getNote(note);
        }
    }

    /** A piano-like tone: a few harmonics with a short attack and an exponential decay, 1.2 s long. */
    private short[] synthesize(int note) {
        int rate = this.engine != null ? this.engine.sampleRate : 44100;
        double frequency = 440.0 * Math.pow(2, (note - 69) / 12.0);
        int length = (int) (rate * 1.2);
        short[] samples = new short[length];
        for (int i = 0; i < length; i++) {
            double t = (double) i / rate;
            double envelope = Math.min(1.0, t * 200) * Math.exp(-3.0 * t);
            double wave = Math.sin(2 * Math.PI * frequency * t) + 0.5 * Math.sin(4 * Math.PI * frequency * t)
                    + 0.25 * Math.sin(6 * Math.PI * frequency * t);
            samples[i] = (short) (wave / 1.75 * envelope * 0.8 * Short.MAX_VALUE);
        }
        return samples;
    }

    /**
     * Kind 14: the shortcuts of the app at modelIndex have been read. An app that has some joins
     * the list shown, with them.
     */
    public void onShortcutsLoaded(java.util.List shortcuts) {
        ShortcutsFragment fragment = (ShortcutsFragment) ((TaskRunnable2) ((TaskRunnable2) this.owner).target).target;
        if (shortcuts.isEmpty()) {
            return;
        }
        com.calroro.computerlauncher2.model.AppDetail app = (com.calroro.computerlauncher2.model.AppDetail) fragment.apps.get(this.modelIndex);
        fragment.filteredApps.add(new com.calroro.computerlauncher2.model.AppShortcutsObj(app, shortcuts));
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /** Kind 21: the signal has arrived; its latency since this task was made is logged. */
    @Override
    public void run() {
        Log.d("Ads", "Signal " + this.modelIndex + " latency: " + (android.os.SystemClock.elapsedRealtime() - this.createdAt) + " ms");
    }
}
