package unnamed;

/** The start and stop handlers that a draggable node has until it is given its own: they do nothing. */
public final class DefaultHandlers {
    public static final CoroutineDispatcher2 START = new CoroutineDispatcher2() {
        @Override
        public Object invoke(Object scope, Object value, Object continuation) {
            return KotlinUnit.a;
        }
    };
    public static final CoroutineDispatcher2 STOP = new CoroutineDispatcher2() {
        @Override
        public Object invoke(Object scope, Object value, Object continuation) {
            return KotlinUnit.a;
        }
    };

    private DefaultHandlers() {
    }
}
