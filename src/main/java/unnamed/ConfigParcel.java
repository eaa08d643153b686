/*
 * Holds an immutable set of configuration values and writes them into a Parcel as numbered fields
 * between beginHeader and endHeader. Field ids 1 to 8 follow declaration order, and CREATOR, a
 * ParcelCreator2 built with kind 3, is the matching reader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ConfigParcel> CREATOR = new ParcelCreator2((byte) 3);
    public final boolean enabled;
    public final String title;
    public final int code;
    public final byte[] data;
    public final String[] keys;
    public final String[] values;
    public final boolean locked;
    public final long timestamp;

    public ConfigParcel(boolean enabled, String title, int code, byte[] data, String[] keys, String[] values, boolean locked, long timestamp) {
        this.enabled = enabled;
        this.title = title;
        this.code = code;
        this.data = data;
        this.keys = keys;
        this.values = values;
        this.locked = locked;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to endHeader, so every field write must come between
        // these two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Fixed-size fields get an explicit header with their byte size: 4 for the booleans and
        // the int, with booleans written as ints where 1 means true, and 8 for the long.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeByteArray(parcel, 4, this.data);
        ParcelWriter.writeStringArray(parcel, 5, this.keys);
        ParcelWriter.writeStringArray(parcel, 6, this.values);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.locked ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
