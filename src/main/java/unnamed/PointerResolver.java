/*
 * Resolves a SpecKind to a Shape taken from a SpecSet. The shape is returned directly, wrapped
 * with insets through PointerInset.create, or replaced by a fixed empty or null shape. resolveFrom
 * looks up the SpecSet in a ComposeScope using the static defaultSpec key.
 */
package unnamed;

import androidx.core.graphics.Insets;

public abstract class PointerResolver {

    public static final SpecWrapper defaultSpec;

    public static final Shape resolve(SpecSet specs, SpecKind kind) {
        // Dispatch is by ordinal, so reordering SpecKind constants changes which shape each kind
        // receives.
        switch (kind.ordinal()) {
            case 0:
                return specs.start;
            case 1:
                return specs.center;
            case 2:
                return specs.end;
            case 3:
                return withInset(specs.center);
            case 4:
                return specs.top;
            case 5:
                return withInset(specs.top);
            case 6:
                return EmptyShapes.INSTANCE;
            case 7:
                return specs.fill;
            case 8:
                return PointerInset.create(specs.fill, Insets.NONE, null, null, Insets.NONE, 6);
            case 9:
                return specs.bottom;
            case 10:
                return PointerInset.create(specs.fill, null, Insets.NONE, Insets.NONE, null, 9);
            case 11:
                return withInset(specs.fill);
            case 12:
                return specs.right;
            case 13:
                return NullShapes.INSTANCE;
            case 14:
                return specs.left;
            default:
                // Any other ordinal goes to throwInternalError; null is returned only if that call
                // returns.
                ExtractorLogger.throwInternalError();
                return null;
        }
    }

    public static final Shape resolveFrom(SpecKind kind, ComposeScope scope) {
        // The value read from the scope under defaultSpec is cast to SpecSet.
        return resolve((SpecSet) scope.get(defaultSpec), kind);
    }

    public static PointerInset withInset(PointerInset specs) {
        // Passes Insets.NONE for the third and fourth inset arguments and 3 as the final argument.
        return PointerInset.create(specs, null, null, Insets.NONE, Insets.NONE, 3);
    }

    static {
        SpecBuilder builder = new SpecBuilder((byte) 7);
        defaultSpec = new SpecWrapper(builder, (byte) 1);
    }
}
