/*
 * Keeps a set of listener entries and delivers events to them in order, on the thread the registry
 * was created for. queueEvent records an event for the current listeners, and flushEvents runs the
 * queued events. remove and release mark entries released and send any pending iteration-finished
 * callback first. The lock protects only the released flag, so add can race with release safely.
 * The other methods check the owning thread when checkThread is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public boolean released;
    public final Thread thread;
    public final CopyOnWriteArraySet listeners;
    public final IterationFinishedCallback callback;
    public final Object lock;
    public final ArrayDeque runQueue;
    public final ArrayDeque queue;
    public final MessagePool handler;
    public final boolean checkThread;

    public ListenerRegistry(Thread thread) {
        // This form has no looper, handler or iteration callback, and it enforces the owning
        // thread.
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public ListenerRegistry(CopyOnWriteArraySet listeners, Looper looper, Thread thread, SentinelValue sentinelValue, IterationFinishedCallback callback, boolean checkThread) {
        this.thread = thread;
        this.listeners = listeners;
        this.callback = callback;
        this.lock = new Object();
        this.runQueue = new ArrayDeque();
        this.queue = new ArrayDeque();
        // A message handler is created only when a looper, a SentinelValue and a callback are all
        // given. Otherwise the handler is null.
        this.handler = looper != null && sentinelValue != null && callback != null ? sentinelValue.createHandler(looper, new HandlerCallbackRouter(this, (byte) 2)) : null;
        this.checkThread = checkThread;
    }

    /**
     * Checking released under the same lock as release means a listener added after release is
     * dropped.
     */
    public final void add(Object listener) {
        synchronized (this.lock) {
            if (!this.released) {
                this.listeners.add(new ListenerEntry(listener));
            }
        }
    }

    public final void remove(Object listener) {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.thread);
        }
        // Iterating a CopyOnWriteArraySet walks a snapshot, so removing entries inside the loop is
        // allowed. Every entry whose listener equals the argument is removed, not only the first.
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) this.listeners) {
            if (entry.listener.equals(listener)) {
                entry.released = true;
                if (this.callback != null && entry.needsIterationFinishedEvent) {
                    entry.needsIterationFinishedEvent = false;
                    this.callback.invoke(entry.listener, entry.flagsBuilder.build());
                }
                this.listeners.remove(entry);
            }
        }
    }

    public final void queueEvent(int i, ListenerEvent eventFunction) {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.thread);
        }
        // The listener set is copied when the event is queued. Listeners added or removed before
        // the flush do not change who receives this event.
        CopyOnWriteArraySet copyOnWriteArraySet = new CopyOnWriteArraySet(this.listeners);
        UiTask task = new UiTask(copyOnWriteArraySet, i, eventFunction, (byte) 6);
        this.queue.add(task);
    }

    public final void flushEvents() {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.thread);
        }
        ArrayDeque arrayDeque = this.queue;
        if (arrayDeque.isEmpty()) {
            return;
        }
        if (this.callback != null) {
            MessagePool messagePool = this.handler;
            messagePool.getClass();
            Handler targetHandler = messagePool.handler;
            // Message code 1 is posted at the front of the handler's queue only if none is already
            // pending, so repeated flushes post at most one.
            if (!targetHandler.hasMessages(1)) {
                HandlerMessage handlerMessage = MessagePool.obtain();
                Message obtainMessage = targetHandler.obtainMessage(1);
                handlerMessage.message = obtainMessage;
                obtainMessage.getClass();
                targetHandler.sendMessageAtFrontOfQueue(obtainMessage);
                handlerMessage.message = null;
                MessagePool.recycle(handlerMessage);
            }
        }
        ArrayDeque arrayDeque2 = this.runQueue;
        boolean isEmpty = arrayDeque2.isEmpty();
        // A nested flush sees a non-empty runQueue, appends its events behind the ones running
        // now, and returns. The outer loop then runs them in turn.
        arrayDeque2.addAll(arrayDeque);
        arrayDeque.clear();
        // Only the outermost flush drains the queue, so nested flushes keep event order.
        if (isEmpty) {
            while (!arrayDeque2.isEmpty()) {
                ((Runnable) arrayDeque2.peekFirst()).run();
                arrayDeque2.removeFirst();
            }
        }
    }

    public final void release() {
        if (this.checkThread) {
            StateChecks.checkState(Thread.currentThread() == this.thread);
        }
        // Setting released under the lock shuts out concurrent add calls before the entries are
        // walked.
        synchronized (this.lock) {
            this.released = true;
        }
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) this.listeners) {
            IterationFinishedCallback iterationCallback = this.callback;
            entry.released = true;
            if (iterationCallback != null && entry.needsIterationFinishedEvent) {
                entry.needsIterationFinishedEvent = false;
                iterationCallback.invoke(entry.listener, entry.flagsBuilder.build());
            }
        }
        // Clearing comes after every entry is marked released and its pending callback is sent.
        this.listeners.clear();
    }
}
