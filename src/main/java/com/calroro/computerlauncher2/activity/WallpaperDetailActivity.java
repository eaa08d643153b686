package com.calroro.computerlauncher2.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.model.WallpaperItem;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.DownloadCountListener;
import unnamed.ExecutorFactory;
import unnamed.JsonParser;
import unnamed.JsonTypeRef;
import unnamed.LauncherUtil;
import unnamed.Logger3;
import unnamed.WallpaperActionListener2;

/**
 * A store wallpaper's screen: its preview, sharing it, and applying it. A still image is applied
 * to the home screen (first option) or the lock screen (second option); a parallax, video or 3D
 * wallpaper ("is_parallax", "is_video", "is_3d") becomes the launcher's live wallpaper.
 */
public class WallpaperDetailActivity extends BaseActivity {

    public static final String G0 = "WallpaperDetailActivity";
    /** Loads previews off the main thread. */
    public static final ThreadPoolExecutor loader = ExecutorFactory.create(1, null);

    public WallpaperItem wallpaper;
    /** The same wallpaper as wallpaper, as the share action reads it. */
    public WallpaperItem currentItem;
    public String wallpaperId;
    /** The file that sharing downloads. */
    public String downloadUrl;
    public boolean isParallax;
    public boolean isVideo;
    public boolean is3d;
    public Bitmap loadedImage;
    public boolean secondOptionSelected;
    public boolean destroyed;

    public View firstOption;
    public View secondOption;
    /** The apply button; clicked again once the wallpaper is unlocked. Also reached as
     * downloadButton, which is off while a share download runs. */
    public View m0;
    public View downloadButton;
    public View shareButton;
    public View progressView;
    public ImageView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            wallpaper = new JsonParser((byte) 2).fromJson(getIntent().getStringExtra("item_json"),
                    new JsonTypeRef<>(WallpaperItem.class));
        } catch (Exception e) {
            wallpaper = null;
        }
        if (wallpaper == null) {
            finish();
            return;
        }
        currentItem = wallpaper;
        wallpaperId = getIntent().getStringExtra("wallpaper_id");
        downloadUrl = getIntent().getStringExtra("url");
        isParallax = getIntent().getBooleanExtra("is_parallax", false);
        isVideo = getIntent().getBooleanExtra("is_video", false);
        is3d = getIntent().getBooleanExtra("is_3d", false);
        setContentView(R.layout.activity_wallpaper_detail);

        previewView = findViewById(R.id.iv_wallpaper_preview);
        progressView = findViewById(R.id.pb_wallpaper);
        firstOption = findViewById(R.id.tv_wallpaper_option_home);
        secondOption = findViewById(R.id.tv_wallpaper_option_lock);
        shareButton = findViewById(R.id.btn_wallpaper_share);
        m0 = findViewById(R.id.btn_wallpaper_apply);
        downloadButton = m0;
        ((TextView) findViewById(R.id.tv_wallpaper_title)).setText(getIntent().getStringExtra("title"));

        boolean still = !isParallax && !isVideo && !is3d;
        findViewById(R.id.ll_wallpaper_options).setVisibility(still ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_wallpaper_back).setOnClickListener(new WallpaperActionListener2(this, (byte) 2));
        firstOption.setOnClickListener(new WallpaperActionListener2(this, (byte) 0));
        secondOption.setOnClickListener(new WallpaperActionListener2(this, (byte) 1));
        m0.setOnClickListener(new WallpaperActionListener2(this, (byte) 3));
        shareButton.setOnClickListener(new ClickActionListener(this, previewView, (byte) 26));
        firstOption.performClick();
        loadPreview(still ? downloadUrl : previewUrl());
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** What a parallax, video or 3D wallpaper shows in the preview: a still of it. */
    private String previewUrl() {
        if (isParallax && wallpaper.backUrl != null) return wallpaper.backUrl;
        if (is3d && wallpaper.backgroundUrl != null) return wallpaper.backgroundUrl;
        return wallpaper.thumbnailUrl != null ? wallpaper.thumbnailUrl : wallpaper.imageUrl;
    }

    /** Loads the preview at the screen's size; a still image can be applied once it is loaded. */
    private void loadPreview(String url) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        loader.execute(() -> {
            Bitmap bitmap = DepthPreviewActivity.loadBitmap(getApplicationContext(), url, width, height);
            runOnUiThread(() -> {
                if (destroyed) return;
                progressView.setVisibility(View.GONE);
                if (bitmap != null) {
                    loadedImage = bitmap;
                    previewView.setImageBitmap(bitmap);
                }
            });
        });
    }

    /** Records the wallpaper among the applied ones. */
    public void saveApplied() {
        LauncherUtil.saveAppliedItem(this, "Wallpapers", wallpaper);
    }

    /** Tells the store that the wallpaper was taken, which raises its download count. */
    public void notifyApplied() {
        String id = wallpaperId != null ? wallpaperId : wallpaper.id;
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL("https://api.launcher-service.example/wallpaper-download").openConnection();
                try {
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setDoOutput(true);
                    byte[] payload = ("{\"wallpaper_id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8);
                    try (OutputStream os = con.getOutputStream()) {
                        os.write(payload);
                    }
                    int code = con.getResponseCode();
                    if (code == 200 || code == 201) {
                        new DownloadCountListener(this).onSuccess(code);
                    }
                } finally {
                    con.disconnect();
                }
            } catch (Exception e) {
                Logger3.logError(G0, e);
            }
        }).start();
    }
}
