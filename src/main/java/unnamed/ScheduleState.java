/*
 * Plain enum of four scheduling states with no fields or behavior of its own.
 */
package unnamed;

public enum ScheduleState {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT
}
