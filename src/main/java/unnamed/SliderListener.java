package unnamed;

import java.util.function.IntConsumer;

/**
 * The collage's shape, spacing, corner and background controls: kind 0 takes the shape index,
 * 1 the spacing, 2 the corner radius, 3 the index of the background colour in the palette. Each
 * change is saved and drawn.
 */
public final class SliderListener implements IntConsumer {

    public final BitmapGridView view;
    public final byte kind;

    public SliderListener(BitmapGridView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        switch (kind) {
            case 0 -> view.ratioIndex = value;
            case 1 -> view.spacing = value;
            case 2 -> view.corners = value;
            default -> view.background = BitmapGridView.PALETTE[value];
        }
        view.saveState();
        if (kind == 0) view.strip.requestLayout();
        view.strip.invalidate();
    }

    /* Slider callbacks: the value while dragging, and once more when the finger lifts. */
    public final void setLevel(int value) {
        accept(value);
    }

    public final void setProgress(int value) {
        accept(value);
    }
}
