package unnamed;

import android.view.KeyEvent;

/**
 * The window delegate that a popup panel's frame reports to: it gets the key events first, gives
 * the state of a panel by its feature id and closes a panel.
 */
public interface PopupDelegate {
    boolean dispatchKeyEvent(KeyEvent event);

    Object getPanelState(int featureId);

    void closePanel(Object panelState, boolean closeMenu);
}
