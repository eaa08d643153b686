package unnamed;

import java.time.LocalTime;

/** Told of the time picked in a time picker. */
public interface TimeSelectionListener {
    void onTimeSet(LocalTime time);
}
