package unnamed;

/**
 * The outcome of matching a value to a colour: ColorFound with the colour, or ColorNone.
 */
public interface ColorResult {
}
