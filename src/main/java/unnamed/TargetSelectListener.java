package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.function.IntConsumer;

/**
 * The tasbih target chips: 0-2 pick a preset from {@link TasbihCounterView#TARGETS}, 3 asks for a
 * custom number and 4 is no target.
 */
public final class TargetSelectListener implements IntConsumer {

    public final TasbihCounterView tool;
    public final byte kind;

    public TargetSelectListener(TasbihCounterView tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        if (index == 3) {
            String initial = tool.findTargetIndex() == 3 ? String.valueOf(tool.target) : "";
            DialogHelper.showInputDialog(tool.getContext(), R.string.ap_tasbih_custom, initial, text -> {
                try {
                    int value = Integer.parseInt(text.trim());
                    if (value > 0) {
                        setTarget(value);
                        return;
                    }
                } catch (NumberFormatException ignored) {
                }
                // nothing usable typed: the chips go back to the target in force
                tool.targetChooser.setSelectedIndex(tool.findTargetIndex());
            });
            return;
        }
        setTarget(index == 4 ? 0 : TasbihCounterView.TARGETS[index]);
    }

    public final void setTarget(int target) {
        tool.target = target;
        tool.prefs.edit().putInt("target", target).apply();
        tool.targetChooser.setSelectedIndex(tool.findTargetIndex());
        tool.updateCustomTargetLabel();
        tool.beadView.invalidate();
    }
}
