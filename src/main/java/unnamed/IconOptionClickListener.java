package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The icon background dialog's two choices: {@code 0} shapes icons with the theme's mask,
 * {@code 1} sets them on the theme's background. The choice is kept as
 * "use_theme_icon_background" and both options are redrawn to show it.
 */
public final class IconOptionClickListener implements View.OnClickListener {

    public final IconHost dialog;
    public final byte kind;

    public IconOptionClickListener(IconHost dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean background = kind == 1;
        dialog.backgroundSelected = background;
        Context context = (Context) dialog.context;
        PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                .putBoolean("use_theme_icon_background", background).apply();
        ((View) dialog.maskOption).setBackground(dialog.selectionDrawable(!background));
        ((View) dialog.backgroundOption).setBackground(dialog.selectionDrawable(background));
    }
}
