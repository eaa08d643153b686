/*
 * Edits the applied depth wallpaper's settings on a live preview. onCreate reads the stored
 * DepthState and the applied wallpaper; without one it shows a notice, hides both reset buttons
 * and points the change button at a different action. Otherwise each change goes through
 * refreshPreview, which saves the state, reloads the preview's layers on the shared background
 * executor only when a layer-related value changed, and otherwise just redraws the preview.
 * buildSettingsList creates the colour row, the three hour choices and ten switches from the
 * current values.
 */
package com.calroro.computerlauncher2.depth;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionClickListener;
import unnamed.BaseActivity;
import unnamed.BoundAction;
import unnamed.ClickDispatcher2;
import unnamed.ColorCallback;
import unnamed.DepthSettingsClickListener;
import unnamed.DepthToggle;
import unnamed.DispatchRunnable3;
import unnamed.ExecutorFactory;
import unnamed.ToggleListener;

/**
 * Customises the applied depth wallpaper: its clock, its effects and its sounds, on a preview.
 * Without an applied depth wallpaper it offers to choose one.
 */
public class DepthSettingsActivity extends BaseActivity implements ColorCallback {

    /** Loads the preview's layers; one for every depth settings screen. */
    public static final ThreadPoolExecutor backgroundExecutor = ExecutorFactory.create(1, null);
    /**
     * Both names point to the same executor as backgroundExecutor, so work sent through any of the
     * three runs in one pool.
     */
    public static final ThreadPoolExecutor EXECUTOR = backgroundExecutor;
    public static final ThreadPoolExecutor threadPool = backgroundExecutor;

