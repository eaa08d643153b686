package unnamed;

/** Holds the message queue that pending requests are put on. */
public class DrawerImpl {
    public final MessageQueue messageQueue = new MessageQueue();
}
