/*
 * Records a ColorStateList together with the Configuration and a hash of the theme it was resolved
 * under.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ColorStateSnapshot {
	public final ColorStateList colors;
	
	public final int themeHash;
	public final Configuration configuration;
	
	public ColorStateSnapshot(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
		this.colors = colors;
		this.configuration = configuration;
		// A null theme is stored as 0. For any other theme only its hashCode is kept, not the
		// theme itself.
		this.themeHash = theme == null ? 0 : theme.hashCode();
	}
}
