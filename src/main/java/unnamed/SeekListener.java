/*
 * Keeps one sound's volume in step with its slider: touches update the view's volume array and
 * push it at once, and releasing the slider saves the value.
 */
package unnamed;

import android.widget.SeekBar;

/** The volume slider of one sleep sound: 0 to 100, kept as 0 to 1 under "vol" + index. */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SleepTimerView view;
    public final int index;

    public SeekListener(SleepTimerView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes not made by the user are ignored, so setting progress from code pushes nothing.
        if (!fromUser) {
            return;
        }
        view.volumes[index] = progress / 100.0f;
        view.pushVolumes();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Saved only on release, so a drag writes preferences once; progress 75 is stored as 0.75.
        view.prefs.edit().putFloat("vol" + index, view.volumes[index]).apply();
    }
}
