package unnamed;

import android.os.Parcel;

/** Writes values to the Parcel in target, one after another. */
public final class ParcelEncoder {
    public final byte kind;
    public final boolean flag;
    public Object target;

    public ParcelEncoder(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public void writeByte(byte value) {
        ((Parcel) target).writeByte(value);
    }

    public void writeFloat(float value) {
        ((Parcel) target).writeFloat(value);
    }

    /** A packed text unit: its unit as a byte (0 unspecified, 1 sp, 2 em), then its value unless unspecified. */
    public void writeTextUnit(long unit) {
        long type = unit & 0xFF00000000L;
        byte code = type == 0x100000000L ? (byte) 1 : type == 0x200000000L ? (byte) 2 : (byte) 0;
        writeByte(code);
        if (code != 0) {
            writeFloat(Float.intBitsToFloat((int) unit));
        }
    }
}
