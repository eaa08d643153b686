package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

import unnamed.ci5;

/**
 * Stand-in for Glide's entry class under the short name the shrunk app calls it by: d and e pick
 * the request manager of an activity or context, b gives the Glide instance whose d does the
 * same. Each hands on to the real Glide.
 */
public final class a {

    /** Glide for this context; d(context) called on it gives the request manager. */
    public static a b(Context context) {
        Glide.get(context);
        return new a();
    }

    public static Manager d(Context context) {
        return new Manager(Glide.with(context));
    }

    public static Manager e(Context context) {
        return new Manager(Glide.with(context));
    }

    /** The request manager: q, n and p start a load of a url, a drawable or a file. */
    public static final class Manager {
        public final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public ci5 q(String url) {
            return new ci5(manager.load(url));
        }

        public ci5 n(Drawable drawable) {
            return new ci5(manager.load(drawable));
        }

        public ci5 p(File file) {
            return new ci5(manager.load(file));
        }
    }
}
