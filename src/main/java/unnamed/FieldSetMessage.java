package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Equality and hash code depend only on fields. The immutable flag is ignored.
 */
public final class FieldSetMessage {
    public static final int DEFAULT_TAG;
    public boolean immutable;
    public final SmallSortedMap fields;

    static {
        new FieldSetMessage(0);
        DEFAULT_TAG = 0;
    }

    public FieldSetMessage() {
        this.fields = new SmallSortedMap();
    }

    /**
     * The argument is ignored. The result is an empty, locked set. The second makeImmutable call
     * returns at once because the flag is already set.
     */
    public FieldSetMessage(int i) {
        SmallSortedMap map = new SmallSortedMap();
        this.fields = map;
        makeImmutable();
        makeImmutable();
    }

    /**
     * A GROUP is written between a start tag with wire type 3 and an end tag with wire type 4.
     * Every other type writes its tag with wire type type.F and then the value.
     */
    public static void writeField(CodedOutputStream writer, ProtoFieldType type, int tag, Object value) throws IOException {
        if (type != ProtoFieldType.GROUP) {
            writer.d(tag, type.wireType);
            ProtoJavaType fieldType = ProtoJavaType.INT;
            switch (type.ordinal()) {
                case 0:
                    // Raw bits keep every NaN bit pattern unchanged.
                    writer.u(Double.doubleToRawLongBits((Double) value));
                    return;
                case 1:
                    writer.s(Float.floatToRawIntBits((Float) value));
                    return;
                case 2:
                    writer.t((Long) value);
                    return;
                case 3:
                    writer.t((Long) value);
                    return;
                case 4:
                    writer.q((Integer) value);
                    return;
                case 5:
                    writer.u((Long) value);
                    return;
                case 6:
                    writer.s((Integer) value);
                    return;
                case 7:
                    // A boolean is written as the single value 1 or 0.
                    writer.p(((Boolean) value).booleanValue() ? (byte) 1 : 0);
                    return;
                case 8:
                    // Either an ImmutableBytes or a String is accepted here. Any other object fails
                    // with ClassCastException.
                    if (value instanceof ImmutableBytes) {
                        writer.m((ImmutableBytes) value);
                        return;
                    }
                    writer.v((String) value);
                    return;
                case 9:
                    ((GeneratedLiteMessage) ((MessageFieldValue) value)).d(writer);
                    return;
                case 10:
                    writer.o((MessageFieldValue) value);
                    return;
                case 11:
                    if (value instanceof ImmutableBytes) {
                        writer.m((ImmutableBytes) value);
                        return;
                    } else {
                        byte[] bytes = (byte[]) value;
                        writer.n(bytes.length, bytes);
                        return;
                    }
                case 12:
                    writer.r((Integer) value);
                    return;
                case 13:
                    // An EnumLite is written as the number from zza(). Otherwise the value must be an
                    // Integer.
                    if (value instanceof EnumLite) {
                        writer.q(((EnumLite) value).zza());
                        return;
                    } else {
                        writer.q((Integer) value);
                        return;
                    }
                case 14:
                    writer.s((Integer) value);
                    return;
                case 15:
                    writer.u((Long) value);
                    return;
                case 16:
                    int intValue = ((Integer) value).intValue();
                    // Zigzag mapping: -1 becomes 1, 1 becomes 2, -2 becomes 3. Doubling wraps just
                    // like a left shift.
                    writer.r((intValue >> 31) ^ (intValue + intValue));
                    return;
                case 17:
                    long longValue = ((Long) value).longValue();
                    writer.t((longValue >> 63) ^ (longValue + longValue));
                    return;
                default:
                    return;
            }
        }
        MessageFieldValue message = (MessageFieldValue) value;
        writer.d(tag, 3);
        ((GeneratedLiteMessage) message).d(writer);
        writer.d(tag, 4);
    }

    /**
     * The method is idempotent. Every GeneratedLiteMessage value, in both the indexed entries and the b() map, is
     * finalized before the map is locked.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }

        SmallSortedMap map = this.fields;
        int count = map.F;
        for (int i = 0; i < count; i++) {
            Object value = map.a(i).F;
            if (value instanceof GeneratedLiteMessage) {
                GeneratedLiteMessage message = (GeneratedLiteMessage) value;

                SchemaCache.instance.schemaFor(message.getClass()).makeImmutable(message);
                message.f();
            }
        }
        for (Object entry : map.b()) {
            Object value2 = ((Map.Entry) entry).getValue();
            if ((value2 instanceof GeneratedLiteMessage)) {

                GeneratedLiteMessage overflowMessage = (GeneratedLiteMessage) value2;
                SchemaCache.instance.schemaFor(overflowMessage.getClass()).makeImmutable(overflowMessage);

                overflowMessage.f();
            }
        }

        // Only an empty, unlocked map gets past this point. Otherwise e01.l() runs and the method
        // returns with immutable still false.
        if (!map.H) {
            if (map.F > 0) {
                map.a(0).E.getClass();
                e01.l();
                return;
            }
            Iterator keys = map.b().iterator();
            if (keys.hasNext()) {
                ((Map.Entry) keys.next()).getKey().getClass();
                e01.l();
                return;
            }
        }
        if (!map.H) {
            // Empty maps share EMPTY_MAP. Because H guards this block, a map is never wrapped
            // twice.
            map.G = map.G.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map.G);
            map.J = map.J.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map.J);
            map.H = true;
        }
        this.immutable = true;
    }
    @Override
    public final Object clone() {
        // Only an empty field set produces a copy, and that copy is mutable.
        FieldSetMessage copy = new FieldSetMessage();
        SmallSortedMap source = this.fields;
        if (source.F > 0) {
            source.a(0).E.getClass();
            e01.l();
            return null;
        }
        Iterator it = source.b().iterator();
        if (!it.hasNext()) {
            return copy;
        }
        Map.Entry next = (Map.Entry) it.next();
        if (next.getKey() == null) {
            next.getValue();
            throw null;
        }
        e01.l();
        return null;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSetMessage)) {
            return false;
        }
        return this.fields.equals(((FieldSetMessage) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
