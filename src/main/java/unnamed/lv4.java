package unnamed;

/** An owner of composition locals that a property of the compose view is read for. */
public interface lv4 {
}
