/*
 * Wraps a delimiter string and compares and hashes it by content. An empty string means automatic
 * and prints as "delimiter: auto". Any other string prints each character's code in hex, so ", "
 * gives "delimiter: 0x2c 0x20".
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public final class Delimiter {
    public static final Delimiter AUTO;
    public final String delimiter;

    static {
        OutputStream out = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(out, true);
        writer.println();
        String NEWLINE = new String(((ByteArrayOutputStream) out).toByteArray());
        // AUTO holds the empty delimiter, the value that toString reports as auto.
        AUTO = new Delimiter("");
    }

    /**
     * A null delimiter makes hashCode, equals and toString throw NullPointerException.
     */
    public Delimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public final int hashCode() {
        return this.delimiter.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        Delimiter other;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Delimiter) || !this.delimiter.equals((other = (Delimiter) obj).delimiter)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        String delimiter = this.delimiter;
        if (delimiter.length() == 0) {
            return "delimiter: auto";
        }
        StringBuilder sb = new StringBuilder("delimiter:");
        for (int i = 0; i < delimiter.length(); i++) {
            sb.append(" 0x").append(Integer.toHexString(delimiter.charAt(i)));
        }
        return sb.toString();
    }
}
