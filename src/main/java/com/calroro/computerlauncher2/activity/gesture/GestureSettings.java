/*
 * Sets up the gesture settings screen and keeps its state in public fields that helper objects are
 * given through this: onCreate inflates the layout, wraps its root view, stores the reveal point,
 * runs a GestureSettingsTask once and registers a back-press callback. onResume runs a second
 * GestureSettingsTask only once an adapter has been assigned. loadGestures replaces gestures with
 * whatever the settings store returns.
 */
package com.calroro.computerlauncher2.activity.gesture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.GestureSettingsTask;
import unnamed.MultiTaskRunnable2;
import unnamed.RecyclerAdapter;
import unnamed.SettingsDataStore;
import unnamed.TaskRunner2;

/**
 * The screen that lists each gesture and what it opens. Back closes it with a circular reveal
 * towards the point given in the "x" and "y" extras.
 */
public class GestureSettings extends BaseActivity {
    public BaseActivity activity;
    public RecyclerAdapter adapter;
    public Binding binding;
    public Activity revealTarget;
    public int revealX;
    public int revealY;
    public List gestures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        revealTarget = this;
        setContentView(R.layout.activity_gesture_settings);
        binding = new Binding(findViewById(R.id.rl_gesture_root));
        // Missing extras fall back to 0, so a caller that passes neither gives the point (0, 0).
        revealX = getIntent().getIntExtra("x", 0);
        revealY = getIntent().getIntExtra("y", 0);
        new MultiTaskRunnable2(new GestureSettingsTask(this), (byte) 21).run();
        // The callback is registered with this activity as its lifecycle owner, so it is removed
        // once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new TaskRunner2((byte) 10, this, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while adapter is still null, which it stays until something assigns it, so a
        // resume before that runs nothing.
        if (adapter != null) {
            new MultiTaskRunnable2(new GestureSettingsTask(this), (byte) 22).run();
        }
    }

    /**
     * Reads every stored gesture into gestures.
     */
    public final void loadGestures() {
        // Each call replaces the previous list instead of adding to it.
        gestures = new SettingsDataStore((AppDatabase_Impl) FileExplorerApp.getDatabase()).getAll();
    }

    /** The screen's root view. */
    public static final class Binding {
        public final View rootLayout;

        public Binding(View rootLayout) {
            this.rootLayout = rootLayout;
        }
    }
}
