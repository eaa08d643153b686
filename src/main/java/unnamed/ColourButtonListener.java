package unnamed;

import android.view.View;

import java.util.ArrayList;

/** The colour picker's buttons: 0 freeze, 1 copy, 2 save to palette, 3 torch. */
public final class ColourButtonListener implements View.OnClickListener {
    public final ColourPickerPanel panel;
    public final byte kind;

    public ColourButtonListener(ColourPickerPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ColourPickerPanel p = this.panel;
        MetricsCamera camera = p.cameraView;
        switch (kind) {
            case 0:
                // Freezing stops the repeating request, so the last frame stays on screen.
                camera.frozen = !camera.frozen;
                camera.setCallback(new FlashModeCaptureCallback(camera, camera.frozen, (byte) 1));
                p.updateFreezeButton();
                return;
            case 1:
                p.copyColour(p.customColour);
                return;
            case 2: {
                // Nothing to save until a colour has been picked; a colour already kept is not
                // added twice.
                if (!p.useCustom) {
                    return;
                }
                ArrayList<Integer> colours = p.loadPalette();
                Integer rgb = p.customColour & 0xFFFFFF;
                if (!colours.contains(rgb)) {
                    colours.add(rgb);
                    p.savePalette(colours);
                }
                p.rebuildPalette();
                return;
            }
            default:
                camera.torchOn = !camera.torchOn;
                camera.setCallback(new FlashModeCaptureCallback(camera, camera.torchOn, (byte) 0));
                ToolViews.styleSelectable(p.lightButton, camera.torchOn);
                return;
        }
    }
}
