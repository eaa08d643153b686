/*
 * Returns an EntrySpacing for a scroll-effect entry and a spacing, memoized in the composer. When
 * both equal their defaults, it returns the shared defaultValue inside an empty group. Otherwise
 * it reuses the remembered value unless the flags or the composer show an input changed, or
 * nothing is remembered yet.
 */
package unnamed;

public abstract class ComposeMemo {
    public static final EntrySpacing defaultValue;

    static {
        defaultValue = new EntrySpacing(ScrollEffectDefaults.DEFAULT, LoadingFooter.DEFAULT_SPACING);
    }

    public static final EntrySpacing rememberValue(ScrollEffectListener currentEntry, SpacingSpec spacing, ComposeScope composer, int flags) {
        if (currentEntry.equals(ScrollEffectDefaults.DEFAULT) && spacing.equals(LoadingFooter.DEFAULT_SPACING)) {
            composer.startGroup(-1446604504);
            composer.endGroup(false);
            return defaultValue;
        } else {
            composer.startGroup(-1446550657);
            // Traced examples: flags 4 gives true through (flags & 6) == 4; flags 2 gives false
            // without asking the composer; flags 0 asks composer.changed(currentEntry).
            boolean changed = (flags & 0xe ^ 6) > 4 && composer.changed(currentEntry) || (flags & 6) == 4;
            // Non-short-circuit so both arguments are always checked against the composer
            boolean invalid = changed
                    | !(((flags & 0x70 ^ 0x30) <= 32 || !composer.changed(spacing)) && (flags & 0x30) != 32);
            Object value = composer.rememberedValue();
            // EMPTY is what rememberedValue returns before anything has been stored, so the first
            // call always builds a new EntrySpacing.
            if (invalid || value == ComposerConstants.EMPTY) {
                value = new EntrySpacing(currentEntry, spacing);
                composer.updateRememberedValue(value);
            }
            EntrySpacing result = (EntrySpacing) value;
            composer.endGroup(false);
            return result;
        }
    }
}
