package unnamed;

/** A registered serializer of one parameters class. */
public final class ParamsSerializerEntry {

    public final Class paramsClass;

    public ParamsSerializerEntry(Class paramsClass) {
        this.paramsClass = paramsClass;
    }
}
