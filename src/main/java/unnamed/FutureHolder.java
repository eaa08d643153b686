package unnamed;

import java.util.function.Supplier;

/** A value that is worked out when asked for, by its supplier. */
public final class FutureHolder {

    public final Supplier<?> supplier;

    public FutureHolder(Supplier<?> supplier) {
        this.supplier = supplier;
    }
}
