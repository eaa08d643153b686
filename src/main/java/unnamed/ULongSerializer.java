package unnamed;

public final class ULongSerializer implements TypeSerializer {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final g03 descriptor = gib.a(ws3.a, "kotlin.ULong");

    @Override
    public final vw5 d() {
        return descriptor;
    }

    @Override
    public final void a(CompositeEncoder encoder, Object obj) {
        // The long in E is written and read back as is; no sign conversion happens here.
        long l = ((f07) obj).E;
        encoder.k(descriptor).o(l);
    }

    @Override
    public final Object b(SerialDecoder decoder) {
        return new f07(decoder.m(descriptor).r());
    }
}
