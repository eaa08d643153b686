/*
 * Validates header names and values, throwing IllegalArgumentException with the offending
 * character's hex code and its index.
 */
package unnamed;

/** Checks of header names and values before they go into a request. */
public final class HeaderChecks {

    private HeaderChecks() {
    }

    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Names allow only printable ASCII without space, so "X Foo" fails with 0x20 at 1.
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in header name: " + name);
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Unlike names, values may hold spaces and tabs; other control characters and anything
            // from 127 up are refused. An empty value passes.
            if (c != '\t' && (c < ' ' || c >= 127)) {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in " + name + " value");
            }
        }
    }

    public static void add(HeaderList headers, String name, String value) {
        headers.add(name, value);
    }
}
