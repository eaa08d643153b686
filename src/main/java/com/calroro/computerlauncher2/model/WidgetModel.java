package com.calroro.computerlauncher2.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** An app that provides home-screen widgets: its name, its icon and its widgets. */
public class WidgetModel {
    public String appName;
    public Drawable icon;
    public final ArrayList<WidgetItem> widgetItems = new ArrayList<>();
}
