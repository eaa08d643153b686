package unnamed;

/** The context that a Converter applies its conversion in, handed to it with the value. */
public final class SuspendContext {
}
