package com.calroro.computerlauncher2.model;

import java.util.List;

/** The stickers of one category, as the store API answers. */
public class StickersResponse {
    public List<StickerItem> stickers;
}
