/*
 * Message builder whose setters call ensureMutable, then unwrap their argument with get and store
 * it in the ProtoHelper instance through a static setter.
 */
package unnamed;

public final class ProtoHelperBuilder extends GeneratedBuilder {
    public final void setFirstField(FieldValue value) {
        ensureMutable();
        ProtoHelper.setFirst((ProtoHelper) this.instance, (Field1) value.get());
    }

    public final void setSecondField(OtherValue value) {
        ensureMutable();
        ProtoHelper.setSecond((ProtoHelper) this.instance, (Field2) value.get());
    }

    public ProtoHelperBuilder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
