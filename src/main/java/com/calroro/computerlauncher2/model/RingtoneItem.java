package com.calroro.computerlauncher2.model;

/** A ringtone of the store. */
public class RingtoneItem {
    public String id;
    public String title;
    public String url;
    public String downloadCount = "0";
}
