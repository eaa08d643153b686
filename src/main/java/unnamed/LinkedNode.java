package unnamed;

/** A posted event waiting in a delivery queue, linked to the one posted after it. */
public class LinkedNode {

    public Object event;
    public Object subscription;
    public LinkedNode next;

    public LinkedNode(Object event, Object subscription) {
        this.event = event;
        this.subscription = subscription;
    }
}
