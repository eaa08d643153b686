package unnamed;

/** Where the parts of a payload come from. */
public interface PayloadSource {
}
