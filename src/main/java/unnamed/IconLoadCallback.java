package unnamed;

import android.widget.ImageView;

/**
 * Runs once an app icon has been loaded into its view: a view left without a drawable (the load
 * failed) gets the section's default icon.
 */
public class IconLoadCallback implements Runnable {
    public final byte kind;
    public final AppSectionAdapter adapter;
    public final ImageView view;
    public final boolean animate;

    public IconLoadCallback(byte kind, AppSectionAdapter adapter, ImageView view, boolean animate) {
        this.kind = kind;
        this.adapter = adapter;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (view.getDrawable() == null) {
            view.setImageDrawable(adapter.getIcon());
        }
    }
}
