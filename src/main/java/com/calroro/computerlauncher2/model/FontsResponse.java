package com.calroro.computerlauncher2.model;

import java.util.List;

/** A page of the store's fonts, as the store API answers. */
public class FontsResponse {
    public boolean success;
    public List<FontItem> data;
}
