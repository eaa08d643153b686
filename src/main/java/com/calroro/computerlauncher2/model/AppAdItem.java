/*
 * Holds one app listing entry whose annotated fields take their values from snake_case keys, and
 * derives a package identifier from its store link.
 */
package com.calroro.computerlauncher2.model;

import unnamed.SerializedName;

public class AppAdItem {
    public String id;
    public String name;
    public String category;
    @SerializedName("launcher_type")
    public String launcherType;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    public double rating;
    @SerializedName("download_count")
    public long downloadCount;
    @SerializedName("is_featured")
    public boolean isFeatured;
    @SerializedName("display_order")
    public int displayOrder;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("playstore_link")
    public String playstoreLink;
    @SerializedName("app_icon_url")
    public String appIconUrl;

    /**
     * Returns the text after the first "id=" up to the next "&", so "details?id=a.b&hl=en" gives
     * "a.b"; a null link or one without "id=" gives an empty string.
     */
    public String getPackage(){
        if(playstoreLink!=null && playstoreLink.contains("id=")){
            int startIndex=playstoreLink.indexOf("id=");
            // Adding 3 skips the characters of "id=" itself.
            String code=playstoreLink.substring(startIndex+3);
            if(code.contains("&")){
                return code.substring(0,code.indexOf("&"));
            }
            return code;
        }
        return "";
    }

}
