package unnamed;

/** A continuation waiting on one slot of a SlotBuffer, until the slot's element comes. */
public interface SlotContinuation extends ResumeWithContinuation {
}
