package unnamed;

import java.io.File;

/** Argument and state checks, and a look-up of icon files. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws with the message, its %s replaced by the argument. */
    public static void checkArgument(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(arg)));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** An index into a list of size elements: from 0 up to, not including, size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            throw new IndexOutOfBoundsException(index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Rethrows the exception of a failed result; any other value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            Preconditions.<RuntimeException>sneakyThrow(((ResultFailure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The icon file of a pack folder: the name as given, else with .png, .webp or .xml added;
     * null when none of them exists.
     */
    public static File resolveIconFile(File root, String filename) {
        if (filename == null || filename.isEmpty()) {
            return null;
        }
        File exact = new File(root, filename);
        if (exact.isFile()) {
            return exact;
        }
        for (String ext : new String[] {".png", ".webp", ".xml"}) {
            File f = new File(root, filename + ext);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }
}
