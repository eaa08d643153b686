/*
 * An iterable list of bindings whose mode byte records only which constructor built it: mode 0
 * wraps the caller's ArrayList, and mode 1 starts with an empty one. cancelAllFor cancels every
 * binding for one consumer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskList implements Iterable {
    public final byte mode;
    public final ArrayList items;

    public TaskList(ArrayList arrayList) {
        this.mode = (byte) 0;
        this.items = arrayList;
    }

    public TaskList() {
        this.mode = (byte) 1;
        this.items = new ArrayList();
    }

    /**
     * Bindings are matched by identity and collected first, and cancel runs only after the scan
     * over items ends. The method returns false when nothing matched and true when at least one
     * handle was cancelled.
     */
    public boolean cancelAllFor(ResultConsumer resultConsumer) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : this.items) {
            ConsumerBinding binding = (ConsumerBinding) obj;
            if (binding.consumer == resultConsumer) {
                arrayList.add(binding);
            }
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        for (Object obj2 : arrayList) {
            ((ConsumerBinding) obj2).handle.cancel();
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        byte currentMode = this.mode;
        ArrayList arrayList = this.items;
        switch (currentMode) {
            case 0:
                return arrayList.iterator();
            default:
                return arrayList.iterator();
        }
    }
}
