package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.function.IntConsumer;

/**
 * A row of round colour swatches that scrolls sideways. Tapping a swatch selects it and hands its
 * index to the listener; the selected swatch wears a ring.
 */
public final class ColorPicker extends HorizontalScrollView {

    public final int[] colours;
    public final IntConsumer listener;
    public final LinearLayout row;
    /** Index of the selected colour, or -1 when the current colour is not in the palette. */
    public int selected = -1;

    public ColorPicker(Context context, int[] colours, IntConsumer listener) {
        super(context);
        this.colours = colours;
        this.listener = listener;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = ViewFactory2.dpToPx(4.0F, context);
        row.setPadding(pad, pad, pad, pad);
        int size = ViewFactory2.dpToPx(36.0F, context);
        for (int i = 0; i < colours.length; i++) {
            View swatch = new View(context);
            swatch.setOnClickListener(new ActionClickListener(this, i, listener, (byte) 8));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd(ViewFactory2.dpToPx(8.0F, context));
            row.addView(swatch, lp);
        }
        addView(row);
        update();
    }

    /** Selects the swatch of the colour; a colour not in the palette leaves none selected. */
    public final void selectColour(int colour) {
        selected = -1;
        for (int i = 0; i < colours.length; i++) {
            if (colours[i] == colour) {
                selected = i;
                break;
            }
        }
        update();
    }

    public final void setSelected(int colour) {
        selectColour(colour);
    }

    public final void setSelectedColour(int colour) {
        selectColour(colour);
    }

    public final void setColor(int colour) {
        selectColour(colour);
    }

    /** Redraws the swatches for the current selection. */
    public final void update() {
        Context context = getContext();
        int ring = ViewFactory2.dpToPx(3.0F, context);
        for (int i = 0; i < row.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(colours[i]);
            if (i == selected) dot.setStroke(ring, context.getColor(R.color.tg_accent));
            else dot.setStroke(1, context.getColor(R.color.tg_sheet_divider));
            View swatch = row.getChildAt(i);
            swatch.setBackground(dot);
            swatch.setSelected(i == selected);
        }
    }
}
