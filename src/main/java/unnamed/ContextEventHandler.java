package unnamed;

import android.content.Context;

/**
 * Stand-in for the event transport's upload scheduler, which would schedule a job to send the
 * queued events. There is no transport backend to send them to, so no job is scheduled.
 */
public final class ContextEventHandler implements EventSink {
    public final Context context;
    public final EventScheduler scheduler;

    public ContextEventHandler(Context context, EventScheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    @Override
    public void dispatch(int type, ContextInfo context, EventItem item, EventExtras extras) {
    }

    @Override
    public void dispatchEvent(TaggedHolder event) {
    }

    @Override
    public void flush() {
    }
}
