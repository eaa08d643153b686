/*
 * Holds one store font's fields. downloadCount is a String that reads "0" until it is assigned.
 */
package com.calroro.computerlauncher2.model;

/** A font of the store. */
public class FontItem {
    public String id;
    public String title;
    public String category;
    public String fontUrl;
    public String previewImage;
    public String thumbnailUrl;
    public String downloadCount = "0";
    public boolean isPaid;
    public String meta;
}
