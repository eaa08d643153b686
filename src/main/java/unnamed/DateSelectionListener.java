/*
 * Callback interface that is handed one selected LocalDate per call.
 */
package unnamed;

import java.time.LocalDate;

public interface DateSelectionListener {
    void onDateSelected(LocalDate localDate);
}
