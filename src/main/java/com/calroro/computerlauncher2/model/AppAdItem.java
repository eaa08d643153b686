package com.calroro.computerlauncher2.model;

import unnamed.ty4;

public class AppAdItem {
    public String id;
    public String name;
    public String category;
    @ty4("launcher_type")
    public String launcherType;
    @ty4("thumbnail_url")
    public String thumbnailUrl;
    public double rating;
    @ty4("download_count")
    public long downloadCount;
    @ty4("is_featured")
    public boolean isFeatured;
    @ty4("display_order")
    public int displayOrder;
    @ty4("created_at")
    public String createdAt;
    @ty4("updated_at")
    public String updatedAt;
    @ty4("playstore_link")
    public String playstoreLink;
    @ty4("app_icon_url")
    public String appIconUrl;

    /**
     * Returns the text after the first "id=", cut at the next "&", or "" if the link is null or
     * has no "id="; "details?id=com.a.b&hl=en" gives "com.a.b".
     */
    public String getPackage(){
        if(playstoreLink!=null && playstoreLink.contains("id=")){
            int startIndex=playstoreLink.indexOf("id=");
            String code=playstoreLink.substring(startIndex+3);
            if(code.contains("&")){
                return code.substring(0,code.indexOf("&"));
            }
            return code;
        }
        return "";
    }

}
