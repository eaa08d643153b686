package com.calroro.computerlauncher2.model.firebase;

/** One promoted app of the market configuration: its display name and package. */
public class FirebaseCommonParams {
    public String name;
    public String pkg;
}
