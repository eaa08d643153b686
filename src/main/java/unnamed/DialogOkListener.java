package unnamed;

import android.content.DialogInterface;

/**
 * The OK button of the colour-wheel dialog: hands the colour selected on the wheel to the
 * callback.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final ServiceLocator dialogBuilder;
    public final ColorCallback callback;
    public final byte kind;

    public DialogOkListener(ServiceLocator dialogBuilder, ColorCallback callback, byte kind) {
        this.dialogBuilder = dialogBuilder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onColorSelected(((WheelSurface) dialogBuilder.wheelView).getSelectedColor());
    }
}
