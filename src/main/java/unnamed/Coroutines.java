package unnamed;

/** The marker a suspending call returns when it suspended instead of finishing. */
public final class Coroutines {
    public static final Object COROUTINE_SUSPENDED = new Object() {
        @Override
        public String toString() {
            return "COROUTINE_SUSPENDED";
        }
    };

    private Coroutines() {
    }
}
