/*
 * Click handler for a stepper that moves a shared counter down (direction 0) or up (any other
 * direction). The counter is kept between 2 and 8. Each step that changes it first calls
 * panel.notifyChange, then changes counter[0], then runs the callback.
 */
package unnamed;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {
    public final byte direction;
    public final ButtonFactory panel;
    /**
     * A one-element array, so other holders of the same array see each change.
     */
    public final int[] counter;
    public final BackgroundTask callback;

    public StepClickListener(ButtonFactory panel, int[] counter, BackgroundTask callback, byte direction) {
        this.direction = direction;
        this.panel = panel;
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        byte dir = direction;
        BackgroundTask callback = this.callback;
        int[] counter = this.counter;
        ButtonFactory panel = this.panel;

        switch (dir) {
            case 0:
                // Keeps the counter at 2 or more. From 3, one tap makes it 2; later taps do
                // nothing.
                if (counter[0] > 2) {
                    panel.notifyChange();
                    counter[0]--;
                    callback.run();
                }
                break;
            default:
                // Keeps the counter at 8 or less. At 8, a tap does nothing, and neither the
                // notification nor the callback runs.
                if (counter[0] < 8) {
                    panel.notifyChange();
                    counter[0]++;
                    callback.run();
                }
                break;
        }
    }
}
