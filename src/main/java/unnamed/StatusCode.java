package unnamed;

/** The status a StatusKey carries; its name, in lower case, is the key's status name. */
public enum StatusCode {
    UNKNOWN
}
