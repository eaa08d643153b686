/*
 * Parcelable record of two flags and three ints. writeToParcel writes each one as a numbered field
 * inside an object header. The CREATOR is a ParcelableCreators instance built with the byte 18.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedFlags extends AbstractParcelable {

    public final int code;
    public final boolean flagA;
    public final boolean flagB;
    public final int index;
    public final int level;
    public static final Parcelable.Creator<VersionedFlags> CREATOR = new ParcelableCreators((byte) 18);


    /* Constructor */
    public VersionedFlags(int code, int index, int level, boolean flagA, boolean flagB) {
        this.code = code;
        this.flagA = flagA;
        this.flagB = flagB;
        this.index = index;
        this.level = level;
    }



    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader once every field has
        // been written.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        // Each field gets its id and a size of 4 before its int. The order is code, flagA, flagB,
        // index, level, which is not the order of the constructor's arguments.
        ParcelWriter.writeFieldHeader(dest, 1, 4);
        dest.writeInt(code);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        // Booleans are written as the ints 1 or 0 so they fit the 4-byte field.
        dest.writeInt(flagA ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(flagB ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(index);
        ParcelWriter.writeFieldHeader(dest, 5, 4);
        dest.writeInt(level);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
