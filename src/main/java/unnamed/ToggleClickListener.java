/*
 * Click handler for a camera tool with two modes: mode 0 toggles the torch and any other mode
 * toggles freeze. Each mode flips the controller's flag, then installs a new capture callback
 * carrying the new state and the mode's byte.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements android.view.View.OnClickListener {
    public final byte mode;
    public final ToggleHost owner;

    public ToggleClickListener(ToggleHost fragment, byte mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                var controller = owner.controller;
                boolean currentState = controller.torchOn;
                boolean newState = !currentState;
                controller.torchOn = newState;
                controller.setCallback(new FlashModeCaptureCallback(controller, newState, (byte) 0));
                // Styles the view from the flag just stored, so the button matches the new torch
                // state.
                ToolViews.styleSelectable(owner.view, owner.controller.torchOn);
            }

            default -> {
                var controller = owner.controller;
                boolean frozen = controller.frozen;
                boolean newState = !frozen;
                controller.frozen = newState;
                controller.setCallback(new FlashModeCaptureCallback(controller, newState, (byte) 1));
                owner.updateState();
                // Logs the freeze event only when freezing, not when unfreezing.
                if (owner.controller.frozen) {
                    Analytics2.logAction("tool_magnifier_freeze");
                }
            }
        }
    }
}
