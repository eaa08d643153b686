/*
 * Builds the watch-face picker's result when a face is saved. The instance data, name and aspect
 * go into an Intent under the watchfacekit keys, plus the widget id when one is set. The picker
 * then sets RESULT_OK (-1) and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.launcher.watchfacekit.ui.WatchFacePickerActivity;

public final class WatchFaceSaveListener implements CoroutineDispatcher2 {
    public final int widgetId;
    public final WatchFacePickerActivity activity;

    public WatchFaceSaveListener(int widgetId, WatchFacePickerActivity activity) {
        this.widgetId = widgetId;
        this.activity = activity;
    }

    /**
     * The arguments come untyped and are cast to Analytics, String and an unboxed Float. A null
     * instance, name or aspect throws, through the getClass calls or the unboxing, before any
     * result is set.
     */
    @Override
    public final Object onWatchFaceSaved(Object instanceObj, Object nameObj, Object aspectObj) {
        Analytics instance = (Analytics) instanceObj;
        String name = (String) nameObj;
        float floatValue = (Float) aspectObj;
        int ignored = WatchFacePickerActivity.$stable;
        instance.getClass();
        name.getClass();
        Intent intent = new Intent().putExtra("com.launcher.watchfacekit.INSTANCE", instance.getInstanceData()).putExtra("com.launcher.watchfacekit.NAME", name).putExtra("com.launcher.watchfacekit.ASPECT", floatValue);
        intent.getClass();
        int id = this.widgetId;
        // -1 means no widget is being configured.
        if (id != -1) {
            intent.putExtra("com.launcher.watchfacekit.WIDGET_ID", id);
        }
        Activity picker = this.activity;
        picker.setResult(-1, intent);
        picker.finish();
        return Unit.INSTANCE;
    }
}
