package unnamed;

/** Something that can be triggered to send its event. */
public interface ActionTrigger {
    void trigger();
}
