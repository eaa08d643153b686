package unnamed;

import java.util.function.IntConsumer;

/**
 * The number tool's choices: {@code 0} the tab, {@code 1} the two's complement width (an index
 * into BIT_WIDTHS), {@code 2} the fraction operation (+, -, x, /).
 */
public final class SelectionListener3 implements IntConsumer {

    public final NumbersTool tool;
    public final byte kind;

    public SelectionListener3(NumbersTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        switch (kind) {
            case 0:
                tool.selectTab(index);
                return;
            case 1:
                tool.bits = NumbersTool.BIT_WIDTHS[index];
                NumberFormatHelper.getPrefs(tool.getContext()).edit().putInt("num_bits", index).apply();
                tool.updateTwosComplement();
                return;
            default:
                tool.operation = index;
                NumberFormatHelper.getPrefs(tool.getContext()).edit().putInt("num_op", index).apply();
                tool.updateFractions();
        }
    }
}
