package unnamed;

/** Finds the boundaries of text units (words, sentences) around an offset; -1 when there is none. */
public interface TextBoundaryFinder {

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int previousStartBoundary(int offset);

    int nextEndBoundary(int offset);
}
