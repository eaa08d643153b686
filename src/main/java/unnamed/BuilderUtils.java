package unnamed;

/** Appends runs of labelled values to a string builder. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder append(StringBuilder builder, float first, String label, float second, String next) {
        return builder.append(first).append(label).append(second).append(next);
    }
}
