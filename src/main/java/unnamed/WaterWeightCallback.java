package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Kind 0: the random tool's wheel stopped on an option, which is shown. Kind 1: a body weight was
 * picked for the water goal; it is saved and the goal becomes 35 ml per kg (a weight in pounds is
 * turned into kg first).
 */
public final class WaterWeightCallback implements IntConsumer {

    public final Object target;
    public final Object extra;
    public final byte kind;

    public WaterWeightCallback(RandomToolView view, ArrayList<String> options, byte kind) {
        this.target = view;
        this.extra = options;
        this.kind = kind;
    }

    public WaterWeightCallback(CategoryViewModel model, Context context, byte kind) {
        this.target = model;
        this.extra = context;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        if (kind == 0) {
            RandomToolView view = (RandomToolView) target;
            ArrayList<String> options = (ArrayList<String>) extra;
            if (value >= 0 && value < options.size()) view.showText(view.wheelResult, options.get(value));
            return;
        }
        CategoryViewModel model = (CategoryViewModel) target;
        model.prefs.edit().putInt("weight", value).apply();
        double kilograms = model.imperial ? value * 0.45359237 : value;
        model.setGoal((int) Math.round(kilograms * 35.0));
    }
}
