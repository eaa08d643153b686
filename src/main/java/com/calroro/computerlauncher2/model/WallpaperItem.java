package com.calroro.computerlauncher2.model;

/**
 * A wallpaper of the store: a still image, a video, a 3D model, or a parallax set of back,
 * middle and top layers, each layer moving by its factor.
 */
public class WallpaperItem {
    public String id;
    public String title;
    public String category;
    public boolean isPaid;
    public String thumbnailUrl;
    public String imageUrl;
    public String fileUrl;
    public String videoUrl;
    public String modelUrl;
    public String backgroundUrl;
    public float cameraDistance;
    public float cameraAzimuth;
    public float cameraPolar;
    public String backUrl;
    public String middleUrl;
    public String topUrl;
    public float backFactor;
    public float middleFactor;
    public float topFactor;
    public boolean useAsBackground;
    public float maxYawOffset;
    public float maxPitchOffset;
}
