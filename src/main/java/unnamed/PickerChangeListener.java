/*
 * Recomputes the timer's default length from all three pickers whenever any one of them changes,
 * so the stored value always matches the wheels. For example, 1 h 2 min 3 s gives (3600 + 120 + 3)
 * * 1000 = 3,723,000 ms.
 */
package unnamed;

import android.widget.NumberPicker;

/**
 * Keeps the timers tool's default length in step with its hour, minute and second pickers.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {

    public final CountdownTimer timer;
    public final NumberPicker hours;
    public final NumberPicker minutes;
    public final NumberPicker seconds;

    public PickerChangeListener(CountdownTimer timer, NumberPicker hours, NumberPicker minutes, NumberPicker seconds) {
        this.timer = timer;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // The long literals make the whole sum long, so large picker values cannot overflow an
        // int.
        timer.defaultDurationMillis = (hours.getValue() * 3600L + minutes.getValue() * 60L + seconds.getValue()) * 1000L;
    }
}
