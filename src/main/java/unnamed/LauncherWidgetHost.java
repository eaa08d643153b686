/*
 * Hosts app widgets for the launcher. The framework calls onCreateView for each widget, and every
 * view it gets back starts with interaction turned off, holds the stored activity and runs its
 * work on the view class's shared executor.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class LauncherWidgetHost extends AppWidgetHost {

    public final MainActivity activity;

    public LauncherWidgetHost(final MainActivity mainActivity, final MainActivity activity) {
        // 15 is the host id that the framework uses to tie the widget ids allocated here to this
        // host.
        super(mainActivity, 15);
        this.activity = activity;
    }

    @Override
    public final AppWidgetHostView onCreateView(final Context context, final int n, final AppWidgetProviderInfo appWidgetProviderInfo) {
        final LauncherWidgetHostView launcherWidgetHostView = new LauncherWidgetHostView(context);
        launcherWidgetHostView.interactionEnabled = false;
        launcherWidgetHostView.activity = this.activity;
        launcherWidgetHostView.setExecutor(LauncherWidgetHostView.EXECUTOR);
        return launcherWidgetHostView;
    }

}
