package unnamed;

import java.util.function.IntConsumer;

/**
 * A choice row picked an option (its index). Image resize: 0 the resize mode, 1 the preset, 2 the
 * output format. Pixel art: the drawing tool. Watermark: kind 0 text (0) or logo (1), kind 1 the
 * text colour's swatch;
 * as a slider's listener, the size (2), opacity (3) or angle (4), shown while dragged and saved
 * once let go.
 */
public final class OptionChangeListener implements IntConsumer, ProgressListener {
    public final Object target;
    public final byte kind;

    public OptionChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        if (target instanceof ImageResizePanel) {
            ImageResizePanel panel = (ImageResizePanel) target;
            switch (kind) {
                case 0:
                    panel.resizeMode = value;
                    break;
                case 1:
                    panel.presetIndex = value;
                    break;
                default:
                    panel.formatIndex = value;
                    break;
            }
            panel.savePreferences();
            // The mode and the format decide which controls show.
            if (kind != 1) {
                panel.buildOptions();
            }
            panel.startResizeJob();
        } else if (target instanceof PixelArtTool) {
            PixelArtTool tool = (PixelArtTool) target;
            tool.tool = value;
            tool.savePrefs();
        } else {
            TracingToolView view = (TracingToolView) target;
            if (kind == 1) {
                view.options2.colour = TracingToolView.TEXT_COLOURS[value];
                view.saveSettings();
            } else {
                view.options2.useLogo = value == 1;
                view.saveSettings();
                view.buildControls();
            }
            ((PhotoKitGridView) view.container).invalidate();
        }
    }

    @Override
    public final void setLevel(int value) {
        TracingToolView view = (TracingToolView) target;
        switch (kind) {
            case 2:
                view.options2.size = value;
                break;
            case 3:
                view.options2.opacity = value;
                break;
            default:
                view.options2.angle = value;
                break;
        }
        ((PhotoKitGridView) view.container).invalidate();
    }

    @Override
    public final void setProgress(int value) {
        setLevel(value);
        ((TracingToolView) target).saveSettings();
    }
}
