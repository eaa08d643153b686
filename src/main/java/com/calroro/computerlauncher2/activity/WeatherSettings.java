/*
 * Builds the screen in code: a title, a two-button unit group and a done button, and keeps the
 * chosen unit in selection as the user taps. Saving is left to one SettingsTask, which serves both
 * as the done button's action and as the back callback, so either way runs the same save.
 */
package com.calroro.computerlauncher2.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.SettingsTask;

/**
 * The weather widget's settings: the temperature unit. Done, or back, saves the choice and
 * returns to the home screen, which then redraws its widgets.
 */
public class WeatherSettings extends BaseActivity {
    /** The screen's views. */
    public static final class Binding {
        public final LinearLayout root;
        public final RadioGroup units;

        public Binding(LinearLayout root, RadioGroup units) {
            this.root = root;
            this.units = units;
        }
    }

    public SharedPreferences prefs;
    public Binding binding;
    /** The unit chosen: "C" or "F". */
    public String selection;
    /** The screen that saving finishes. */
    public Activity callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        selection = AppPrefs.getWeatherUnit(this);
        callback = this;

        // 16dp in pixels, e.g. 16 × 2.75 = 44 at density 2.75.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.weather);
        title.setTextSize(20);
        root.addView(title);

        RadioGroup units = new RadioGroup(this);
        RadioButton celsius = new RadioButton(this);
        // RadioGroup.check and the checked-change listener work by view id, so each button needs a
        // unique one.
        celsius.setId(View.generateViewId());
        celsius.setText(R.string.weather_unit_celsius);
        RadioButton fahrenheit = new RadioButton(this);
        fahrenheit.setId(View.generateViewId());
        fahrenheit.setText(R.string.weather_unit_fahrenheit);
        units.addView(celsius);
        units.addView(fahrenheit);
        // Only "F" checks Fahrenheit, and any other stored value shows Celsius. The listener is
        // attached after this call, so selection keeps the stored value as read until the user
        // taps a button.
        units.check("F".equals(selection) ? fahrenheit.getId() : celsius.getId());
        // Any checked id other than Fahrenheit's maps to "C".
        units.setOnCheckedChangeListener((group, checkedId) -> selection = checkedId == fahrenheit.getId() ? "F" : "C");
        root.addView(units);

        Button done = new Button(this);
        done.setText(R.string.done);
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        binding = new Binding(root, units);
        setContentView(root);

        SettingsTask save = new SettingsTask(this, (byte) 1);
        done.setOnClickListener(view -> save.runTask());
        // Back is routed to the same task instance as done, so leaving either way goes through the
        // save.
        getOnBackPressedDispatcher().addCallback(this, save);
    }
}
