package unnamed;

/**
 * An event handler of the profile editor (kind 19 for its callbacks, 20 for its activity). The
 * editor is not composed in this build, so no event reaches it and it does nothing.
 */
public final class SingleArgLambda implements CollectionPredicate {
    public final Object target;
    public final byte kind;

    public SingleArgLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object event) {
        return KotlinUnit.a;
    }
}
