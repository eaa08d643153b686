/*
 * Lists the widget menu entries, each pairing a string resource for its title with a drawable
 * resource for its icon; declaration order sets ordinal() and values() order.
 */
package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

public enum WidgetMenuItem {
	RECONFIGURE(R.string.reconfigure_widget, R.drawable.launcher_settings_icon),
	WATCH_FACE_STYLE(R.string.watch_face_style, R.drawable.icon_theme),
	GET_FOR_WATCH(R.string.wf_get_for_watch, R.drawable.ic_get_for_watch),
	CLOCK_SETTINGS(R.string.clock_settings, R.drawable.ic_clock_settings),
	RESET_SIZE(R.string.reset_widget_size, R.drawable.reset_size),
	REMOVE(R.string.remove, R.drawable.remove);

	public final int titleRes;
	public final int iconRes;

	private WidgetMenuItem(int titleRes, int iconRes) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}
}
