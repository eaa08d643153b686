/*
 * Maps each Paint.Align ordinal to a switch case number: LEFT 1, RIGHT 2, any other 0. Each
 * NoSuchFieldError catch skips a constant missing at runtime.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintAlignSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Paint$Align = new int[Paint.Align.values().length];

    static {
        try {
            $SwitchMap$android$graphics$Paint$Align[Paint.Align.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$android$graphics$Paint$Align[Paint.Align.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
