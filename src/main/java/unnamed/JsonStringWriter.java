package unnamed;

/** Writes JSON strings: quoted, with quotes, backslashes and control characters escaped. */
public final class JsonStringWriter {
    private JsonStringWriter() {
    }

    /** Appends value to out as a quoted JSON string; for example a"b gives "a\"b". */
    public static void printQuoted(String value, StringBuilder out) {
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    /** The escaped form of a string value, as printQuoted writes it. */
    public static void escape(String value, StringBuilder out) {
        printQuoted(value, out);
    }
}
