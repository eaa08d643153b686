package unnamed;

/** A subtitle span that only marks a range of text (such as horizontal text in vertical). */
public final class MarkerSpan {
}
