package unnamed;

/** The colours a screen's content is shown in, handed on to its renderer. */
public interface ColorSet {
}
