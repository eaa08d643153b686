package com.calroro.computerlauncher2.model;

/** A launcher setting that search can find: its name, its section and where it sits. */
public class SettingsSearch {
    public String name;
    public String category;
    public int pos;
    public int row;

    public SettingsSearch(String name, String category, int pos, int row) {
        this.name = name;
        this.category = category;
        this.pos = pos;
        this.row = row;
    }
}
