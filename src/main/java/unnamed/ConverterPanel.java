/*
 * Builds the magnifier's screen: a black preview frame holding the camera's TextureView and a
 * message overlay, a zoom slider row, and freeze and light buttons. A permission view is layered
 * over all of it. onReset shows either the content or the permission view, depending on the camera
 * permission, and starts the camera only when permission is granted. onRelease turns the torch off
 * and stops the camera. updateButtons brings the zoom text and both buttons into line with the
 * camera's fields after every change.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The magnifier: the back camera's picture zoomed up to eight times, with a freeze button that
 * holds the picture to read it at ease and a light (the flash as a torch) where the camera has
 * one. The zoom is kept in the "tool_magnifier" preferences.
 */
public final class ConverterPanel extends ToolPanel {

    /**
     * Upper bound shared by the stored zoom clamp, the slider range and the camera.
     */
    public static final float MAX_ZOOM = 8f;

    public final SharedPreferences prefs;
    public final MetricsCamera camera;
    public final PermissionTool permissionView;
    public final LinearLayout content;
    public final TextView messageView;
    public final TextView zoomText;
    public final TextView freezeButton;
    public final TextView lightButton;

    public ConverterPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_magnifier", Context.MODE_PRIVATE);
        // Shown in place of the content while the camera permission is missing.
        permissionView = new PermissionTool(activity, Manifest.permission.CAMERA, R.string.tl_magnifier_why, 7107);
        FrameLayout preview = new FrameLayout(activity);
        preview.setBackgroundColor(Color.BLACK);
        TextureView texture = new TextureView(activity);
        preview.addView(texture);
        messageView = ToolViews.createEmptyView(activity);
        messageView.setTextColor(Color.WHITE);
        // Hidden until the camera reports a message through the display passed below.
        messageView.setVisibility(GONE);
        preview.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The camera shows messages by string resource over the preview and hides them again
        // through this display.
        camera = new MetricsCamera(activity, texture, false, MAX_ZOOM, null, 0,
                new DisplaySettings.CameraMessages(new MessageDisplay() {
                    @Override
                    public void showMessage(int resId) {
                        messageView.setText(resId);
                        messageView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void hide() {
                        messageView.setVisibility(GONE);
                    }
                }));
        // A stored zoom is clamped to 1 to 8, with 2 when none is stored. A stored 12 opens at 8.
        camera.zoom = Math.max(1f, Math.min(MAX_ZOOM, prefs.getFloat("zoom", 2f)));

        content = DialogHelper.vertical(activity);
        content.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout controls = DialogHelper.vertical(activity);
        controls.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f));
        LinearLayout zoomRow = DialogHelper.createRow(activity);
        SeekBar zoomBar = new SeekBar(activity);
        // The slider counts tenths above 1×, so its maximum is 70. Progress 20 means 3.0×, and the
        // default 2× starts it at 10.
        zoomBar.setMax(Math.round((MAX_ZOOM - 1f) * 10f));
        zoomBar.setProgress(Math.round((camera.zoom - 1f) * 10f));
        zoomBar.setContentDescription(activity.getString(R.string.tl_mirror_zoom));
        zoomText = ViewFactory2.createText(activity, 15f, R.color.tg_text_primary, true);
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags change the zoom, so the initial setProgress does not feed back
                // into the camera.
                if (fromUser) setZoom(1f + progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The zoom is saved once, when the drag ends, not at every step.
                prefs.edit().putFloat("zoom", camera.zoom).apply();
            }
        });
        zoomRow.addView(zoomBar, DialogHelper.weightParams());
        zoomRow.addView(zoomText);
        controls.addView(zoomRow);
        LinearLayout buttons = DialogHelper.createRow(activity);
        buttons.setGravity(Gravity.CENTER);
        freezeButton = ToolViews.createLabel(activity, activity.getString(R.string.tl_magnifier_freeze), false);
        freezeButton.setOnClickListener(view -> {
            // The flipped state is handed to the camera as a capture callback, kind 1 for freeze
            // and kind 0 for the light.
            camera.frozen = !camera.frozen;
            camera.setCallback(new FlashModeCaptureCallback(camera, camera.frozen, (byte) 1));
            updateButtons();
        });
        buttons.addView(freezeButton, ToolViews.itemParams(activity));
        lightButton = ToolViews.createLabel(activity, activity.getString(R.string.tl_magnifier_light), false);
        lightButton.setOnClickListener(view -> {
            camera.torchOn = !camera.torchOn;
            // torchEnabled is kept equal to torchOn.
            camera.torchEnabled = camera.torchOn;
            camera.setCallback(new FlashModeCaptureCallback(camera, camera.torchOn, (byte) 0));
            updateButtons();
        });
        buttons.addView(lightButton, ToolViews.itemParams(activity));
        controls.addView(buttons);
        content.addView(controls);
        addView(content);
        addView(permissionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs before any camera has opened. flashConfig is still null then, so the light button
        // starts out visible.
        updateButtons();
    }

    @Override
    public void onReset() {
        // Permission is checked again on each reset. Without it the content is hidden and the
        // camera is not started.
        boolean granted = ReceiverCompat.checkPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(granted ? GONE : VISIBLE);
        content.setVisibility(granted ? VISIBLE : GONE);
        permissionView.refresh();
        if (!granted) return;
        messageView.setVisibility(GONE);
        camera.start();
        updateButtons();
    }

    /** The light goes off and the camera stops; a new session starts unfrozen. */
    @Override
    public void onRelease() {
        camera.torchOn = false;
        camera.torchEnabled = false;
        camera.setCallback(new FlashModeCaptureCallback(camera, false, (byte) 0));
        camera.stop();
        updateButtons();
    }

    public final void setZoom(float zoom) {
        // The zoom is not saved here; it is saved only when the slider drag ends.
        camera.setZoom(zoom);
        updateButtons();
    }

    public final void updateButtons() {
        // Formats the zoom with one decimal and a multiplication sign, so 2.5 shows as 2.5×.
        zoomText.setText(String.format(Locale.getDefault(), "%.1f\u00d7", camera.zoom));
        ToolViews.styleSelectable(freezeButton, camera.frozen);
        freezeButton.setText(camera.frozen ? R.string.tl_magnifier_unfreeze : R.string.tl_magnifier_freeze);
        ToolViews.styleSelectable(lightButton, camera.torchOn);
        // The light is offered once the opened camera has told that it has a flash.
        LayoutInfo info = camera.flashConfig;
        // Only a reported flashSupported of false hides the light; an unknown config keeps it
        // shown.
        lightButton.setVisibility(info == null || info.flashSupported ? VISIBLE : GONE);
    }
}
