package com.calroro.computerlauncher2.activity.gesture;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.google.android.material.tabs.TabLayout;

import unnamed.ActivityTask;
import unnamed.BaseActivity;
import unnamed.MapHolder;
import unnamed.TaskRunner2;

/**
 * Chooses what a gesture (the "gesture_name" extra) does: an app or a launcher function, on two
 * tabs. Back closes the screen with a circular reveal towards the tapped row ("x", "y"); the choice is
 * stored in the gestures store under the gesture's name.
 */
public class ChooseActionActivity extends BaseActivity {
    /** The screen's root view. */
    public static final class Binding {
        public final RelativeLayout rootLayout;

        public Binding(RelativeLayout rootLayout) {
            this.rootLayout = rootLayout;
        }
    }

    public Binding binding;
    public String actionKey;
    /** The gestures store, under the names its callers use. */
    public MapHolder actionRepo;
    public MapHolder actionDao;
    public MapHolder actionStore;
    /** The activity that the reveal runs in, and where it starts. */
    public ChooseActionActivity revealTarget;
    public int revealX;
    public int revealY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionKey = getIntent().getStringExtra("gesture_name");
        revealX = (int) getIntent().getFloatExtra("x", 0.0f);
        revealY = (int) getIntent().getFloatExtra("y", 0.0f);
        revealTarget = this;
        MapHolder store = FileExplorerApp.getInstance().getActionRepo();
        actionRepo = store;
        actionDao = store;
        actionStore = store;

        RelativeLayout root = new RelativeLayout(this);
        TabLayout tabs = new TabLayout(this);
        tabs.setId(android.R.id.tabs);
        ViewPager pager = new ViewPager(this);
        pager.setId(android.R.id.tabcontent);
        root.addView(tabs, new RelativeLayout.LayoutParams(-1, -2));
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(-1, -1);
        pagerParams.addRule(RelativeLayout.BELOW, android.R.id.tabs);
        root.addView(pager, pagerParams);
        setContentView(root);
        binding = new Binding(root);
        // Back closes the screen through its reveal.
        getOnBackPressedDispatcher().addCallback(this, new TaskRunner2((byte) 3, this, true));
        // Kind 0 loads the gestures store, then fills the tabs on the main thread.
        new Thread(new ActivityTask(this, tabs, pager, (byte) 0)).start();
    }
}
