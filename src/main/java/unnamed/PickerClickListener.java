package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Clicks in pickers, chosen by target and kind. The widget picker: 0 clears the search, 1 closes the
 * picker, 2 opens the widget gallery, 3 the watch faces tab. The game menu's local network card
 * (kind 1): asks for the permission again, or opens the app's settings when it may not ask.
 * A tool's language row (kind 2): picks the source or target language.
 */
public final class PickerClickListener implements View.OnClickListener {

    public static final int TAB_SYSTEM = 2;

    public final byte kind;
    public final Object target;
    public final boolean flag;

    public PickerClickListener(Object target, byte kind) {
        this(target, false, kind);
    }

    public PickerClickListener(Object target, boolean flag, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onClick(View v) {
        if (target instanceof GameMenuPanel) {
            GameMenuPanel panel = (GameMenuPanel) target;
            panel.hide();
            if (flag) {
                panel.getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", panel.getContext().getPackageName(), null)));
            } else if (panel.getContext() instanceof android.app.Activity) {
                ((android.app.Activity) panel.getContext()).requestPermissions(
                        new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 7301);
            }
            return;
        }
        if (target instanceof MultiModeToolView) {
            ((MultiModeToolView) target).pickLanguage(flag);
            return;
        }
        WidgetPickerDialog dialog = (WidgetPickerDialog) target;
        switch (kind) {
            case 0:
                dialog.searchInput.setText("");
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.galleryController.open();
                return;
            default:
                dialog.selectTab(TAB_SYSTEM);
        }
    }
}
