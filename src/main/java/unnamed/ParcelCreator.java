package unnamed;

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
                return new DrawerLayout.SavedState(parcel, classLoader);
        }
    }

    public ParcelCreator(byte b) {
        this.kind = b;
    }

    public static ParcelableValues readValues(Parcel parcel, ClassLoader classLoader) {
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
                return new DrawerLayout.SavedState(parcel, null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ParcelableValues[i];
            default:
                return new DrawerLayout.SavedState[i];
        }
    }
}
