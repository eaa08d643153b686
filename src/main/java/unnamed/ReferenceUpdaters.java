/*
 * Implements ZipUtils' atomic field operations with AtomicReferenceFieldUpdater objects passed in
 * at construction. Three compare-and-set methods target a NodeE's fields and share one retry loop.
 * The two setters write an AtomicNode's next link and owning thread with lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaters extends ZipUtils {

    /**
     * Each updater must be bound to the matching field of its owner type; the class only forwards
     * to them.
     */
    public final AtomicReferenceFieldUpdater<AtomicNode, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<AtomicNode, AtomicNode> nextUpdater;
    public final AtomicReferenceFieldUpdater<NodeE, AtomicNode> headUpdater;
    public final AtomicReferenceFieldUpdater<NodeE, NodeB> resultUpdater;
    public final AtomicReferenceFieldUpdater<NodeE, Object> valueUpdater;

    public ReferenceUpdaters(
            AtomicReferenceFieldUpdater<AtomicNode, Thread> threadUpdater,
            AtomicReferenceFieldUpdater<AtomicNode, AtomicNode> nextUpdater,
            AtomicReferenceFieldUpdater<NodeE, AtomicNode> headUpdater,
            AtomicReferenceFieldUpdater<NodeE, NodeB> resultUpdater,
            AtomicReferenceFieldUpdater<NodeE, Object> valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.resultUpdater = resultUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean compareAndSetFieldF(NodeE node, AtomicNode expect, AtomicNode update) {
        AtomicReferenceFieldUpdater<NodeE, AtomicNode> updater;
        // retry while the field still holds the expected value
        do {
            updater = headUpdater;
            // Comparison is by identity, so an equal but distinct object already in the field
            // makes the method return false.
            if (updater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (updater.get(node) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetFieldG(NodeE owner, NodeB expect, NodeB update) {
        AtomicReferenceFieldUpdater<NodeE, NodeB> updater;
        do {
            updater = resultUpdater;
            if (updater.compareAndSet(owner, expect, update)) {
                return true;
            }
        } while (updater.get(owner) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetFieldE(NodeE owner, Object expect, Object update) {
        AtomicReferenceFieldUpdater<NodeE, Object> updater;
        do {
            updater = valueUpdater;
            if (updater.compareAndSet(owner, expect, update)) {
                return true;
            }
        } while (updater.get(owner) == expect);
        return false;
    }

    @Override
    public final void setNext(AtomicNode node, AtomicNode next) {
        // lazySet writes without the full fence of a volatile store, so other threads may see the
        // new link later.
        nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setOwner(AtomicNode node, Thread thread) {
        // Same lazy write as setNext, applied to the owning-thread field.
        threadUpdater.lazySet(node, thread);
    }
}
