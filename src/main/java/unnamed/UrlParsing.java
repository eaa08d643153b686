package unnamed;

/** Scanning of web address text. */
public final class UrlParsing {
    private UrlParsing() {
    }

    /** The index of the first character of input[start, end) that is one of delimiters, else end. */
    public static int delimiterOffset(int start, int end, String input, String delimiters) {
        for (int i = start; i < end; i++) {
            if (delimiters.indexOf(input.charAt(i)) != -1) {
                return i;
            }
        }
        return end;
    }
}
