package unnamed;

/** String joins the compiler would otherwise inline. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The prefix followed by the number, such as "billing_7". */
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }
}
