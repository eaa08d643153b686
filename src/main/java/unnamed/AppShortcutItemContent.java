/*
 * Renders one row of a shortcut list in a composer-driven UI. invoke takes an item key, a row
 * index, a composer and change flags, and fetches the SettingsStore2 at that index from items. It
 * then passes that item to PremiumChecker.render with the shared icon style, whether its key is
 * hidden, its resolved override, remembered click and long-click callbacks, and the color scheme.
 * The constructor fixes all inputs and every call reuses them; when the composer reports nothing
 * relevant changed, the row's group is skipped.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppShortcutItemContent implements ComposableContent {
    public final List items;
    public final ItemStyle iconStyle;
    public final Set hiddenKeys;
    /**
     * Per-key ItemOverride; a key with no entry, or with a null entry, falls back to
     * defaultOverride at render time.
     */
    public final Map overrides;
    public final ItemOverride defaultOverride;
    public final CollectionPredicate onClickAction;
    public final CollectionPredicate onLongClickAction;
    public final ServiceBundle colorScheme;

    public AppShortcutItemContent(List list, ItemStyle iconStyle, Set set, Map map, ItemOverride defaultOverride, CollectionPredicate onClickAction, CollectionPredicate onLongClickAction, ServiceBundle colorScheme) {
        this.items = list;
        this.iconStyle = iconStyle;
        this.hiddenKeys = set;
        this.overrides = map;
        this.defaultOverride = defaultOverride;
        this.onClickAction = onClickAction;
        this.onLongClickAction = onLongClickAction;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke(Object keyArg, Object indexArg, Object composerArg, Object flagsArg) {
        ItemKey itemKey = (ItemKey) keyArg;
        int index = ((Number) indexArg).intValue();
        ComposeScope composer = (ComposeScope) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // If neither bit of mask 6 is set, the key's change state is recorded: 4 when changed, 2
        // when not. The index gets 32 or 16 the same way under mask 48. Example: flags 0, a new
        // key and the same index give 4 | 16 = 20.
        if ((flags & 6) == 0) {
            flags |= composer.changed(itemKey) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is clear, as
        // with flags 146; with flags 20 it is true, because 20 & 147 is 16.
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            SettingsStore2 item = (SettingsStore2) this.items.get(index);
            composer.startGroup(1833262459);
            boolean contains = this.hiddenKeys.contains(item.key);
            ItemOverride override = (ItemOverride) this.overrides.get(item.key);
            if (override == null) {
                override = this.defaultOverride;
            }
            ItemOverride resolvedOverride = override;
            // Each callback is rebuilt only when its action or the item changed, or when the
            // remembered slot is still EMPTY; otherwise the stored callback is reused, so render
            // gets the same object across passes.
            boolean changed = composer.changed(this.onClickAction) | composer.changedInstance(item);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerConstants.EMPTY) {
                rememberedValue = new ItemCallback(this.onClickAction, item, (byte) 0);
                composer.updateRememberedValue(rememberedValue);
            }
            ValueSupplier2 onClick = (ValueSupplier2) rememberedValue;
            boolean changed2 = composer.changed(this.onLongClickAction) | composer.changedInstance(item);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == ComposerConstants.EMPTY) {
                rememberedValue2 = new ItemCallback(this.onLongClickAction, item, (byte) 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            ValueSupplier2 onLongClick = (ValueSupplier2) rememberedValue2;
            composer.startGroup(1833915255);
            composer.endGroup(false);
            ItemStyleCompanion companion = ItemStyle.Companion;
            ItemOverrideCompanion overrideCompanion = ItemOverride.Companion;
            PremiumChecker.render(item, this.iconStyle, contains, resolvedOverride, false, onClick, onLongClick, null, this.colorScheme, composer, 4104);
            composer.endGroup(false);
        } else {
            // The row is not rendered again in this pass; the composer skips past its group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
