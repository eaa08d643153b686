package unnamed;

/**
 * One saved reminder of the reminders tool: its text, when it is due, how it repeats (0 = once),
 * and the id that its scheduled alarm is keyed by ("rem:" plus the id).
 */
public final class ReminderItem {

    public final long id;
    public final String text;
    public final long dueAt;
    public final int repeat;

    public ReminderItem(long id, String text, long dueAt, int repeat) {
        this.id = id;
        this.text = text;
        this.dueAt = dueAt;
        this.repeat = repeat;
    }
}
