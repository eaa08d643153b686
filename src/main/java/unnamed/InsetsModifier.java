package unnamed;

/** A modifier that changes the insets handed down to its content: wrapSink gives the new insets. */
public abstract class InsetsModifier {
    public abstract IntReader wrapSink(IntReader sink);
}
