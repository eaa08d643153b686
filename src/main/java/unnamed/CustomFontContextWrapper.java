/*
 * Wraps a context so that views inflated through it can use a font loaded from a file. The
 * constructor tries to load the typeface only when the path names a regular file; if loading fails
 * it logs the error and typeface stays null. getSystemService hands out one LayoutInflater,
 * created on first request and given a FontInflaterFactory.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import java.io.File;

public final class CustomFontContextWrapper extends ContextWrapper {
    public LayoutInflater layoutInflater;
    /**
     * Null when the file is missing or the font fails to load.
     */
    public Typeface typeface;

    public CustomFontContextWrapper(Context base, String fontPath) {
        super(base);
        File file = new File(fontPath);
        if (file.isFile()) {
            try {
                this.typeface = Typeface.createFromFile(fontPath);
            } catch (Exception e) {
                Logger3.d("CustomFontContextWrapper", e);
            }
        }
    }

    @Override
    public final Object getSystemService(String name) {
        if ("layout_inflater".equals(name)) {
            LayoutInflater inflater = this.layoutInflater;
            if (inflater == null) {
                // Cloning into this wrapper gives inflated views this context instead of the base
                // context. The clone is cached, so the factory is set only once.
                LayoutInflater inflate = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                this.layoutInflater = inflate;
                inflate.setFactory2(new FontInflaterFactory(this, (byte) 0));
            }
            return this.layoutInflater;
        }
        return super.getSystemService(name);
    }
}
