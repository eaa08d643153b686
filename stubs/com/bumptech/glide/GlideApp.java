package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

import unnamed.ImageRequestBuilder;
import unnamed.GlideRequest;

/**
 * Stand-in for Glide's generated entry class (GlideApp), with the short member names the app
 * calls; it hands on to the real Glide. e and d give the request manager of
 * a context or activity; b gives this entry, whose d does the same.
 */
public final class GlideApp {
    private static final GlideApp INSTANCE = new GlideApp();

    private GlideApp() {
    }

    public static GlideApp b(Context context) {
        return INSTANCE;
    }

    public static Requests e(Context context) {
        return new Requests(Glide.with(context));
    }

    public static Requests d(Activity activity) {
        return new Requests(Glide.with(activity));
    }

    public Requests d(Context context) {
        return e(context);
    }

    /** A request manager: q loads a model (a url), p a file, n a drawable, f starts a bitmap request. */
    public static final class Requests {
        public final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public GlideRequest q(Object model) {
            return new GlideRequest(manager.load(model));
        }

        public GlideRequest p(File file) {
            return new GlideRequest(manager.load(file));
        }

        public GlideRequest n(Drawable drawable) {
            return new GlideRequest(manager.load(drawable));
        }

        public ImageRequestBuilder f() {
            return new ImageRequestBuilder(manager.asBitmap());
        }
    }
}
