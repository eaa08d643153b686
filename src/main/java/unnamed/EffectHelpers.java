package unnamed;

/**
 * The effects of composed content, run at once since the content is composed in one pass: a side
 * effect runs its block, an observed state hands its scope (the composer) to its observer, and a
 * launched effect runs its block in the composer. Also the lenient message format of the checks.
 */
public final class EffectHelpers {
    private EffectHelpers() {
    }

    public static void SideEffect(ValueSupplier2 effect, Object composer) {
        effect.invoke();
    }

    public static void ObserveBackCallback(Object dispatcherHolder, BackCallbackState state, CollectionPredicate observer, Object composer) {
        observer.invoke(composer);
    }

    public static void ObserveAnimatable(Object state, CollectionPredicate observer, Object composer) {
        observer.invoke(composer);
    }

    public static void applyEffect(Object key1, Object key2, BinaryFunction effect, Object composer) {
        effect.invoke(composer, null);
    }

    /**
     * The template with each "%s" replaced by the next argument; arguments left over are added in
     * square brackets, e.g. ("%s (%s)", "index", 3) gives "index (3)".
     */
    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template, start, template.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
