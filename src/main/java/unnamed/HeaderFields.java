package unnamed;

/** Reads the name and value of one header from a Headers' flat array. */
public final class HeaderFields {

    private HeaderFields() {
    }

    public static String nameAt(Headers headers, int index) {
        return headers.namesAndValues[index * 2];
    }

    public static String valueAt(Headers headers, int index) {
        return headers.namesAndValues[index * 2 + 1];
    }
}
