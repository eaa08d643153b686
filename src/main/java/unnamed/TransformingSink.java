package unnamed;

public final class TransformingSink extends i13 {

    public r32 transform;

    @Override
    public final IntReader wrapSink(IntReader sink) {
        // The transform is read at call time, so wrappers already created keep the old one.
        r32 transformer = transform;
        return new b17(sink, transformer);
    }
}
