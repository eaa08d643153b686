package unnamed;

import java.util.function.Supplier;

/** Makes lazy values. */
public final class LazyValues {
    private LazyValues() {
    }

    /** A value made by initializer on first use; with mode NONE the caller keeps to one thread, else it is made under a lock. */
    public static Supplier<Object> c(LazyThreadSafetyMode mode, InputMethodManagerInitializer initializer) {
        Object[] holder = new Object[1];
        boolean[] made = new boolean[1];
        if (mode == LazyThreadSafetyMode.NONE) {
            return () -> {
                if (!made[0]) {
                    holder[0] = initializer.get();
                    made[0] = true;
                }
                return holder[0];
            };
        }
        return () -> {
            synchronized (holder) {
                if (!made[0]) {
                    holder[0] = initializer.get();
                    made[0] = true;
                }
                return holder[0];
            }
        };
    }
}
