package com.calroro.computerlauncher2.model;

import java.io.File;
import java.util.Date;

import unnamed.DocumentSession;
import unnamed.LauncherUtil;

/**
 * One row of the file explorer: a plain file, or a document reached through a granted tree.
 * Exactly one of file and documentFile is set.
 */
public class FileListEntry {
    private String name;
    private File file;
    private DocumentSession documentFile;
    private boolean directory;
    private long size;
    private Date lastModified;
    private boolean selected;

    public FileListEntry() {
    }

    public FileListEntry(String path) {
        File source = new File(path);
        this.file = source;
        this.name = source.getName();
        this.directory = source.isDirectory();
        this.size = this.directory ? 0L : source.length();
        this.lastModified = new Date(source.lastModified());
    }

    public FileListEntry(DocumentSession document) {
        this.documentFile = document;
        this.name = document.getName();
        this.directory = document.isDirectory();
        this.size = this.directory ? 0L : document.length();
        this.lastModified = new Date(document.lastModified());
    }

    /**
     * The selection flag is not carried over.
     */
    public FileListEntry copy() {
        FileListEntry entry = new FileListEntry();
        entry.name = name;
        entry.file = file;
        entry.documentFile = documentFile;
        entry.directory = directory;
        entry.size = size;
        entry.lastModified = lastModified;
        return entry;
    }

    /**
     * A plain file the app can neither read nor write cannot be acted on, so it is never
     * selected.
     */
    public boolean isProtected() {
        return file != null && LauncherUtil.isSystemFile(file);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public DocumentSession getDocumentFile() {
        return documentFile;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
