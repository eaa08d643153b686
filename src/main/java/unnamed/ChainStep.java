package unnamed;

/**
 * A step chained after a mapper's source completes: whatever the source gave, the step gives the
 * value that the mapper was handed.
 */
public final class ChainStep implements CollectionPredicate {
    public final AdResponseMapper mapper;
    public final Object value;
    public final byte kind;

    public ChainStep(AdResponseMapper mapper, Object value, byte kind) {
        this.mapper = mapper;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object sourceResult) {
        return value;
    }
}
