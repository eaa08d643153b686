/*
 * Holds a label, a flag, a code and a tag in a Parcelable, which writeToParcel writes as numbered
 * fields (1 to 4) inside one header block, with CREATOR supplied by a ParcelCreator2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of a label, a flag, a code and a tag.
 */
public final class ParcelableRecord extends AbstractParcelable
{
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator2((byte) 4);

    public final String label;
    public final boolean flag;
    public final int code;
    public final String tag;

    /**
     * The argument order (label, code, tag, flag) differs from the field numbers used in
     * writeToParcel, so check callers before reordering.
     */
    public ParcelableRecord(final String label, final int code, final String tag, final boolean flag) {
        this.label = label;
        this.flag = flag;
        this.code = code;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // The position returned here must be passed to finishHeader after every field is written.
        final int pos = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeString(out, 1, this.label);
        // Field 2 gets a header declaring 4 bytes, then the boolean is written as the int 1 or 0.
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.code);
        ParcelWriter.writeString(out, 4, this.tag);
        ParcelWriter.finishHeader(out, pos);
    }
}
