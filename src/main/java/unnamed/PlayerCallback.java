package unnamed;

import android.content.SharedPreferences;

/**
 * One callback with several uses, chosen by kind: 15 passes a colour chosen in the colour-wheel
 * dialog on to a ColorCallback; 17 shows the drum machine's playing step; 21 plays the move the
 * phone chose in Flip Discs; 22 takes the outcome of the game-progress upload; 27 stores the hue
 * or intensity set on the customize panel's sliders.
 */
public final class PlayerCallback implements ColorCallback, AiCallback {

    public final Object target;
    public final byte kind;

    public PlayerCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onColorSelected(int color) {
        ((ColorCallback) target).onColorSelected(color);
    }

    /** The drum machine's player moved to a step; -1 when it stopped. */
    public final void onStep(int step) {
        DrumMachineTool tool = (DrumMachineTool) target;
        tool.post(new ControlClickListener(tool, step, (byte) 3));
    }

    /** The phone's search finished with the cell it plays. */
    public final void onMove(int cell) {
        ((FlipDiscsGame) target).playMove(cell);
    }

    /** The progress upload finished; when it failed the state is marked for the next sync. */
    public final void onResult(boolean uploaded) {
        if (!uploaded) {
            ((SharedPreferences) ((GameStateHolder) target).payload).edit()
                    .putBoolean("sync_dirty", true).apply();
        }
    }

    /** Slider 0 sets the hue (the slider's 0..1 as degrees), slider 1 the intensity. */
    public final void onSliderChanged(SliderView slider, float value) {
        CustomizePanel panel = (CustomizePanel) target;
        SharedPreferences prefs = ResourceHelper.getPreferences(panel.activity);
        if (slider == panel.hueSlider) {
            prefs.edit().putFloat("hue", value * 360.0F).apply();
        } else {
            prefs.edit().putFloat("intensity", value).apply();
        }
        panel.applyState(false);
        panel.refreshSettings();
    }
}
