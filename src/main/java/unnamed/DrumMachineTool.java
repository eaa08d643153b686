/*
 * Builds a drum machine panel with twelve voices, a pad view and a 16-step sequencer whose hits
 * per row are held as bit masks. The constructor restores tempo, tab and patterns from shared
 * preferences, seeding from the first preset when none were saved, and then builds the UI.
 * rebuildUi swaps the content frame between the pad grid and the sequencer controls. onReset opens
 * the player and, while samplesReady is false, starts a thread named drums-make. togglePlay posts
 * tickRunnable on the animation timeline, and onRelease stops playback before closing the player.
 * The synth helpers turn float buffers into peak-normalized 16-bit PCM.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/** Drum machine tool with touch pads and a 16-step sequencer. */
public final class DrumMachineTool extends ToolPanel {

    /**
     * Parallel per-row tables indexed by drum row 0..11: padColors, padVolumes and drumNameResIds
     * each hold twelve entries, matching the twelve slots of samples and patternBits.
     */
    public static final int[] padColors = {-1754827, -765666, -415707, -6382300, -12345273, -16742021,
            -16540699, -13022805, -10603087, -7461718, -2614432, -9614271};
    /**
     * Per-row gain, from 0.45 up to 1.
     */
    public static final float[] padVolumes = {1f, .85f, .55f, .5f, .75f, .7f, .85f, .85f, .85f, .5f, .45f, .6f};
    public static final int[] drumNameResIds = {
            R.string.ap_drums_kick, R.string.ap_drums_snare, R.string.ap_drums_hat_closed,
            R.string.ap_drums_hat_open, R.string.ap_drums_clap, R.string.ap_drums_rim,
            R.string.ap_drums_tom_low, R.string.ap_drums_tom_mid, R.string.ap_drums_tom_high,
            R.string.ap_drums_crash, R.string.ap_drums_ride, R.string.ap_drums_cowbell};

    // One string per drum row; 'x' marks a hit on that step
    public static final String[][] patterns = {
            {"x...x...x...x...", "....x.......x...", "x.x.x.x.x.x.x.x.", "", "", "", "", "", "", "x...............", "", ""},
            {"x.....x...x.....", "....x.......x...", "x.x.x.x.x.x.x.xx", "", "", "", "", "", "", "", "", ""},
            {"x...x...x...x...", "....x.......x...", "", "..x...x...x...x.", "....x.......x...", "", "", "", "", "", "", ""},
            {"x..x..x...x.....", "", "", "", "", "...x......x..x..", "x...............", "......x.........", "...........x....", "", "", "x.x.x.x.x.x.x.x."}
    };

    /**
     * Labels for the four presets; index i names patterns[i], and the preset chips in rebuildUi
     * pass that same i to their listener.
     */
    public static final int[] presetNameResIds = {
            R.string.ap_drums_preset_rock, R.string.ap_drums_preset_funk,
            R.string.ap_drums_preset_disco, R.string.ap_drums_preset_latin};

    public final SoundPlayer player = new SoundPlayer();
    public final SharedPreferences prefs;
    /**
     * One PCM buffer per row; each slot is null until something assigns it.
     */
    public final short[][] samples = new short[12][];
    /**
     * Bit i of patternBits[r] set means row r sounds on step i, step 0 being the lowest bit;
     * parsePattern only ever fills bits 0 to 15.
     */
    public final int[] patternBits = new int[12];
    public volatile boolean samplesReady;
    /**
     * Volatile so a change made on one thread is seen by the others that read these fields.
     */
    public volatile boolean playing;
    public volatile int bpm;
    /**
     * -1 means no step has played yet; togglePlay resets it to -1 each time playback starts.
     */
    public volatile int currentStep = -1;
    public int selectedTab;
    /**
     * togglePlay sets this to -1 whenever playback starts.
     */
    public long nextTickTime;

    public final LinearLayout tabBar;
    public final FrameLayout contentFrame;
    public DotMatrixState padGrid;
    public TextView playButton;
    public StepGridView sequencer;
    public TextView bpmLabel;
    public int lastPlayedStep = -1;
    /**
     * Posted by togglePlay only when playback turns on.
     */
    public final ViewTask tickRunnable = new ViewTask(this, (byte) 28);

