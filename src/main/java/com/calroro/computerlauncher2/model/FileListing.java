package com.calroro.computerlauncher2.model;

import java.util.List;

/**
 * One folder's entries as listed. excludeFromMedia is set when the folder holds a .nomedia file.
 */
public class FileListing {
    private final List<FileListEntry> children;
    private boolean excludeFromMedia;

    public FileListing(List<FileListEntry> children) {
        this.children = children;
    }

    public List<FileListEntry> getChildren() {
        return children;
    }

    public void setExcludeFromMedia(boolean excludeFromMedia) {
        this.excludeFromMedia = excludeFromMedia;
    }
}
