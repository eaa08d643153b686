/*
 * depth counts the blocks now open and sets the pretty-print indentation, and written records that
 * a value has been emitted. Callers write one whole value with write, which recurses into members,
 * or with writeRaw, and then call finish. The branches of write are tried in order, so a value
 * goes by the first type it matches.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes one value as JSON text to {@code out}: null, booleans, numbers, strings, maps (keys as
 * strings), collections, arrays and org.json values; anything else is written as its string.
 */
public final class JsonOutput {
    public final Writer out;
    public final boolean serializeNulls;
    public final boolean htmlSafe;
    public final boolean lenient;
    public final boolean prettyPrint;
    private int depth;
    private boolean written;

    public JsonOutput(Writer out, boolean serializeNulls, boolean htmlSafe, boolean lenient, boolean prettyPrint) {
        this.out = out;
        this.serializeNulls = serializeNulls;
        this.htmlSafe = htmlSafe;
        this.lenient = lenient;
        this.prettyPrint = prettyPrint;
    }

    public void write(Object value) throws IOException {
        written = true;
        // JSONObject.NULL counts as null; the fallback at the end would otherwise write it as a
        // quoted string.
        if (value == null || value == JSONObject.NULL) {
            out.write("null");
        } else if (value instanceof Boolean) {
            out.write(value.toString());
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // With lenient on, such values are written as Java prints them, such as NaN or
            // Infinity, which is not standard JSON.
            if (!lenient && (Double.isNaN(d) || Double.isInfinite(d))) {
                throw new IllegalArgumentException("JSON forbids NaN and infinities: " + value);
            }
            // Numbers keep their toString, so a Double 1 becomes 1.0 and an Integer 1 becomes 1.
            out.write(value.toString());
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            writeString(value.toString());
        } else if (value instanceof Map) {
            beginBlock('{');
            boolean first = true;
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Null map values are skipped unless serializeNulls is set. The first flag is
                // cleared only by separate, so a skipped entry leaves no stray comma.
                if (entry.getValue() == null && !serializeNulls) {
                    continue;
                }
                first = separate(first);
                // Keys go through String.valueOf, so a key 1 becomes "1" and a null key becomes
                // "null".
                writeString(String.valueOf(entry.getKey()));
                out.write(prettyPrint ? ": " : ":");
                write(entry.getValue());
            }
            endBlock('}', first);
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            beginBlock('{');
            boolean first = true;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                first = separate(first);
                writeString(key);
                out.write(prettyPrint ? ": " : ":");
                write(json.opt(key));
            }
            endBlock('}', first);
        } else if (value instanceof Iterable) {
            beginBlock('[');
            boolean first = true;
            for (Object item : (Iterable) value) {
                first = separate(first);
                write(item);
            }
            endBlock(']', first);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            beginBlock('[');
            boolean first = true;
            for (int i = 0; i < array.length(); i++) {
                first = separate(first);
                write(array.opt(i));
            }
            endBlock(']', first);
        } else if (value.getClass().isArray()) {
            beginBlock('[');
            boolean first = true;
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                first = separate(first);
                write(Array.get(value, i));
            }
            endBlock(']', first);
        } else {
            writeString(value.toString());
        }
    }

    /** A whole value given as JSON text, written as it is. */
    public void writeRaw(String json) throws IOException {
        // Marks the document written without checking the text, and leaves depth untouched.
        written = true;
        out.write(json);
    }

    /** Checks that a whole value was written. */
    public void finish() throws IOException {
        // depth stays above zero when write threw inside a block, for example on a NaN in a list
        // without lenient, so finishing after such a failure reports the document incomplete.
        if (!written || depth != 0) {
            throw new IOException("Incomplete document");
        }
    }

    private void beginBlock(char open) throws IOException {
        out.write(open);
        depth++;
    }

    private void endBlock(char close, boolean empty) throws IOException {
        // depth drops before the newline so the closing bracket lines up with its parent, and an
        // empty block gets no newline, printing as {} or []. Example with prettyPrint: a map of a
        // to 1 and b to an empty list gives {, newline, two spaces, "a": 1, a comma, newline, two
        // spaces, "b": [], newline and }.
        depth--;
        if (!empty) {
            newline();
        }
        out.write(close);
    }

    /**
     * Writes the comma between members and the newline before each one; returning false lets
     * callers clear their first flag in one assignment.
     */
    private boolean separate(boolean first) throws IOException {
        if (!first) {
            out.write(',');
        }
        newline();
        return false;
    }

    private void newline() throws IOException {
        if (!prettyPrint) {
            return;
        }
        out.write('\n');
        for (int i = 0; i < depth; i++) {
            out.write("  ");
        }
    }

    private void writeString(String s) throws IOException {
        out.write('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.write("\\\""); break;
                case '\\': out.write("\\\\"); break;
                case '\n': out.write("\\n"); break;
                case '\r': out.write("\\r"); break;
                case '\t': out.write("\\t"); break;
                case '\b': out.write("\\b"); break;
                case '\f': out.write("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029'
                            || htmlSafe && (c == '<' || c == '>' || c == '&' || c == '=' || c == '\'')) {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
            }
        }
        out.write('"');
    }
}
