package unnamed;

/** How objects are written as JSON. */
public final class JsonConfig {
    /** Whether null map values are written (true) or left out. */
    public boolean serializeNulls;
    /** Whether < > & = and ' are escaped so the text can sit inside HTML. */
    public boolean htmlSafe = true;
    /** Whether non-finite numbers are written instead of refused. */
    public boolean lenient;
    /** Whether the output is indented. */
    public boolean prettyPrint;
}
