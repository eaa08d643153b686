package unnamed;

/**
 * Takes a new pomodoro length from the timers tool's settings: kind 0 the focus length, 1 the
 * short break, 2 the long break, 3 how many sessions come before a long break.
 */
public final class SettingListener {

    public final CountdownTimer timer;
    public final byte kind;

    public SettingListener(CountdownTimer timer, byte kind) {
        this.timer = timer;
        this.kind = kind;
    }

    public final void onValueChanged(int value) {
        ReminderStore store = timer.store;
        switch (kind) {
            case 0 -> store.focusLen = value;
            case 1 -> store.shortLen = value;
            case 2 -> store.longLen = value;
            default -> store.longEvery = value;
        }
        store.pomodoro.durationMillis = store.phaseMinutes(store.phase) * 60000L;
        timer.resetCurrentSession();
    }
}
