/*
 * Shows a preview of one depth wallpaper, which arrives as JSON in the "depth_item_json" extra.
 * onCreate parses it and closes the screen if parsing fails or the wallpaper has no layers. It
 * then wires the title, the back, apply and customize buttons and a native ad, and paints a
 * placeholder colour with the preview image loaded over it. Finally it gives layer loading to a
 * WallpaperLoader on decodeExecutor, while the progress bar shows and Apply stays disabled.
 * onResume compares this wallpaper with the applied one to pick the Apply label and whether
 * customize is shown.
 */
package com.calroro.computerlauncher2.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityInit;
import unnamed.AvatarRequest;
import unnamed.BaseActivity;
import unnamed.BitmapFuture;
import unnamed.ButtonClickListener5;
import unnamed.ExecutorFactory;
import unnamed.JsonParser;
import unnamed.JsonTypeRef;
import unnamed.LauncherUtil;
import unnamed.NativeAdLoader;
import unnamed.PinOperation;
import unnamed.WallpaperLoader;

/** Preview screen for a single depth wallpaper, with apply and customize buttons. */
public class DepthPreviewActivity extends BaseActivity {

    /**
     * The executor is static, so every instance of this screen submits its layer loads to the same
     * executor.
     */
    public static final ThreadPoolExecutor decodeExecutor = ExecutorFactory.create(1, null);

    public DepthWallpaper wallpaper;
    public DepthWallpaperView previewView;
    public View progressBar;
    public Button applyButton;
    public Button customizeButton;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean destroyed;

    /** Loads an image synchronously (up to 30 seconds) and returns a mutable-config ARGB_8888 copy, or null. */
    public static Bitmap loadBitmap(Context context, String url, int width, int height) {
        Bitmap bitmap = null;
        if (url == null) {
            return null;
        }
        AvatarRequest request = new AvatarRequest(context).load(url);
        // A width above 0 scales the image to fit inside width×height, for example 540×1200. A
        // width of 0 or less loads the image without an override.
        BitmapFuture future = (width > 0
                ? (request.override(width, height)).fitCenter()
                : request).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            // The get call blocks the calling thread for up to 30 seconds, so this method belongs
            // on a background thread such as decodeExecutor.
            Bitmap loaded = future.get(30L, TimeUnit.SECONDS);
            if (loaded != null) {
                // The result is copied because the loaded bitmap is released to Glide when the
                // target is cleared below.
                bitmap = loaded.copy(Bitmap.Config.ARGB_8888, false);
            }
        } catch (Exception e) {
            // Load failed or timed out: return null.
        } finally {
            // Clearing runs on success, failure and timeout alike.
            com.bumptech.glide.Glide.with(context).clear(future.target);
        }
        return bitmap;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInit.init(this);
        setContentView(com.al.mansi.studio.winx2.launcher.two.R.layout.activity_depth_preview);

        // Missing or malformed JSON is caught and treated like a null wallpaper.
        try {
            wallpaper = new JsonParser((byte) 2).fromJson(
                    getIntent().getStringExtra("depth_item_json"),
                    new JsonTypeRef<>(DepthWallpaper.class));
        } catch (Exception e) {
            wallpaper = null;
        }
        // The method returns right after finish(), so nothing below touches a null wallpaper or
        // null layers.
        if (wallpaper == null || wallpaper.layers == null) {
            finish();
            return;
        }
        LauncherUtil.applyWindowInsets(findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.fl_top_insets), -2, true, false);
        LauncherUtil.applyWindowInsets(findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.fl_bottom_insets), -2, false, true);

        previewView = (DepthWallpaperView) findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.depth_preview);
        progressBar = findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.pb_depth);
        applyButton = (Button) findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.btn_depth_apply);
        customizeButton = (Button) findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.btn_depth_customize);

        ((TextView) findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.tv_depth_title)).setText(wallpaper.title);
        // The same listener class serves the back, apply and customize buttons, told apart by the
        // byte passed in.
        findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.iv_back_depth).setOnClickListener(
                new ButtonClickListener5(this, (byte) 0));
        NativeAdLoader.load(this,
                (ViewGroup) findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.fl_native_ad));

        // Opaque placeholder colour, with the preview image loaded over it.
        ImageView placeholder = (ImageView) findViewById(com.al.mansi.studio.winx2.launcher.two.R.id.iv_depth_placeholder);
        // The colour falls back to opaque black if it cannot be parsed. OR-ing with 0xFF000000
        // forces full alpha, so 0x80336699 becomes 0xFF336699.
        placeholder.setBackgroundColor(LayerMath.parseColor(0xFF000000, wallpaper.placeholder_color) | 0xFF000000);
        if (wallpaper.preview_url != null) {
            new AvatarRequest(this).load(wallpaper.preview_url).c().into(placeholder);
        }
        // Apply starts disabled while the progress bar shows and the layers load.
        applyButton.setEnabled(false);
        applyButton.setOnClickListener(new ButtonClickListener5(this, (byte) 1));
        customizeButton.setOnClickListener(new ButtonClickListener5(this, (byte) 2));
        progressBar.setVisibility(View.VISIBLE);

        // Load the wallpaper's layers on a background thread.
        decodeExecutor.execute(new WallpaperLoader(this, wallpaper, getApplicationContext()));
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** Shows the customize button and the "applied" label while this wallpaper
     *  (at this version or newer) is the applied one. */
    @Override
    public final void onResume() {
        super.onResume();
        // Returns early when onCreate stopped before the button or the wallpaper was set.
        if (customizeButton == null || wallpaper == null) return;
        DepthWallpaper cur = BitmapLoader.getAppliedWallpaper(this);
        // Example: if the applied wallpaper has the same id and version 3 and this one has version
        // 2, it counts as applied. If the applied copy has version 1, it does not, and Apply is
        // offered for the newer version.
        boolean applied = cur != null && wallpaper.id.equals(cur.id)
                && cur.version >= wallpaper.version;
        customizeButton.setVisibility(applied ? View.VISIBLE : View.GONE);
        // The pro_mini icon goes at the start of the button when DEPTH_EDITOR reports unlocked;
        // otherwise 0 leaves it with no icon.
        customizeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                PinOperation.DEPTH_EDITOR.isUnlocked(this)
                        ? com.al.mansi.studio.winx2.launcher.two.R.drawable.pro_mini
                        : 0, 0, 0, 0);
        applyButton.setText(applied ? com.al.mansi.studio.winx2.launcher.two.R.string.depth_applied
                : com.al.mansi.studio.winx2.launcher.two.R.string.apply);
    }

}
