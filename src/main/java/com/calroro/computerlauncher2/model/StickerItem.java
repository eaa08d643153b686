package com.calroro.computerlauncher2.model;

/** A sticker of the store, saved as stickerId.png once downloaded. */
public class StickerItem {
    public String stickerId;
    public String name;
    public String url;
}
