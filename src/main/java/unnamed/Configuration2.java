/*
 * A parcelable configuration with an integer id, keyed entries and optional qualifier strings. The
 * constructor indexes entries by key in a TreeMap, so toString lists them in key order. It sorts
 * qualifiers, which makes equals match the same set given in any order. compareTo orders by
 * configId alone, while equals also compares the entry map and the qualifiers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.TreeMap;

public final class Configuration2 extends AbstractParcelable implements Comparable {

    public static final Parcelable.Creator<Configuration2> CREATOR;
    public final int configId;
    public final ConfigEntry[] entries;
    public final TreeMap entryMap;
    public final String[] qualifiers;

    static {
        CREATOR = new ParcelableCreator((byte)9);
    }

    public Configuration2(int configId, ConfigEntry[] entries, String[] qualifiers) {
        this.configId = configId;
        this.entries = entries;
        this.entryMap = new TreeMap();
        // A null entries array throws NullPointerException. With a duplicate key the map keeps the
        // later entry, while the entries array keeps both.
        for(int i = 0; i < entries.length; ++i) {
            ConfigEntry entry = entries[i];
            this.entryMap.put(entry.key, entry);
        }
        this.qualifiers = qualifiers;
        if(qualifiers != null) {
            // Sorts the caller's array in place, because the same reference is stored.
            Arrays.sort(qualifiers);
        }
    }

    @Override
    public int compareTo(Object other) {
        // Ids 3 and 5 compare as -2.
        return this.configId - ((Configuration2)other).configId;
    }

    @Override
    public boolean equals(Object other) {
        // Uses entryMap rather than entries, so the comparison is by key and ignores array order.
        if(!(other instanceof Configuration2) || this.configId != ((Configuration2)other).configId || !s33.e(this.entryMap, ((Configuration2)other).entryMap) || !Arrays.equals(this.qualifiers, ((Configuration2)other).qualifiers)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Configuration(");
        builder.append(this.configId);
        builder.append(", (");
        // Output looks like "Configuration(7, (a, b, ), (x, y, ))", with a trailing separator
        // after each item.
        for(Object value: this.entryMap.values()) {
            builder.append(((ConfigEntry)value));
            builder.append(", ");
        }
        builder.append("), (");
        String[] names = this.qualifiers;
        if(names == null) {
            builder.append("null");
        }
        else {
            for(int i = 0; i < names.length; ++i) {
                builder.append(this.qualifiers[i]);
                builder.append(", ");
            }
        }
        return builder.append("))").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Field 2 holds the id under a 4-byte header, field 3 the entry array, field 4 the
        // qualifiers; finishObject closes the object begun at start.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.configId);
        ParcelWriter.writeParcelableArray(parcel, 3, this.entries, flags);
        ParcelWriter.writeStringArray(parcel, 4, this.qualifiers);
        ParcelWriter.finishObject(parcel, start);
    }
}
