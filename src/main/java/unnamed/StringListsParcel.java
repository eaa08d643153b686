/*
 * Parcelable holding a title and two string arrays. writeToParcel writes them as numbered fields 1
 * to 3 inside a section that ParcelWriter opens and closes. CREATOR is a ParcelCreator2 chosen by
 * byte 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringListsParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StringListsParcel> CREATOR = new ParcelCreator2((byte) 2);
    public final String[] names;
    public final String[] tags;
    public final String title;

    public StringListsParcel(String title, String[] names, String[] tags) {
        this.title = title;
        this.names = names;
        this.tags = tags;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int marker = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.title);
        ParcelWriter.writeStringArray(dest, 2, this.names);
        ParcelWriter.writeStringArray(dest, 3, this.tags);
        // finishHeader takes the marker returned by beginHeader to close the section opened at the
        // start.
        ParcelWriter.finishHeader(dest, marker);
    }
}
