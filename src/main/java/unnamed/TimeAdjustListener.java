/*
 * Click listener that passes a fixed LocalDateTime to the callback's setDateTime: mode 0 sends it
 * one hour later, and any other mode sends it unchanged.
 */
package unnamed;

import android.view.View;

import java.time.LocalDateTime;

public final class TimeAdjustListener implements View.OnClickListener {
  public final byte adjustMode;
  public final CurrencyList callback;
  public final LocalDateTime time;

  public TimeAdjustListener(CurrencyList callback, LocalDateTime time, byte adjustMode) {
    this.adjustMode = adjustMode;
    this.callback = callback;
    this.time = time;
  }

  @Override
  public final void onClick(View view) {
    switch (this.adjustMode) {
      case 0:
        // LocalDateTime is immutable, so every click sends the same value instead of adding
        // another hour.
        this.callback.setDateTime(this.time.plusHours(1L));
        break;
      default:
        this.callback.setDateTime(this.time);
    }

  }
}
