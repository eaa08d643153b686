/*
 * Packs the arguments of one of two composable calls into a single two-argument function: the
 * constructor stores four untyped objects, a flag and a mode, and invoke casts them by position to
 * the types that mode needs before rendering with the composer it receives.
 */
package unnamed;

/**
 * Mode 0 renders a LabeledSwitchRow from a label, flag and three suppliers. Any other mode renders
 * a ToggleComposable with an emitter, style and shape. Both modes return KotlinUnit.a.
 */
public final class ParametrizedAction implements BinaryFunction {
    public final byte mode;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ParametrizedAction(Object first, boolean flag, Object second, Object third, Object fourth,
                              int unused, byte mode) {
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each field is cast by position for the chosen branch, so an object of the wrong type for
        // the mode throws ClassCastException here rather than at construction.
        byte b = mode;
        KotlinUnit unit = KotlinUnit.a;
        Object o2 = fourth;
        Object o3 = third;
        Object o4 = second;
        Object o5 = first;
        switch (b) {
            case 0 -> {
                String label = (String) o5;
                ValueSupplier2 firstSupplier = (ValueSupplier2) o4;
                ValueSupplier2 secondSupplier = (ValueSupplier2) o3;
                ValueSupplier2 thirdSupplier = (ValueSupplier2) o2;
                // Before rendering, p1 is cast to Integer and getClass is called on it, so a
                // non-Integer throws ClassCastException and null throws NullPointerException; the
                // default branch does the same.
                ComposeScope composer = (ComposeScope) p0;
                ((Integer) p1).getClass();
                int changed = FlagUtils.bits(1);
                LabeledSwitchRow.render(label, flag, firstSupplier, secondSupplier, thirdSupplier, composer, changed);
                return unit;
            }
            default -> {
                ToggleComposable composable = (ToggleComposable) o5;
                EventEmitter eventEmitter = (EventEmitter) o4;
                ItemStyle style = (ItemStyle) o3;
                Shape shape = (Shape) o2;
                ComposeScope composer = (ComposeScope) p0;
                ((Integer) p1).getClass();
                int changed = FlagUtils.bits(114822145);
                composable.render(flag, eventEmitter, style, shape, composer, changed);
                return unit;
            }
        }
    }
}
