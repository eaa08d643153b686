package com.calroro.computerlauncher2.model;

import java.util.List;

/** The store's sticker categories, as the store API answers. */
public class StickersCategoriesResponse {
    public List<StickersCategory> categories;
}
