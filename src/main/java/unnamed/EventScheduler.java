package unnamed;

/**
 * Stand-in for the event transport's scheduling settings: when queued usage events are sent.
 * Events are never sent here (no transport backend), so it holds no settings.
 */
public class EventScheduler {
}
