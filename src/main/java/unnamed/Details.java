/*
 * Holds one shared default Details instance, registered with ContinuationArg when the class loads,
 * and answers the generic dynamicMethod calls with that instance or with objects built around it.
 */
package unnamed;

/** A generated lite message: the details part of a PreferenceProto. None of its fields are read by the program. */
public final class Details extends ContinuationArg {
    private static final Details DEFAULT_INSTANCE = new Details();

    static {
        ContinuationArg.registerDefault(Details.class, DEFAULT_INSTANCE);
    }

    public static Details getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ContinuationArg argument) {
        // Dispatches on method - 1, so method 1 lands on case 0. Method 2, and any method outside
        // 1 to 7, throws UnsupportedOperationException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new Details();
            case 4:
                return new BuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new InstanceParser(DEFAULT_INSTANCE);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
