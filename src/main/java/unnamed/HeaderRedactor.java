package unnamed;

/** Tells which headers carry credentials and are masked when headers are printed. */
public final class HeaderRedactor {

    private HeaderRedactor() {
    }

    public static boolean isRedacted(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
