/*
 * In mode 0, unbind detaches the end icon's long-click handling and clears field S on the layout.
 * Any other mode does nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconUnbinder extends EndIconDelegate {

    public final byte mode;

    public EndIconUnbinder(EndCompoundLayout type, byte mode) {
        super(type);
        this.mode = mode;
    }

    @Override
    public void unbind() {
        switch (mode) {
            case 0: {
                EndCompoundLayout endIconDelegate = b;
                endIconDelegate.S = null;
                CheckableImageButton endIconView = endIconDelegate.K;
                endIconView.setOnLongClickListener(null);
                PackageUtils.updateIconClickable(endIconView, null);
                break;
            }
            default:
                break;
        }
    }
}
