/*
 * Each call wraps a value from source in a new ValueHolder: mode 0 takes source.first, and every
 * other mode takes source.second.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable
implements Callable {
    public final byte mode;
    public final ValueSource source;

    public ValueCallable(ValueSource valueSource, byte b) {
        this.mode = b;
        this.source = valueSource;
    }

    @Override
    public final Object call() {
        byte by = this.mode;
        ValueSource valueSource = this.source;
        switch (by) {
            default: {
                return new ValueHolder(valueSource.second);
            }
            case 0: 
        }
        return new ValueHolder(valueSource.first);
    }
}
