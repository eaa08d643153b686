package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/** The lifecycle owner of a view tree, and bytes escaped for text output. */
public final class BytesEncoder {
    private BytesEncoder() {
    }

    public static LifecycleOwner findLifecycleOwner(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    /**
     * The bytes as text in a string literal: printable ASCII as itself, quotes and backslashes
     * and the common control characters escaped with a backslash, anything else as three octal
     * digits (e.g. byte 0x80 as \200).
     */
    public static String escapeBytes(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte value : bytes) {
            switch (value) {
                case 0x07: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case 0x0b: builder.append("\\v"); break;
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\\'"); break;
                case '"': builder.append("\\\""); break;
                default:
                    if (value >= 0x20 && value <= 0x7e) {
                        builder.append((char) value);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((value >>> 6) & 3)));
                        builder.append((char) ('0' + ((value >>> 3) & 7)));
                        builder.append((char) ('0' + (value & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
