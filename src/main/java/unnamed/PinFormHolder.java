package unnamed;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The fields of the hidden-apps PIN form: action is "set_pin" or "change_pin", and callback (may
 * be null) hears when a new PIN was set.
 */
public final class PinFormHolder {
    public final Activity activity;
    public final String action;
    public final PinCallback callback;
    public TextInputLayout oldPinLayout;
    public TextInputLayout newPinLayout;
    public TextInputLayout confirmPinLayout;
    public EditText oldPinInput;
    public EditText newPinInput;
    public EditText confirmPinInput;

    public PinFormHolder(Activity activity, String action, PinCallback callback) {
        this.activity = activity;
        this.action = action;
        this.callback = callback;
    }
}
