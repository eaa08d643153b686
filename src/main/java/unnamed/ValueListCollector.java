/*
 * Collects values into a list with one slot per element of the source, then completes with an
 * unmodifiable list of those values. The constructor pre-fills every slot with null and then calls
 * initialize(). setSlot wraps a value into the slot at its index, and finish() unwraps each slot,
 * turning unset ones into null, before calling complete(). clearState drops both result and slots,
 * after which setSlot and finish do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValueListCollector extends ListAggregateBase {
    public List<NullableValueHolder> slots;

    public ValueListCollector(NullableValueSource sourceValue,
            boolean syncChildState) {
        super(sourceValue, syncChildState, true);
        List<NullableValueHolder> slots;
        if (sourceValue.isEmpty()) {
            // An empty source uses the shared immutable empty list. The fill loop below then adds
            // nothing as long as size() is also zero.
            slots = Collections.EMPTY_LIST;
        } else {
            int size = sourceValue.size();
            ArgumentChecks.checkNonnegative(size, "initialArraySize");
            slots = new ArrayList<>(size);
        }
        int n = sourceValue.size();
        for (int index = 0; index < n; index++) {
            slots.add(null);
        }
        this.slots = slots;
        initialize();
    }

    @Override
    public final void clearState(int mask) {
        result = null;
        slots = null;
    }

    @Override
    public final void setSlot(int index, Object value) {
        if (slots != null) {
            // The holder separates a slot set to null from one never set, though finish() turns
            // both into null.
            slots.set(index, new NullableValueHolder(value));
        }
    }

    @Override
    public final void finish() {
        List<NullableValueHolder> scratches = slots;
        if (scratches != null) {
            int size = scratches.size();
            ArgumentChecks.checkNonnegative(size, "initialArraySize");
            ArrayList<Object> results = new ArrayList<>(size);
            for (NullableValueHolder scratch : scratches) {
                Object item = null;
                if (scratch != null) {
                    item = scratch.value;
                }
                results.add(item);
            }
            complete(Collections.unmodifiableList(results));
        }
    }
}
