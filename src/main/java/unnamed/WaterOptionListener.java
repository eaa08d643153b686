package unnamed;

import java.util.function.IntConsumer;

/**
 * The water tracker's choices: {@code 4} picks millilitres or ounces, {@code 5} how often the
 * reminder comes (an index into REMINDER_INTERVALS).
 */
public final class WaterOptionListener implements IntConsumer {

    public final MultiModeToolView owner;
    public final byte kind;

    public WaterOptionListener(MultiModeToolView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        MultiModeToolView water = owner;
        switch (kind) {
            case 4:
                water.useOunces = index == 1;
                water.prefs.edit().putBoolean("oz", water.useOunces).apply();
                water.refreshWater(false);
                return;
            default:
                water.prefs.edit().putInt("every", MultiModeToolView.REMINDER_INTERVALS[index]).apply();
                water.loadData();
        }
    }
}
