package unnamed;

/** Something that starts with an input and options, such as launching an activity for a result. */
public abstract class OperationBase {
    public abstract void start(Object input, StringCaseUtils options);
}
