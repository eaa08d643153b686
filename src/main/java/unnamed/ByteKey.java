package unnamed;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * Orders lists by kind: 11 money entries by date, newest first, and 12 oldest first; 19 home apps
 * by label, ignoring case; 20 fixed home items by their cell, row by row.
 */
public final class ByteKey implements Comparator<Object> {
    public final byte kind;

    public ByteKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 11:
                return ((JSONObject) b).optString("date").compareTo(((JSONObject) a).optString("date"));
            case 12:
                return ((JSONObject) a).optString("date").compareTo(((JSONObject) b).optString("date"));
            case 19:
                return ((HomeItem) a).label.compareToIgnoreCase(((HomeItem) b).label);
            default: {
                FolderTarget first = ((HomeItem) a).cell;
                FolderTarget second = ((HomeItem) b).cell;
                return first.row != second.row ? Integer.compare(first.row, second.row)
                        : Integer.compare(first.col, second.col);
            }
        }
    }
}
