package unnamed;

/** Key type URLs as bytes. */
public final class TypeUrls {
    private TypeUrls() {
    }

    /** The URL's bytes; it must be printable ASCII. */
    public static UrlBytes toBytes(String url) {
        byte[] bytes = new byte[url.length()];
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            }
            bytes[i] = (byte) c;
        }
        return new UrlBytes(bytes);
    }
}
