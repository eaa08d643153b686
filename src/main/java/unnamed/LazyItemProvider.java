/*
 * Supplies a lazy list's item count, keys, indices and per-item content. Counts and fallback keys
 * come from the key provider, while explicit keys and index lookups go through itemScope.
 * renderItem emits each item inside a restartable group and records a lambda so that item alone
 * can be redrawn later. Equality and hash use only the key provider, so providers sharing one are
 * treated as the same.
 */
package unnamed;

public final class LazyItemProvider implements ItemProvider {
    public final DateFormatter itemScope;
    public final ListState composition;
    public final KeyProvider keyProvider;

    public LazyItemProvider(ListState composition, KeyProviderImpl keyProvider, DateFormatter itemScope) {
        this.composition = composition;
        this.keyProvider = keyProvider;
        this.itemScope = itemScope;
    }

    @Override
    public final int getItemCount() {
        return keyProvider.getIntervals().itemCount;
    }

    @Override
    public final Object getKey(int index) {
        // A key from itemScope wins; a null one falls back to the key provider's key for that
        // index.
        Object obj = itemScope.itemAt(index);
        if (obj == null) {
            return keyProvider.keyAt(index);
        }
        return obj;
    }

    @Override
    public final void renderItem(final int index, final Object obj, ComposeScope composer, final int changedBits) {
        composer.startRestartGroup(-1201380429);
        // Merges the caller's change bits with flags for whether index, obj and this provider
        // changed since the last composition.
        int changed = (composer.changed(index) ? 4 : 2) | changedBits | (composer.changed(obj) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // When nothing relevant changed and skipping is allowed, the group's previous output is
        // kept through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            LazyItemHost.Item(obj, index, this.composition.elements, ComposeLambdas.composableLambda(1142237095, new ItemLambda(this, index, (byte) 4), composer), composer, ((changed << 3) & 112) | 3072 | ((changed >> 3) & 14));
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The recorded lambda reruns renderItem with the same index, object and change bits
            // when only this item needs recomposing.
            endRestartGroup.updateBlock = new RenderLambda(this, index, obj, changedBits, (byte) 7);
        }
    }

    @Override
    public final int getIndex(Object obj) {
        return this.itemScope.indexOf(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyItemProvider)) {
            return false;
        }
        // Compares key providers only; composition and itemScope are ignored, which matches
        // hashCode.
        return ComparisonUtils.areEqual(this.keyProvider, ((LazyItemProvider) obj).keyProvider);
    }

    @Override
    public final int hashCode() {
        return this.keyProvider.hashCode();
    }
}
