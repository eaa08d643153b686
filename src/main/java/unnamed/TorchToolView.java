/*
 * Shows a flashlight control that finds the first back-facing camera with a flash and switches its
 * torch through CameraManager. Steady mode sets the torch once, while the other modes repeatedly
 * post sequenceRunner on a main-thread Handler. toggleTorch is the entry point for the big button:
 * it cancels any running pattern, then either starts the runner or sets the torch directly.
 * torchOn holds the requested, displayed state while torchActive records what the camera last
 * accepted, and the refresh methods repaint the button and mode chips from these fields and mode.
 * onReset registers a torch callback, and onRelease switches everything off and unregisters it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

// Flashlight tool: steady on/off plus SOS and strobe modes,
// the patterns driven by an on/off sequence runner.
public final class TorchToolView extends ScalableFrameLayout {

    private static final int MODE_STEADY = 0;
    private static final int MODE_STROBE = 2;

    public final CameraManager cameraManager;
    /**
     * Null when no back-facing camera with a flash was found or the lookup threw, in which case
     * setTorch returns without touching the camera.
     */
    public String cameraId;
    public final ImageView torchButton;
    public final TextView[] modeViews = new TextView[3];
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * torchOn is what the user asked for and the button shows; during a pattern it stays true
     * while torchActive flips with each step.
     */
    public boolean torchOn;
    public boolean torchActive;
    public int mode = MODE_STEADY;
    /**
     * Counts pattern steps since the last toggle; the runner wraps it over the pattern with a
     * modulo.
     */
    public int sequenceStep;

    /**
     * These stay 1 unless discoverCamera reads a larger maximum on API 33 or later, which decides
     * both whether the slider is built and whether setTorch uses a strength level.
     */
    public int maxStrength = 1;
    public int strengthLevel = 1;

    public TorchToolView(ToolActivity activity) {
        super(activity);
        cameraManager = (CameraManager) activity.getSystemService(
                Context.CAMERA_SERVICE);
        // Must run before the layout is built, because the slider block below reads maxStrength.
        discoverCamera();

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(dpToPx(24), dpToPx(8), dpToPx(24), dpToPx(32));

        torchButton = new ImageView(activity);
        torchButton.setImageResource(R.drawable.tool_ic_torch);
        torchButton.setPadding(dpToPx(44), dpToPx(44), dpToPx(44), dpToPx(44));
        torchButton.setContentDescription(activity.getString(R.string.tool_torch));
        torchButton.setOnClickListener(v -> toggleTorch());
        LinearLayout.LayoutParams bigCircle =
                new LinearLayout.LayoutParams(dpToPx(160), dpToPx(160));
        root.addView(torchButton, bigCircle);

        // Mode row.
        LinearLayout modeRow = new LinearLayout(activity);
        modeRow.setGravity(Gravity.CENTER);
        modeRow.setPadding(0, dpToPx(32), 0, dpToPx(16));
        // Chip index i doubles as the mode value, since refreshModeButtons highlights the chip
        // whose index equals mode; modeViews must stay as long as this loop's count.
        int[] labels = {R.string.tool_torch_steady, R.string.tool_torch_sos,
                R.string.tool_torch_strobe};
        for (int i = 0; i < 3; i++) {
            TextView chip = ViewFactory2.createTextView(activity, 15,
                    R.color.tg_text_primary, true);
            chip.setText(labels[i]);
            chip.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
            chip.setOnClickListener(new ClickDispatcher2(this, i, (byte) 25));
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(dpToPx(4), 0, dpToPx(4), 0);
            modeRow.addView(chip, params);
            modeViews[i] = chip;
        }
        root.addView(modeRow);

        // Brightness slider, only when the hardware supports strength levels.
        if (maxStrength > 1) {
            TextView label = ViewFactory2.createTextView(activity, 14,
                    R.color.tg_text_secondary, false);
            label.setText(R.string.tool_torch_brightness);
            root.addView(label);

            SeekBar bar = new SeekBar(activity);
            // The bar counts from zero while levels start at one, so a maximum of 5 with a default
            // of 3 gives a bar range of 0 to 4, positioned at 2.
            bar.setMax(maxStrength - 1);
            bar.setProgress(strengthLevel - 1);
            bar.setOnSeekBarChangeListener(new SeekBarHandler(this, (byte) 7));
            root.addView(bar, new LinearLayout.LayoutParams(dpToPx(260), -2));
        }

        addView(root);
        // Paints the initial off state and highlights the steady chip, since mode starts at
        // MODE_STEADY.
        refreshTorchButton();
        refreshModeButtons();
    }

    private void discoverCamera() {
        if (cameraManager == null) return;
        try {
            // Stops at the first camera that both reports a flash and faces back; any later
            // cameras are never examined.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics =
                        cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                Boolean hasFlash =
                        characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)
                        && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    if (Build.VERSION.SDK_INT >= 33) {
                        Integer max = characteristics.get(
                                CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL);
                        Integer def = characteristics.get(
                                CameraCharacteristics.FLASH_INFO_STRENGTH_DEFAULT_LEVEL);
                        maxStrength = max != null ? max : 1;
                        // Without a reported default, the torch starts at full strength.
                        strengthLevel = def != null ? def : maxStrength;
                    }
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException ignored) {
            // A failure partway through leaves no camera chosen, so the torch controls do nothing.
            cameraId = null;
        }
    }

    public final void setTorch(boolean on) {
        if (cameraManager == null || cameraId == null) return;
        try {
            // Only switching on uses a strength level; switching off always goes through
            // setTorchMode.
            if (on && maxStrength > 1 && Build.VERSION.SDK_INT >= 33) {
                cameraManager.turnOnTorchWithStrengthLevel(cameraId, strengthLevel);
            } else {
                cameraManager.setTorchMode(cameraId, on);
            }
            torchActive = on;
        } catch (CameraAccessException | RuntimeException ignored) {
            // A failed switch is recorded as off, whatever was requested.
            torchActive = false;
        }
    }

    public final void toggleTorch() {
        torchOn = !torchOn;
        sequenceStep = 0;
        // Cancelling pending runs before deciding keeps two sequences from running at once, and
        // with the step reset a restarted pattern begins lit at step 0.
        handler.removeCallbacks(sequenceRunner);
        if (torchOn && mode != MODE_STEADY) {
            handler.post(sequenceRunner);
        } else {
            setTorch(torchOn);
            // Copies back what the camera accepted, so a failed switch leaves the button showing
            // off rather than the requested state.
            torchOn = torchActive;
        }
        refreshTorchButton();
    }

    public final void refreshTorchButton() {
        GradientDrawable fill = PrefsUtil.createShape(GradientDrawable.OVAL);
        fill.setColor(getContext().getColor(torchOn
                ? R.color.tg_tool_light : R.color.tg_sheet_cell));
        torchButton.setBackground(fill);
        torchButton.setColorFilter(getContext().getColor(torchOn
                ? R.color.tg_black : R.color.tg_text_primary));
    }

    public final void refreshModeButtons() {
        for (int i = 0; i < modeViews.length; i++) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dpToPx(20));
            background.setColor(getContext().getColor(i == mode
                    ? R.color.tg_accent : R.color.tg_sheet_group));
            modeViews[i].setBackground(background);
            modeViews[i].setTextColor(getContext().getColor(i == mode
                    ? R.color.tg_on_accent : R.color.tg_text_primary));
        }
    }

    // Alternates the torch on and off: SOS holds each step for SEQUENCE_MILLIS, strobe for 80 ms.
    public final Runnable sequenceRunner = () -> {
        long[] pattern = SEQUENCE_MILLIS;
        // The step index wraps over the pattern, and even steps light the torch while odd steps
        // darken it. This only lines up if SEQUENCE_MILLIS keeps an even length, so the pattern
        // restarts lit.
        int step = sequenceStep % pattern.length;
        boolean lit = (step % 2 == 0);
        setTorch(lit);
        sequenceStep++;
        // In SOS each step's state is held for pattern[step] ms before the next step runs. For
        // example, step 0 is on for 200 ms, step 1 off for 200 ms, and step 17 off for 1400 ms.
        handler.postDelayed(this.sequenceRunner, mode == MODE_STROBE ? 80L : pattern[step]);
    };

    // Step durations in ms for the sequencer.
    public static final long[] SEQUENCE_MILLIS = {200L, 200L, 200L, 200L, 200L,
            600L, 600L, 200L, 600L, 200L, 600L, 600L,
            200L, 200L, 200L, 200L, 200L, 1400L};

    // Keeps the shown state in sync with torch changes made elsewhere.
    public final CameraManager.TorchCallback torchCallback =
            new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String id, boolean enabled) {
                    // Pattern steps also trigger this callback, but torchOn is true while a
                    // pattern runs, so only reports that arrive while the view shows off can
                    // change it.
                    if (id.equals(cameraId) && !torchOn) {
                        torchOn = enabled;
                        refreshTorchButton();
                    }
                }
            };

    @Override
    public final void onReset() {
        if (cameraManager != null) {
            // Passing the main-thread handler makes callbacks run on the same thread as
            // sequenceRunner and the view updates, so the shared fields are not touched
            // concurrently.
            cameraManager.registerTorchCallback(torchCallback, handler);
        }
    }

    @Override
    public final void onRelease() {
        torchOn = false;
        // The pending step is removed before the torch is switched off, so a queued lit step
        // cannot turn it back on afterward.
        handler.removeCallbacks(sequenceRunner);
        setTorch(false);
        refreshTorchButton();
        if (cameraManager != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
    }
}
