/*
 * Either resets counter to -1 for kind 0, or adds one to its current value for any other kind;
 * both branches return KotlinUnit.VALUE.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

public final class CounterTask implements ValueSupplier2 {
    public final Counter counter;
    public final byte kind;

    public CounterTask(Counter counter, byte kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                counter.setValue(-1);
                return KotlinUnit.VALUE;
            default:
                HashMap map = ProfileEditorActivity.profiles;
                counter.setValue(counter.getValue() + 1);
                return KotlinUnit.VALUE;
        }
    }
}
