package com.calroro.computerlauncher2.model;

/** A sticker category of the store: its id, which its stickers are asked for by, and its name. */
public class StickersCategory {
    public String categoryId;
    public String name;
}
