package unnamed;

/** The settings of a JSON reader and writer. */
public final class JsonWriterOptions {

    public boolean ignoreUnknownKeys;
    public boolean coerceInputValues;
    public boolean isLenient;
    public boolean explicitNulls = true;
}
