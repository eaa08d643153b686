/*
 * Holds an activity result (request code, result code and the result Intent) as an immutable
 * parcelable. It writes the three values into a Parcel as numbered fields 1 to 3, inside an object
 * header that is opened first and closed last.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResultData extends AbstractParcelable {

    public static final Parcelable.Creator<ActivityResultData> CREATOR = new ActivityResultDataCreator((byte) 4);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position returned here is handed back to finishObjectHeader after every field
        // is written, so the begin and finish calls must stay paired around the fields.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.requestCode);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.resultCode);
        ParcelWriter.writeParcelable(dest, 3, this.data, flags);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
