package unnamed;

import java.util.Iterator;

/** Small helpers that finish strings in a builder. */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** Appends separator then value, and returns the builder's text. */
    public static String appendAll(StringBuilder builder, String separator, String value) {
        builder.append(separator);
        builder.append(value);
        return builder.toString();
    }

    /** Appends the items, separator between them. */
    public static StringBuilder appendTo(StringBuilder builder, Iterator items, String separator) {
        boolean first = true;
        while (items.hasNext()) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(items.next());
            first = false;
        }
        return builder;
    }

    /** Appends value then suffix, and returns the builder's text. */
    public static String finish(Object value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
