package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * A node of a circular list of keys, each with the values kept under it (next and prev link the
 * nodes; a node made without a key is the list's head and links to itself). Made with a kind it
 * is instead a queue of pending linked nodes, taken one at a time by poll.
 */
public final class CacheNode {
    public final Object key;
    public CacheNode next;
    public CacheNode prev;
    public ArrayList values;
    public final byte kind;
    private final ArrayDeque<LinkedNode> queue = new ArrayDeque<>();

    public CacheNode(Object key) {
        this.kind = 0;
        this.key = key;
        this.next = this;
        this.prev = this;
    }

    public CacheNode(byte kind, boolean unused) {
        this.kind = kind;
        this.key = null;
        this.next = this;
        this.prev = this;
    }

    public synchronized void offer(LinkedNode node) {
        queue.add(node);
    }

    /** The oldest pending node, or null when none is pending. */
    public synchronized LinkedNode poll() {
        return queue.poll();
    }
}
