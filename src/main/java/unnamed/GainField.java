/*
 * Value object for one decoded gain entry. decode turns the packed int into name, originator and
 * gain, or returns null. equals, hashCode and toString all cover the three fields.
 */
package unnamed;

// Decoded from a packed int:
//   bits 13 and up : name (0 means absent)
//   bits 10-12     : originator
//   bit 9          : sign of the gain
//   bits 0-8       : gain magnitude in tenths
public final class GainField {
    public final int name;
    public final int originator;
    public final float gain;

    /**
     * The arguments come in the order name, gain, originator, unlike the field order, and decode
     * follows that order.
     */
    public GainField(int name, float gain, int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    public static GainField decode(int encoded) {
        // A zero name marks an absent value.
        if ((encoded >> 13) == 0) {
            return null;
        }
        int sign = (encoded & 0x200) != 0 ? -1 : 1;
        int magnitude = encoded & 0x1ff;
        // Example: encoded 44569 is 5 << 13 | 3 << 10 | 0x200 | 25, giving name 5, originator 3,
        // sign -1 and gain -25 / 10f = -2.5.
        float value = magnitude * sign / 10f;
        return new GainField((encoded >> 13), value, (encoded >> 10) & 0x7);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GainField)) {
            return false;
        }
        GainField other = (GainField) o;
        // Float.compare matches the Float.hashCode used in hashCode, so equal objects hash alike.
        return name == other.name && originator == other.originator && Float.compare(gain, other.gain) == 0;
    }

    @Override
    public final int hashCode() {
        int result = (name * 31 + originator) * 31;
        return Float.hashCode(gain) + result;
    }

    @Override
    public final String toString() {
        int name = this.name;
        int length = String.valueOf(name).length();
        int originator = this.originator;
        int length1 = String.valueOf(originator).length();
        float gain = this.gain;
        int capacity = CapacityUtil.sum(length, 28, length1, 7, String.valueOf(gain).length());
        StringBuilder builder = new StringBuilder(capacity + 1);
        LayoutFactory.appendLabeledPair(name, originator, "GainField{name=", ", originator=", builder);
        return builder.append(", gain=").append(gain).append("}").toString();
    }
}
