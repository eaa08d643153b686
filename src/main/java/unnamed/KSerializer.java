package unnamed;

/** Turns values of one type to and from a serial format; its descriptor tells their shape. */
public interface KSerializer {

    SerialDescriptor getDescriptor();
}
