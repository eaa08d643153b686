package unnamed;

/**
 * One holder type for several owners, selected by kind: 18 turns a sound meter's microphone
 * blocks into levels, 11 runs once a PIN has been set from the launcher settings, 29 carries a
 * result to its listeners, and 9 and 24 keep their owner for the table or result that holds them.
 */
public final class SensorHolder implements TableEntry, PcmListener, Runnable {
    /** The owner this holder was made for. */
    public final Object target;
    public final byte kind;
    public Object holder;
    public Object primary;
    public Object source;
    public Object value;

    public SensorHolder(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
        this.source = target;
        this.primary = target;
        this.value = target;
    }

    /** Sound level of a block of 16-bit samples in dB, about 90 at full scale, or NaN for silence. */
    public static float levelOf(short[] block, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            double sample = block[i] / 32768.0;
            sum += sample * sample;
        }
        double power = count > 0 ? sum / count : 0;
        return power > 0 ? (float) (10 * Math.log10(power) + 90) : Float.NaN;
    }

    @Override
    public void onPcmData(short[] block, int count) {
        if (kind != 18) {
            return;
        }
        SoundMeterView view = (SoundMeterView) target;
        float level = levelOf(block, count);
        if (Float.isNaN(level)) {
            return;
        }
        view.post(() -> {
            view.minLevel = Float.isNaN(view.minLevel) ? level : Math.min(view.minLevel, level);
            view.maxLevel = Float.isNaN(view.maxLevel) ? level : Math.max(view.maxLevel, level);
            view.levelSum += Math.pow(10, level / 10.0);
            view.sampleCount++;
            view.graphView.level = level;
            view.graphView.peak = Float.isNaN(view.graphView.peak) ? level : Math.max(view.graphView.peak, level);
            view.graphView.invalidate();
            view.refreshLabels();
        });
    }

    @Override
    public void run() {
        if (kind == 11) {
            // the PIN now exists: the switch that asked for it can be turned on
            ((SettingsToggleListener2) target).settingsActivity.lockFileManagerSwitch.setChecked(true);
        }
    }
}
