package unnamed;

/** Stand-in for Compose Material's ButtonColors, the colours a button is drawn in; it is only handed on. */
public final class ButtonColors {
}
