package unnamed;

/** Settings read from system properties, with a default when the property is not set. */
public final class SystemProps {
    private SystemProps() {
    }

    /**
     * The property as a number of at least 1, or defaultValue when it is not set; the last argument
     * tells which bounds were left at their defaults (from 1 up to Integer.MAX_VALUE).
     */
    public static int getInt(String name, int defaultValue, int defaultsMask) {
        String text;
        try {
            text = System.getProperty(name);
        } catch (SecurityException e) {
            text = null;
        }
        if (text == null) {
            return defaultValue;
        }
        int value;
        try {
            value = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < 1) {
            throw new IllegalStateException("System property '" + name + "' should be in range 1.."
                    + Integer.MAX_VALUE + ", but is '" + value + "'");
        }
        return value;
    }
}
