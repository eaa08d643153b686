package com.calroro.computerlauncher2.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.bumptech.glide.Glide;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;

/**
 * Shows one picture file, named by the "image_path" extra, fitted to the screen. loadingDialog,
 * when set, is dismissed once a wallpaper taken from the picture has been saved.
 */
public class ImageViewerActivity extends BaseActivity {
    public static int requestCode = 61;

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        String path = getIntent().getStringExtra("image_path");
        ImageView image = findViewById(R.id.iv_image_viewer);
        if (path == null) {
            finish();
            return;
        }
        Glide.with(this).load(new File(path)).fitCenter().into(image);
    }
}
