/*
 * A Parcelable record of five strings and two nested RecordEntry values, created through
 * ParcelCreator in mode 3. writeToParcel lays the fields out in a header-framed block in which
 * each value carries a numeric id from 1 to 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialRecord
extends AbstractParcelable {
    public static final Parcelable.Creator<CredentialRecord> CREATOR = new ParcelCreator((byte)3);
    public final String clientId;
    public final String sessionId;
    public final String token;
    public final String email;
    public final String displayName;
    public final RecordEntry primary;
    public final RecordEntry secondary;

    public CredentialRecord(String string2, String string3, String string4, String string5, String string6, RecordEntry recordEntry, RecordEntry recordEntry2) {
        this.clientId = string2;
        this.sessionId = string3;
        this.token = string4;
        this.email = string5;
        this.displayName = string6;
        this.primary = recordEntry;
        this.secondary = recordEntry2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n2) {
        // finishHeader needs the position that beginHeader returns to close the block, so every
        // field write must happen between the two calls. The ids 1 to 7 name the fields in the
        // written layout, so renumbering them changes the format. The flags in n2 are passed on to
        // both nested entries.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.clientId);
        ParcelWriter.writeString(parcel, 2, this.sessionId);
        ParcelWriter.writeString(parcel, 3, this.token);
        ParcelWriter.writeString(parcel, 4, this.email);
        ParcelWriter.writeString(parcel, 5, this.displayName);
        ParcelWriter.writeParcelable(parcel, 6, this.primary, n2);
        ParcelWriter.writeParcelable(parcel, 7, this.secondary, n2);
        ParcelWriter.finishHeader(parcel, header);
    }
}
