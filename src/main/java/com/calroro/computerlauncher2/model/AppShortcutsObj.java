package com.calroro.computerlauncher2.model;

import android.content.pm.ShortcutInfo;

import java.util.List;

/** An app with the launcher shortcuts it publishes, as the shortcuts list shows them. */
public class AppShortcutsObj {
    public AppDetail appDetail;
    public List<ShortcutInfo> shortcutInfoList;

    public AppShortcutsObj(AppDetail appDetail, List<ShortcutInfo> shortcutInfoList) {
        this.appDetail = appDetail;
        this.shortcutInfoList = shortcutInfoList;
    }
}
