/*
 * Builds objects from a Parcel for one of two types chosen by kind. Kind 0 yields ParcelableValues
 * read by readValues, and any other kind yields a DrawerLayout SavedState through the nested
 * DrawerStates helper. The one-argument createFromParcel sends a null class loader down the same
 * paths, and newArray returns an array of the matching element type.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.drawerlayout.widget.DrawerLayout;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return readValues(parcel, classLoader);
            default:
                return DrawerStates.create(parcel, classLoader);
        }
    }

    public ParcelCreator(byte b) {
        this.kind = b;
    }

    /** DrawerLayout's saved state is open to its subclasses only; this one makes it for the creator. */
    static final class DrawerStates extends DrawerLayout {
        private DrawerStates(Context context) {
            super(context);
        }

        static Object create(Parcel parcel, ClassLoader classLoader) {
            return new SavedState(parcel, classLoader);
        }

        static Object[] newArray(int size) {
            return new SavedState[size];
        }
    }

    /**
     * Reads an int count, then that many values with readValue, in order. A count of 0 returns an
     * empty ParcelableValues without building a list, and a count of 3 reads three values into the
     * list. A negative count skips the loop and yields a ParcelableValues built from an empty
     * list.
     */
    public static ParcelableValues readValues(Parcel parcel, ClassLoader classLoader) {
        // A null loader, as passed by the one-argument createFromParcel, is replaced with this
        // class's loader.
        if (classLoader == null) {
            classLoader = ParcelCreator.class.getClassLoader();
        }
        int readInt = parcel.readInt();
        if (readInt == 0) {
            return new ParcelableValues();
        }
        ListBuilder list = ListFactory.INSTANCE.newBuilder();
        for (int index = 0; index < readInt; index++) {
            list.add(parcel.readValue(classLoader));
        }
        return new ParcelableValues(list.build());
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return readValues(parcel, null);
            default:
                return DrawerStates.create(parcel, null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ParcelableValues[i];
            default:
                return DrawerStates.newArray(i);
        }
    }
}
