/*
 * Lets the user set a first PIN or change the existing PIN for hidden apps, with the mode taken
 * from the "screen" intent extra. onCreate binds the PIN fields and shows the old-PIN row only in
 * change mode. The done button checks the entries and sends any failure to checkPinValidation for
 * error marks and a toast. When every check passes it calls setOrUpdatePin, which stores the new
 * PIN through HiddenAppsPin and closes the screen.
 */
package com.calroro.computerlauncher2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.util.ActivityUtils;
import com.calroro.computerlauncher2.util.HiddenAppsPin;
import com.chaos.view.PinView;

public class HideAppSetPin extends AppCompatActivity {
    /**
     * Holds the "screen" extra. The done button acts only on "set_pin" and "change_pin"; null or
     * any other value makes it do nothing, while the title falls back to the set-PIN text.
     */
    private String isSetPin;
    private PinView pinview_pin, pinview_confirm_pin, pinview_old_pin;

    /**
     * Only reached from the done button after isSetPin is known non-null, so equals cannot throw
     * here. At most one field gets an error, the first empty one in the order old (change mode
     * only), new, confirm, and a toast follows either way.
     */
    private void checkPinValidation() {
        if (isSetPin.equals("change_pin") && pinview_old_pin.getText().toString().isEmpty()) {
            pinview_old_pin.setError("Empty");
        } else if (pinview_pin.getText().toString().isEmpty()) {
            pinview_pin.setError("Empty");
        } else if (pinview_confirm_pin.getText().toString().isEmpty()) {
            pinview_confirm_pin.setError("Empty");
        }
        // The toast is chosen by mode, not by which field was flagged. Set mode always shows the
        // mismatch message; change mode compares the old PIN with the stored one to pick between
        // its two messages.
        if (isSetPin.equals("set_pin")) {
            Toast.makeText(this, "Pin doesn't match", Toast.LENGTH_SHORT).show();
        } else {
            if (pinview_old_pin.getText().toString().equals(HiddenAppsPin.getAppPin(this))) {
                Toast.makeText(this, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
        }
    }

    private void setOrUpdatePin() {
        // Reached only after every check passed, so the new and confirm PINs are equal and
        // non-empty; the stored PIN is overwritten in both modes.
        HiddenAppsPin.setAppPin(this, pinview_pin.getText().toString());
        if (isSetPin.equals("set_pin")) {
            Toast.makeText(this, "App pin setup successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "App pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        ActivityUtils.hideKeyboard(this);
        finish();
        // Left-slide animations follow a successful save, while the back button and back icon both
        // use right-slide animations.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_app_set_pin_layout);
        isSetPin = getIntent().getStringExtra("screen");
        pinview_pin = findViewById(R.id.pinview_pin);
        pinview_confirm_pin = findViewById(R.id.pinview_confirm_pin);
        pinview_old_pin = findViewById(R.id.pinview_old_pin);
        TextView tvOldPin = findViewById(R.id.tv_old_pin);
        TextView tvTitle = findViewById(R.id.tv_title);

        // The null check comes first because the extra may be absent. The old-PIN label and field
        // are made visible only here; otherwise they keep their layout visibility.
        if (isSetPin != null && isSetPin.equals("change_pin")) {
            tvOldPin.setVisibility(View.VISIBLE);
            pinview_old_pin.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.change_pin));
        } else {
            //setup pin
            tvTitle.setText(getString(R.string.set_pin));
        }

        findViewById(R.id.doneBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSetPin != null && isSetPin.equals("set_pin")) {
                    // For example, "1234" and "1243" are both non-empty but differ, so validation
                    // runs; "1234" in both fields saves.
                    if (pinview_pin.getText().toString().isEmpty() || pinview_confirm_pin.getText().toString().isEmpty() || !pinview_pin.getText().toString().equals(pinview_confirm_pin.getText().toString()))
                        checkPinValidation();
                    else
                        setOrUpdatePin();

                } else if (isSetPin != null && isSetPin.equals("change_pin")) {
                    // The old PIN is checked against the stored value on every click, and any one
                    // of the five failed conditions routes to checkPinValidation instead of
                    // saving.
                    if (pinview_old_pin.getText().toString().isEmpty() || pinview_pin.getText().toString().isEmpty() ||
                            pinview_confirm_pin.getText().toString().isEmpty() ||
                            !pinview_old_pin.getText().toString().equals(HiddenAppsPin.getAppPin(HideAppSetPin.this)) ||
                            !pinview_pin.getText().toString().equals(pinview_confirm_pin.getText().toString()))
                        checkPinValidation();
                    else
                        setOrUpdatePin();

                }

            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same right-slide transition as onBackPressed, so both ways of
                // leaving without saving look alike.
                finish();
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
        });
    }
}
