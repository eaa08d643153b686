package com.calroro.computerlauncher2.model;

import android.appwidget.AppWidgetProviderInfo;

/**
 * One widget that an app provides: its label, its size in home-screen cells (hSpan, vSpan), its
 * minimum and resize sizes in pixels, and the provider info it is bound by.
 */
public class WidgetItem {
    public CharSequence label;
    public int hSpan;
    public int vSpan;
    public int minWidth;
    public int minHeight;
    public int minResizeWidth;
    public int minResizeHeight;
    public int resizeMode;
    public AppWidgetProviderInfo info;
}
