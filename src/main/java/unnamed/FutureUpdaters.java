/*
 * Shared AtomicReferenceFieldUpdater instances for compare-and-set on fields of WaiterNode (a
 * typed Thread, b typed WaiterNode) and FutureNode (G, F and E typed WaiterNode, ListenerNode and
 * Object). Each target has to be a volatile instance field of exactly that type, or class
 * initialization throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureUpdaters extends LayoutUtils {
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "b");
    public static final AtomicReferenceFieldUpdater stackUpdater2 = AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, WaiterNode.class, "G");
    public static final AtomicReferenceFieldUpdater listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, ListenerNode.class, "F");
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, Object.class, "E");
}
