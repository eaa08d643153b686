/*
 * Joins strings through StringBuilder chains: it starts a new builder from two texts or from text,
 * number and text, or appends two texts to a given builder and returns its whole text.
 */
package unnamed;

/**
 * Short forms of StringBuilder chains.
 */
public abstract class StringHelper {

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * The caller's builder keeps its earlier text, so the result starts with it.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder concat(String first, int number, String second) {
        return new StringBuilder(first).append(number).append(second);
    }
}