    /** The switches: the ToggleListener kind of each, and its name. */
    private static final byte[] TOGGLE_KINDS = {2, 3, 4, 5, 6, 7, 12, 15, 9, 10};
    /**
     * Parallel to TOGGLE_KINDS: the same position describes the same switch, and both arrays hold
     * ten entries.
     */
    private static final int[] TOGGLE_LABELS = {R.string.depth_parallax, R.string.depth_blur,
            R.string.depth_shadow, R.string.depth_particles, R.string.depth_glow, R.string.depth_loop,
            R.string.depth_vignette, R.string.depth_auto_rotate, R.string.depth_sounds, R.string.depth_tilt};
    /** The clock hours' values, as DepthState.value holds them, and their names. */
    private static final String[] HOURS = {"system", "12", "24"};
    /**
     * Parallel to HOURS, one label per value.
     */
    private static final int[] HOURS_LABELS = {R.string.depth_hours_system, R.string.depth_hours_12,
            R.string.depth_hours_24};

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set first in onDestroy, so work that finishes later can see that the screen is gone.
     */
    public boolean destroyed;
    public DepthWallpaper wallpaper;
    public DepthState settings;
    public DepthWallpaperView previewView;
    public LinearLayout settingsList;
    /** The layers that the preview's bitmaps were loaded for. */
    private String loadedLayers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth_settings);
        previewView = findViewById(R.id.depth_settings_preview);
        settingsList = findViewById(R.id.ll_depth_settings);
        findViewById(R.id.iv_depth_settings_back).setOnClickListener(new DepthSettingsClickListener(this, (byte) 4));
        findViewById(R.id.btn_depth_change).setOnClickListener(new DepthSettingsClickListener(this, (byte) 0));
        findViewById(R.id.btn_depth_reset_position).setOnClickListener(new DepthSettingsClickListener(this, (byte) 1));
        findViewById(R.id.btn_depth_reset_all).setOnClickListener(new DepthSettingsClickListener(this, (byte) 2));
        settings = DepthState.load(this);
        wallpaper = BitmapLoader.getAppliedWallpaper(this);
        if (wallpaper == null || wallpaper.layers == null) {
            // A wallpaper without layers is treated the same as none applied.
            wallpaper = null;
            TextView empty = new TextView(this);
            empty.setText(R.string.depth_none_applied);
            empty.setTextColor(0xFFFFFFFF);
            empty.setPadding(0, 0, 0, 24);
            settingsList.addView(empty);
            findViewById(R.id.btn_depth_reset_position).setVisibility(View.GONE);
            findViewById(R.id.btn_depth_reset_all).setVisibility(View.GONE);
            // Replaces the listener set earlier on the same button, so it runs a different action
            // when nothing is applied.
            findViewById(R.id.btn_depth_change).setOnClickListener(new DepthSettingsClickListener(this, (byte) 3));
            return;
        }
        // The preview is started before the list is built; neither runs when nothing is applied.
        refreshPreview();
        buildSettingsList();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Drops every callback and message still queued on the main-thread handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * After a change: the settings are kept, and the preview shows them; its layers are loaded
     * again only when the layers themselves changed (own layers, or particle layers dropped).
     */
    public void refreshPreview() {
        // Saved before the null check, so a change is kept even when there is no preview.
        settings.save(this);
        if (wallpaper == null) return;
        // A key of only the layer-related values, e.g. "mode|bg|fg|mask|true"; a colour change
        // leaves it alone, while toggling particles alters it.
        String layers = settings.mode + "|" + settings.background + "|" + settings.foreground + "|" + settings.mask
                + "|" + settings.particlesEnabled;
        // loadedLayers starts null, so the first call always loads.
        if (!Objects.equals(layers, loadedLayers)) {
            loadedLayers = layers;
            // The screen size in pixels is passed along with the resolved wallpaper to the
            // background load.
            int[] size = {getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels};
            backgroundExecutor.execute(new DispatchRunnable3(this, settings.resolve(wallpaper), size, (byte) 9));
            return;
        }
        // Until a load has given the preview its wallpaper this is skipped, so only a preview that
        // already shows something is redrawn.
        if (previewView.wallpaper != null) {
            previewView.wallpaper = settings.resolve(wallpaper);
            previewView.invalidate();
        }
    }

    /** Lays out the settings with their current values. */
    public void buildSettingsList() {
        // Everything is rebuilt from scratch, so calling it again after a reset shows fresh values
        // without duplicate rows.
        settingsList.removeAllViews();
        TextView colorRow = label(R.string.depth_clock_color);
        // The colour row starts the colour dialog from the current clock colour.
        colorRow.setOnClickListener(new ActionClickListener(this, this, settings.color, (byte) 3));
        settingsList.addView(colorRow);

        settingsList.addView(label(R.string.depth_clock_hours));
        LinearLayout hours = new LinearLayout(this);
        BoundAction hoursChoice = new BoundAction(this, HOURS, (byte) 8);
        for (int i = 0; i < HOURS.length; i++) {
            TextView option = label(HOURS_LABELS[i]);
            // A null value counts as the first choice, "system".
            boolean chosen = HOURS[i].equals(settings.value) || (settings.value == null && i == 0);
            // Resource 0 removes the background from options that are not chosen.
            option.setBackgroundResource(chosen ? R.drawable.bg_wallpaper_toggle_selected : 0);
            option.setOnClickListener(new ClickDispatcher2(hoursChoice, i, (byte) 3));
            hours.addView(option);
        }
        settingsList.addView(hours);

        // Sounds and tilt are read from these preferences; every other switch reads from
        // DepthState.
        SharedPreferences prefs = getSharedPreferences("depth_wallpaper", 0);
        for (int i = 0; i < TOGGLE_KINDS.length; i++) {
            Switch toggle = new Switch(this);
            toggle.setText(TOGGLE_LABELS[i]);
            toggle.setTextColor(0xFFFFFFFF);
            toggle.setChecked(isOn(TOGGLE_KINDS[i], prefs));
            toggle.setOnCheckedChangeListener(new ToggleListener(new DepthToggle(this, TOGGLE_KINDS[i]), (byte) 0));
            settingsList.addView(toggle);
        }
    }

    /**
     * Kind 3 has no case of its own and falls to the default branch, depth blur, as does any kind
     * not listed.
     */
    private boolean isOn(byte kind, SharedPreferences prefs) {
        switch (kind) {
            case 2: return settings.parallaxEnabled;
            case 4: return settings.shadowEnabled;
            case 5: return settings.particlesEnabled;
            case 6: return settings.glowEnabled;
            case 7: return settings.loopEnabled;
            case 9: return prefs.getBoolean("sounds_on", false);
            case 10: return prefs.getBoolean("tilt_on", false);
            case 12: return settings.vignetteEnabled;
            // autoRotate and depthBlur are ints in which 1 means on.
            case 15: return settings.autoRotate == 1;
            default: return settings.depthBlur == 1;
        }
    }

    private TextView label(int textId) {
        TextView view = new TextView(this);
        view.setText(textId);
        view.setTextColor(0xFFFFFFFF);
        // Padding is in raw pixels, so it looks smaller on denser screens.
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    /** The clock colour chosen in the colour dialog. */
    @Override
    public void onColorSelected(int color) {
        settings.color = color;
        // Colour is not part of the layer key, so this only saves and redraws the preview.
        refreshPreview();
    }
}
