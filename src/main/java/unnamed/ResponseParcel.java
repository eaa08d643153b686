/*
 * Writes extras, items, status and error as numbered fields 1 to 4 inside a single object header,
 * which is closed last so its length covers all four fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseParcel extends AbstractParcelable {
    public static final Parcelable.Creator<ResponseParcel> CREATOR = new ParcelCreator((byte) 17);
    public Bundle extras;
    public ParcelItem[] items;

    public int status;

    public ErrorParcel error;

    public ResponseParcel() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeBundle(out, 1, extras);
        ParcelWriter.writeTypedArray(out, 2, items, flags);
        // Field 3 is declared with a length of 4, one int, ahead of the raw writeInt.
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(status);
        ParcelWriter.writeParcelable(out, 4, error, flags);
        ParcelWriter.finishObjectHeader(out, header);
    }
}
