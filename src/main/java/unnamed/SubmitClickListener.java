package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Kind 1, the OK of the coordinates dialog: a latitude within ±90 and a longitude within ±180
 * become the prayer location under the typed name (or "lat, lon" without one), the dialog
 * closes and onSaved runs. A field that is not a number in range shows an error and keeps the
 * dialog open.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final TextInputLayout latitudeInput;
    public final TextInputLayout longitudeInput;
    public final Context context;
    public final TextInputLayout nameInput;
    public final AlertDialog dialog;
    public final Runnable onSaved;
    public final byte kind;

    public SubmitClickListener(TextInputLayout latitudeInput, TextInputLayout longitudeInput, Context context, TextInputLayout nameInput, AlertDialog dialog, Runnable onSaved, byte kind) {
        this.latitudeInput = latitudeInput;
        this.longitudeInput = longitudeInput;
        this.context = context;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.onSaved = onSaved;
        this.kind = kind;
    }

    /** The field's number when it lies within ±limit; otherwise the field shows an error and NaN comes back. */
    private double read(TextInputLayout input, double limit) {
        String text = input.getEditText() != null ? input.getEditText().getText().toString().trim() : "";
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            value = Double.NaN;
        }
        if (Double.isNaN(value) || value < -limit || value > limit) {
            input.setError(context.getString(R.string.ap_prayer_place_invalid));
            return Double.NaN;
        }
        input.setError(null);
        return value;
    }

    @Override
    public void onClick(View view) {
        double latitude = read(latitudeInput, 90.0);
        double longitude = read(longitudeInput, 180.0);
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return;
        }
        String name = nameInput.getEditText() != null ? nameInput.getEditText().getText().toString().trim() : "";
        if (name.isEmpty()) {
            name = String.format(java.util.Locale.US, "%.4f, %.4f", latitude, longitude);
        }
        PrayerLocation.save(context, name, latitude, longitude);
        dialog.dismiss();
        onSaved.run();
    }
}
