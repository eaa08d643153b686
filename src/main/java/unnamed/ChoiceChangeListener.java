package unnamed;

import java.util.function.IntConsumer;

/**
 * Takes the water goal picked in the number dialog (kind 3): ounces are turned into ml before
 * the goal is saved.
 */
public final class ChoiceChangeListener implements IntConsumer {

    public final CategoryViewModel model;
    public final byte kind;

    public ChoiceChangeListener(CategoryViewModel model, byte kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        model.setGoal(model.imperial ? (int) Math.round(value * 29.5735) : value);
    }
}
