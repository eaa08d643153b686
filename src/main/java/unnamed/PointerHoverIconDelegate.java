package unnamed;

/** A node that sets the pointer's hover icon while it is active. */
public class PointerHoverIconDelegate {
    public boolean active;
}
