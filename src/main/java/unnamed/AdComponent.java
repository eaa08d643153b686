package unnamed;

/** A part of the ads code's object graph. Part of the ads stand-in. */
public final class AdComponent {
}
