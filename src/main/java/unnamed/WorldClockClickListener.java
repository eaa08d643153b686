/*
 * Handles clicks for WorldClockTool, with the action chosen by the mode byte fixed at
 * construction. Mode 0 starts a background search and logs it, mode 1 opens a date picker and mode
 * 2 a time picker, both seeded from convTime. Any other mode resets convTime to the current minute
 * in convZone and refreshes the converter.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/** Click listeners for WorldClockTool (mode byte selects the action). */
public final class WorldClockClickListener implements View.OnClickListener {
    public final byte mode;
    public final WorldClockTool worldClock;

    public WorldClockClickListener(WorldClockTool worldClock, byte mode) {
        this.mode = mode;
        this.worldClock = worldClock;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // running is set on the UI thread before the thread starts, so repeated clicks are
                // ignored until something clears the flag.
                if (!worldClock.running) {
                    worldClock.running = true;
                    Locale ul = Locale.getDefault();
                    new Thread(new BackgroundTask4(worldClock, ul, (byte) 13)).start();
                    Analytics2.logEvent("tool_worldclock_search");
                }
                return;
            }
            case 1:
                // DatePickerDialog months are zero-based while LocalDateTime months run from 1 to
                // 12; for example, March is getMonthValue 3 and is passed as 2.
                new DatePickerDialog(
                        worldClock.getContext(), new DateSelectedListener(worldClock, (byte) 3),
                        worldClock.convTime.getYear(), worldClock.convTime.getMonthValue() - 1, worldClock.convTime.getDayOfMonth()).show();
                return;
            case 2:
                new TimePickerDialog(
                        worldClock.getContext(), new TimeSelectedListener(worldClock, (byte) 2),
                        worldClock.convTime.getHour(), worldClock.convTime.getMinute(), DateFormat.is24HourFormat(worldClock.getContext())).show();
                return;
            default:
                // An empty convZone means the device zone; otherwise ZoneId.of throws on an
                // invalid id. Truncation drops seconds, so 10:42:37 becomes 10:42.
                worldClock.convTime = LocalDateTime.now(worldClock.convZone.isEmpty() ? ZoneId.systemDefault() : ZoneId.of(worldClock.convZone)).truncatedTo(ChronoUnit.MINUTES);
                worldClock.updateConverter();
        }
    }
}
