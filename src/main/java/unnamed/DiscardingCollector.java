package unnamed;

/** A flow collector that drops every value. */
public final class DiscardingCollector {

    public static final DiscardingCollector INSTANCE = new DiscardingCollector();

    private DiscardingCollector() {
    }

    public Object emit(Object value, Object continuation) {
        return Unit.INSTANCE;
    }
}