    public DrumMachineTool(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_drums", Context.MODE_PRIVATE);
        // The stored tempo is read as is; only setBpm clamps it to 60..200.
        bpm = prefs.getInt("bpm", 100);
        selectedTab = prefs.getInt("tab", 0);
        // p0 is taken as proof that every row was saved, because savePattern always writes p0
        // through p11 together; otherwise each row is parsed from preset 0.
        boolean saved = prefs.contains("p0");
        for (int r = 0; r < 12; r++) patternBits[r] = saved ? prefs.getInt("p" + r, 0)
                : parsePattern(patterns[0][r]);
        LinearLayout root = ToolViews.column(activity);
        root.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(12));
        addView(root);
        tabBar = ToolViews.row(root);
        contentFrame = new FrameLayout(activity);
        // Height 0 with weight 1 makes the frame fill the space left below the tab bar.
        root.addView(contentFrame, new LinearLayout.LayoutParams(-1, 0, 1f));
        // Must come after tabBar and contentFrame are assigned, since rebuildUi clears and refills
        // both.
        rebuildUi();
        player.listener = new PlayerCallback(this, (byte) 17);
    }

    @Override
    public final void onReset() {
        player.open();
        // The sample-making thread starts only while samplesReady is false, so repeated resets
        // after the flag is set just reopen the player.
        if (!samplesReady) new Thread(new DismissAction(this, (byte) 22), "drums-make").start();
    }

    /**
     * Scans at most 16 characters and sets bit i for each 'x' at index i; any other character
     * leaves the bit clear. For example, "x...x..." gives bits 0 and 4, which is 17, and an empty
     * string gives 0.
     */
    public static int parsePattern(String rowString) {
        int bits = 0;
        for (int i = 0; i < rowString.length() && i < 16; i++)
            if (rowString.charAt(i) == 'x') bits |= 1 << i;
        return bits;
    }

    public final void savePattern() {
        SharedPreferences.Editor editor = prefs.edit();
        // Writes all twelve rows in one editor so the p0 check in the constructor holds; apply
        // saves asynchronously.
        for (int r = 0; r < 12; r++) editor.putInt("p" + r, patternBits[r]);
        editor.apply();
    }

    public final void setBpm(int newBpm) {
        // Clamps to 60..200: 250 becomes 200 and 40 becomes 60, and the clamped value is what gets
        // saved.
        bpm = Math.max(60, Math.min(200, newBpm));
        prefs.edit().putInt("bpm", bpm).apply();
        // bpmLabel is null until the sequencer tab has been built once.
        if (bpmLabel != null) bpmLabel.setText(getContext().getString(R.string.ap_drums_bpm, bpm));
    }

    public final void rebuildUi() {
        ViewGroup content = contentFrame;
        Context ctx = getContext();
        // Both containers are emptied first so repeated calls do not stack views.
        content.removeAllViews();
        tabBar.removeAllViews();
        int labelResIds[] = {R.string.ap_drums_pads, R.string.ap_drums_sequencer};
        // Two tab chips; listener kind 0 carries the tab index, and only the chip matching
        // selectedTab is shown selected.
        for (int i = 0; i < 2; i++)
            tabBar.addView(ToolViews.chip(ctx, ctx.getString(labelResIds[i]), selectedTab == i, new TabClickListener(this, i, (byte) 0)),
                    ToolViews.itemParams(ctx));
        // The play button is recreated on every rebuild; updatePlayButton at the end fills its
        // text and colours.
        playButton = ToolViews.button(ctx, "", new ControlClickListener(this, (byte) 0));
        tabBar.addView(playButton, ToolViews.itemParams(ctx));
        // Both are nulled so only the view of the active tab stays referenced.
        sequencer = null;
        padGrid = null;
        if (selectedTab == 0) {
            padGrid = new DotMatrixState(this, ctx);
            content.addView(padGrid);
        } else {
            LinearLayout controls = ToolViews.column(ctx);
            // Wide screens keep the sequencer controls in the tab bar
            ViewGroup row = ToolViews.isWide(ctx) ? tabBar : ToolViews.row(controls);
            // Each ControlClickListener gets its own code: 0 for play, 1 for this minus button, 2
            // for plus and 3 for clear.
            row.addView(ToolViews.button(ctx, "\u2212", new ControlClickListener(this, (byte) 1)), ToolViews.itemParams(ctx));
            bpmLabel = ViewFactory2.label(ctx, 15, R.color.tg_text_primary, true);
            bpmLabel.setGravity(Gravity.CENTER);
            bpmLabel.setMinWidth(dpToPx(84));
            row.addView(bpmLabel, ToolViews.itemParams(ctx));
            row.addView(ToolViews.button(ctx, "+", new ControlClickListener(this, (byte) 2)), ToolViews.itemParams(ctx));
            // Four preset chips, none shown as selected, using listener kind 1 with the preset
            // index.
            for (int i = 0; i < 4; i++)
                row.addView(ToolViews.chip(ctx, ctx.getString(presetNameResIds[i]), false, new TabClickListener(this, i, (byte) 1)),
                        ToolViews.itemParams(ctx));
            row.addView(ToolViews.button(ctx, ctx.getString(R.string.ap_drums_clear), new ControlClickListener(this, (byte) 3)),
                    ToolViews.itemParams(ctx));
            sequencer = new StepGridView(this, ctx);
            ScrollView scroller = new ScrollView(ctx);
            // fillViewport stretches the sequencer to at least the scroller's height.
            scroller.setFillViewport(true);
            scroller.addView(sequencer);
            LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(-1, 0, 1f);
            scrollLp.topMargin = dpToPx(4);
            controls.addView(scroller, scrollLp);
            content.addView(controls);
            // The label is filled here once; setBpm keeps it current afterwards.
            if (bpmLabel != null)
                bpmLabel.setText(getContext().getString(R.string.ap_drums_bpm, bpm));
        }
        // Runs last because playButton has only just been recreated.
        updatePlayButton();
    }

    public final void updatePlayButton() {
        Context ctx = getContext();
        playButton.setText((playing ? "\u25a0 " : "\u25b6 ") + ctx.getString(playing ? R.string.ap_drums_stop : R.string.ap_drums_play));
        playButton.setTextColor(playing ? 0xFFFFFFFF : ctx.getColor(R.color.tg_accent));
        // Pill shape with 24dp corners; accent fill while playing, group colour when stopped.
        playButton.setBackground(ToolViews.roundRect(dpToPx(24),
                playing ? ctx.getColor(R.color.tg_accent) : ctx.getColor(R.color.tg_sheet_group)));
    }

    /**
     * When starting, currentStep and nextTickTime are reset to -1 before the flag flips, so
     * ticking begins fresh. The runnable is posted only on the switch to playing; stopping just
     * clears the flag.
     */
    public final void togglePlay() {
        if (!playing) {
            currentStep = -1;
            nextTickTime = -1;
        }
        playing = !playing;
        updatePlayButton();
        if (playing) postOnAnimation(tickRunnable);
    }

    @Override
    public final void onRelease() {
        // Stopping first clears playing and updates the button before the player is closed.
        if (playing) togglePlay();
        player.close();
    }

    // ---- synthesis ----

    public static long noiseSeed = 0x2545F4914F6CDD1DL;
    /**
     * Xorshift on shared static state using shifts of 13, 7 and 17. The top 53 bits are scaled
     * into [0,1), then doubled and shifted down by 1, giving [-1,1).
     */
    public static double nextRandom() {
        noiseSeed ^= noiseSeed << 13;
        noiseSeed ^= noiseSeed >>> 7;
        noiseSeed ^= noiseSeed << 17;
        return (noiseSeed >>> 11) * (1.0 / (1L << 53)) * 2 - 1; // xorshift noise in [-1, 1)
    }

    /**
     * Scales so the loudest sample lands at 0.9 of full scale. For a peak of 0.5 the scale is 1.8,
     * so 0.5 maps to 0.9 × 32767, truncated to 29490. An all-zero buffer gets scale 0 and stays
     * silent, with no division by zero.
     */
    public static short[] toShortSamples(float[] f) {
        float peak = 0f;
        for (float value : f) peak = Math.max(peak, Math.abs(value));
        float scale = peak > 0 ? 0.9f / peak : 0f;
        short[] out = new short[f.length];
        for (int i = 0; i < f.length; i++) out[i] = (short) (f[i] * scale * Short.MAX_VALUE);
        return out;
    }

    /**
     * Length is 0.55 s, which is 24255 samples at 44100 Hz. t runs negative, so each exp(t/τ)
     * decays from 1 toward 0.
     */
    public static short[] synthKick(double f0, int rate) {
        int n = (int) (0.55 * rate);
        float[] buf = new float[n];
        double phase = 0;
        for (int i = 0; i < n; i++) {
            double t = -((double) i / rate);
            // Pitch sweeps down from 1.6x the base frequency
            double sweep = Math.exp(t / 0.04) * 0.6 + 1.0;
            // Phase is accumulated rather than computed as sin(2πft), so the falling pitch stays
            // continuous.
            phase += sweep * (2.0 * Math.PI * f0) / rate;

            // The body decays with a 0.2 s time constant.
            double envelope = Math.exp(t / 0.20);

            // A noise burst at 0.3 gain dies within about 8 ms and is added outside the body
            // envelope.
            double click = Math.exp(t / 0.008) * nextRandom() * 0.3;

            // Extra partial at 1.5x the phase
            double subHarmonic = Math.sin(1.5 * phase) * 0.2;

            buf[i] = (float) (click + envelope * (Math.sin(phase) + subHarmonic));
        }
        return toShortSamples(buf);
    }

    public static short[] synthSnare(double tone, int rate) {
        // Duration is 0.05 + 4·tone seconds, capped at 0.9. For tone 0.1 that gives 0.45 s; for
        // tone 0.25 it gives 1.05, which is capped to 0.9. tone is also the decay time constant.
        int sustain = (int) (Math.min(0.9, 0.05 + tone * 4) * rate);
        float[] buf = new float[sustain];
        double[] ratios = {2.0, 3.00, 4.16, 5.43, 6.79, 8.21}, phases = new double[6];
        double hpState = 0, hpPrev = 0;
        for (int i = 0; i < sustain; i++) {
            double t = (double) i / rate;
            double body = 0;
            for (int k = 0; k < ratios.length; k++) {
                // Each partial steps at ratio × 400 Hz (40 × 10), so ratio 2.0 gives 800 Hz;
                // taking the sign of the sine makes a square wave.
                phases[k] += ratios[k] * (2.0 * Math.PI * 40) * 10.0 / rate;
                body += Math.sin(phases[k]) > 0 ? 1 : -1;
            }
            body /= ratios.length;
            double noise = nextRandom();
            double raw = 0.5 * body + 0.6 * noise;
            // One-pole high-pass: 0.6 × (previous output + input − previous input).
            hpState = 0.6 * (hpState + raw - hpPrev);
            hpPrev = raw;
            buf[i] = (float) (hpState * Math.exp(-t / tone));
        }
        return toShortSamples(buf);
    }

    public static short[] synthCymbal(double duration, double decay, int rate) {
        int n = (int) (duration * rate);
        float[] buf = new float[n];
        // Inharmonic partial ratios for a metallic tone
        double[] ratios = {1.000, 1.342, 1.2312, 1.6532, 1.9523, 2.1523, 2.6000, 3.1000}, phases = new double[8];
        double hpState = 0, hpPrev = 0;
        for (int i = 0; i < n; i++) {
            double t = (double) i / rate;
            double metallic = 0;
            for (int k = 0; k < ratios.length; k++) {
                // Partials sit at ratio × 520 Hz and are squared by their sign, as in synthSnare.
                phases[k] += ratios[k] * (2.0 * Math.PI * 520) / rate;
                metallic += Math.sin(phases[k]) > 0 ? 1 : -1;
            }
            metallic /= ratios.length;
            double noise = nextRandom();
            double raw = 0.6 * metallic + 0.7 * noise; // noise dominant — keeps it metal-oid
            // Same high-pass form as synthSnare, with coefficient 0.7.
            hpState = 0.7 * (hpState + raw - hpPrev); hpPrev = raw;
            // A linear fade-in over 2 ms (88.2 samples at 44100 Hz) avoids a hard onset.
            double attack = Math.min(1, i / (0.002 * rate));
            buf[i] = (float) (attack * Math.exp(-t / decay) * hpState);
        }
        return toShortSamples(buf);
    }
}
