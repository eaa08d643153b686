/*
 * Holds a promoted app's store fields, with one getter for each. The fields are also public and
 * writable.
 */
package com.calroro.computerlauncher2.model;

/** An app that the launcher promotes, as the store lists it. */
public class LauncherItem {
    public String id;
    public String name;
    public String category;
    public String packageName;
    public String thumbnailUrl;
    public String playStoreLink;
    /**
     * Stays 0.0 when never assigned.
     */
    public float rating;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The getter name drops the word Name, but it returns the packageName field.
     */
    public String getPackage() {
        return packageName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public float getRating() {
        return rating;
    }
}
