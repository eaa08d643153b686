/*
 * Supplies default load options at module setup: applyOptions builds a LoadOptions holding the
 * timeout and stores it, wrapped, in the builder's diskCache field.
 */
package com.calroro.computerlauncher2.util;

import android.content.Context;

import unnamed.ContentInfoWrapper;
import unnamed.ModuleBuilder;
import unnamed.LoadOptions;
import unnamed.OptionKeys;
import unnamed.ThemeProvider;

/**
 * Glide configuration: sets a 15 second network timeout on the default load options.
 */
public final class LauncherGlideModule extends ThemeProvider {

    @Override
    public final void applyOptions(Context context, ModuleBuilder builder) {
        // Milliseconds, so 15000 is the 15 seconds named in the class comment.
        int connectMs = 15000;

        LoadOptions loadOptions = new LoadOptions()
                .set(OptionKeys.TIMEOUT, connectMs);

        builder.diskCache = new ContentInfoWrapper(loadOptions, (byte) 9);
    }
}
