/*
 * An immutable KeyFormat entry that holds parameters, a BigInteger value, a prefix and an Integer
 * id. The three getters return the stored fields unchanged.
 */
package unnamed;

import java.math.BigInteger;

public final class TypedEntry extends KeyFormat {

    public final EntryParameters parameters;

    public final BigInteger value;

    public final CallbackSource prefix;

    public final Integer id;

    public TypedEntry(EntryParameters entryParameters, BigInteger bigInteger, CallbackSource callbackSource, Integer num) {
        this.parameters = entryParameters;
        this.value = bigInteger;
        this.prefix = callbackSource;
        this.id = num;
    }

    /**
     * Returns the stored parameters under FlagBase, the return type that KeyFormat declares for
     * this method.
     */
    @Override
    public final FlagBase getParameters() {
        return this.parameters;
    }

    @Override
    public final Integer getId() {
        return this.id;
    }

    @Override
    public final CallbackSource getPrefix() {
        return this.prefix;
    }
}
