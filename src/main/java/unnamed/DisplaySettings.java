package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The mirror: the front camera's picture, shown the way a mirror shows a face, with a zoom
 * slider, a freeze button that holds the picture, and a light that puts a white ring around the
 * picture at full screen brightness. Zoom and light are kept in the "tool_mirror" preferences.
 */
public final class DisplaySettings extends ToolPanel {

    /** Hands the camera's messages to a MessageDisplay: a failure shows, a new session hides it. */
    public static final class CameraMessages implements ResetCallback, MessageCallback {
        public final MessageDisplay display;

        public CameraMessages(MessageDisplay display) {
            this.display = display;
        }

        @Override
        public void onReset() {
            display.hide();
        }

        @Override
        public void onMessage(int status) {
            display.showMessage(status);
        }
    }

    /** The zoom slider's steps: step s zooms 4^(s/1000) times. */
    public static final int ZOOM_STEPS = 1000;

    public final SharedPreferences prefs;
    public boolean bright;
    /** Between onReset and onRelease, while the screen may be brightened. */
    public boolean active;
    public final FocusController focusController;
    public final PermissionTool permissionView;
    public final LinearLayout content;
    public final FrameLayout ring;
    public final TextView messageView;
    public final TextView freezeButton;
    public final TextView lightButton;
    public final SeekBar zoomBar;

    public DisplaySettings(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_mirror", Context.MODE_PRIVATE);
        bright = prefs.getBoolean("bright", false);
        permissionView = new PermissionTool(activity, Manifest.permission.CAMERA, R.string.tl_mirror_why, 7106);

        ring = new FrameLayout(activity);
        TextureView texture = new TextureView(activity);
        // A mirror shows left as left: the front camera's picture is flipped sideways.
        texture.setScaleX(-1f);
        ring.addView(texture);
        messageView = ToolViews.createEmptyView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(GONE);
        ring.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        focusController = new FocusController(activity, texture, true, 4f, null, 0,
                new CameraMessages(new TaggedWrapper2(this, (byte) 0)));

        content = DialogHelper.vertical(activity);
        content.addView(ring, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout controls = DialogHelper.vertical(activity);
        controls.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f));
        zoomBar = new SeekBar(activity);
        zoomBar.setMax(ZOOM_STEPS);
        float zoom = prefs.getFloat("zoom", 1f);
        zoomBar.setProgress(Math.round((float) (Math.log(zoom) / Math.log(4.0) * ZOOM_STEPS)));
        zoomBar.setOnSeekBarChangeListener(new SeekBarHandler(this, (byte) 2));
        zoomBar.setContentDescription(activity.getString(R.string.tl_mirror_zoom));
        controls.addView(zoomBar, DialogHelper.matchWidthParams());
        LinearLayout buttons = DialogHelper.createRow(activity);
        buttons.setGravity(Gravity.CENTER);
        freezeButton = ToolViews.createLabel(activity, activity.getString(R.string.tl_magnifier_freeze), false);
        freezeButton.setOnClickListener(new ClickDispatcher(this, (byte) 19));
        buttons.addView(freezeButton, ToolViews.itemParams(activity));
        lightButton = ToolViews.createLabel(activity, activity.getString(R.string.tl_magnifier_light), bright);
        lightButton.setOnClickListener(new ClickActionListener(this, ring, (byte) 1));
        buttons.addView(lightButton, ToolViews.itemParams(activity));
        controls.addView(buttons);
        content.addView(controls);
        addView(content);
        addView(permissionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        focusController.zoom = Math.max(1f, Math.min(4f, zoom));
        refresh(ring);
        refreshControls();
    }

    @Override
    public void onReset() {
        boolean granted = ReceiverCompat.checkPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(granted ? GONE : VISIBLE);
        content.setVisibility(granted ? VISIBLE : GONE);
        permissionView.refresh();
        if (!granted) return;
        active = true;
        messageView.setVisibility(GONE);
        focusController.start();
        refresh(ring);
        refreshControls();
    }

    @Override
    public void onRelease() {
        active = false;
        focusController.torchEnabled = false;
        focusController.stop();
        setScreenBright(false);
        refreshControls();
    }

    /** Zooms the picture (1 to 4 times) and keeps the zoom. */
    public final void setScale(float value) {
        focusController.setZoom(value);
        prefs.edit().putFloat("zoom", focusController.zoom).apply();
    }

    /** Puts the white ring around the picture, and full brightness, while the light is on. */
    public final void refresh(FrameLayout root) {
        int pad = bright ? dpToPx(28f) : 0;
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(bright ? Color.WHITE : Color.BLACK);
        ToolViews.styleSelectable(lightButton, bright);
        setScreenBright(bright && active);
    }

    /** The freeze button tells whether the picture is held (the controller's torchEnabled). */
    public final void refreshControls() {
        boolean frozen = focusController.torchEnabled;
        ToolViews.styleSelectable(freezeButton, frozen);
        freezeButton.setText(frozen ? R.string.tl_magnifier_unfreeze : R.string.tl_magnifier_freeze);
    }

    private void setScreenBright(boolean on) {
        if (!(getContext() instanceof ToolActivity)) return;
        ToolActivity activity = (ToolActivity) getContext();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = on ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(attributes);
    }
}
