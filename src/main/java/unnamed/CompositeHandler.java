/*
 * Fans each dispatched event out to a list of EventSink handlers, in list order. The constructor
 * seeds the public list with one ContextEventHandler, and more sinks can be appended to it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeHandler implements EventSink {
    public final ArrayList handlers = new ArrayList();

    public CompositeHandler(Context context, EventScheduler scheduler) {
        handlers.add(new ContextEventHandler(context, scheduler));
    }

    @Override
    public final void dispatchEvent(TaggedHolder taggedHolder) {
        ArrayList arrayList = handlers;
        // The size is read once before the loop, so a sink appended while an event is being
        // dispatched is not reached until the next event.
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object next = arrayList.get(i);
            i++;
            ((EventSink) next).dispatchEvent(taggedHolder);
        }
    }
}
