package unnamed;

import java.time.LocalDate;

/** Told the date picked in a date dialog. */
public interface DateListener {
    void onDateChosen(LocalDate date);
}
