package com.calroro.computerlauncher2.model;

import java.util.List;

/** A page of the store's ringtones, as the store API answers. */
public class RingtonesResponse {
    public boolean success;
    public List<RingtoneItem> data;
}
