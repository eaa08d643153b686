/*
 * Abstract base that passes null to its superclass constructor and exposes zero as its default
 * flags.
 */
package unnamed;

public abstract class BaseStubAdapter extends BinderStub implements OutOfContextTesterStub {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BaseStubAdapter() {
        super(null);
    }
}
