/*
 * Click handler for timer cards; the mode byte picks the action on one reminder entry. The actions
 * are: open it, add a minute, reset it to the current phase length, reset it, delete it, stop the
 * store running, or restart the focus cycle. Afterwards each action refreshes the host's ticker,
 * the entry and the cards as needed. Deletion, stopping and restarting rebuild the cards instead
 * of refreshing them.
 */
package unnamed;

import android.view.View;

public final class TimerActionListener implements View.OnClickListener {
    public final byte mode;
    public final CountdownTimer host;
    public final ReminderEntry item;

    public TimerActionListener(CountdownTimer timersView, ReminderEntry reminderEntry, byte b) {
        this.mode = b;
        this.host = timersView;
        this.item = reminderEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.host.openEntry(this.item);
                return;
            case 1:
                this.host.openEntry(this.item);
                return;
            case 2: {
                // Adds one minute to the timer, restarting it if it has finished
                long currentTimeMillis = System.currentTimeMillis();
                int state = this.item.state;
                // State 1 moves the end time later and state 2 grows the remaining time. State 3
                // starts a new run ending 60000 ms from now and sets state 1, so a finish at time
                // t becomes an end at t+60000. Other states change nothing but still refresh.
                if (state == 1) {
                    this.item.endMillis += 60000L;
                } else if (state == 2) {
                    this.item.remainingMillis += 60000L;
                } else if (state == 3) {
                    this.item.endMillis = currentTimeMillis + 60000L;
                    this.item.state = 1;
                }
                this.host.updateTicker();
                this.host.updateEntry(this.item);
                this.host.refreshCards();
                return;
            }
            case 3: {
                this.item.reset();
                ReminderStore store = this.host.store;
                // Duration is the current phase's minutes times 60000; for example, 25 minutes
                // gives 1500000 ms. The multiplication is done in long.
                this.item.durationMillis = store.phaseMinutes(store.phase) * 60000L;
                this.host.updateEntry(this.item);
                this.host.refreshCards();
                return;
            }
            case 4:
                this.item.reset();
                this.host.updateTicker();
                this.host.updateEntry(this.item);
                this.host.refreshCards();
                return;
            case 5:
                this.item.reset();
                // The alarm is cancelled and the entry is removed from the list before the
                // shortened list is saved with the host's context.
                ReminderStore.cancelAlarm(this.host.getContext(), this.item);
                this.host.store.timers.remove(this.item);
                this.host.store.save(this.host.getContext());
                this.host.updateTicker();
                this.host.rebuildCards();
                return;
            case 6:
                this.host.store.setRunning(false);
                this.host.updateEntry(this.item);
                this.host.rebuildCards();
                return;
            default: {
                ReminderStore store = this.host.store;
                // Zeroing the session count and the phase restarts the cycle. The entry's duration
                // becomes focusLen minutes in milliseconds, for example 25 gives 1500000.
                store.sessionsDone = 0;
                store.phase = 0;
                this.item.reset();
                this.item.durationMillis = this.host.store.focusLen * 60000L;
                this.host.updateEntry(this.item);
                this.host.rebuildCards();
                return;
            }
        }
    }
}
