package unnamed;

/** A span of values from its lower bound up to (not including) its upper bound; a sticky one is kept while values stay in it. */
public interface Bucket {
    float lowerBound();

    float upperBound();

    boolean isSticky();
}
