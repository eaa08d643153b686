package unnamed;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.WeatherSettings;

public final class SettingsTask extends BaseTask {

    public final byte type;
    public final Object task;

    public SettingsTask(Object task, byte type) {
        super(true);
        this.type = type;
        this.task = task;
    }

    @Override
    public final void runTask() {
        // Type 0 toggles: it closes an open gallery, otherwise it shows the dialog. Any other type
        // refreshes the launcher settings' rail, or saves the weather settings.
        switch (type) {
            case 0: WidgetPickerDialog dialog = (WidgetPickerDialog) task;
                if (dialog.galleryController.open) {
                    dialog.galleryController.close();
                } else {
                    dialog.showDialog();
                }
                break;
            default:
                // The settings screen posts type 1 after its rail text size changed, to show the
                // rail again.
                if (task instanceof LauncherSettingsActivity) {
                    ((LauncherSettingsActivity) task).railAdapter.notifyDataSetChanged();
                    break;
                }
                WeatherSettings activity = (WeatherSettings) task;
                WeatherSettingsHelper.saveAndFinish(activity.prefs, activity.binding.root, activity.selection, activity.callback);
                break;
        }
    }
}
