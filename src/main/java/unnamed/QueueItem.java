package unnamed;

/** An item kept on a SlotList's stack. */
public interface QueueItem {
}
