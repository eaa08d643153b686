package unnamed;

import android.view.View;

/** A row of a settings choice list. */
public class SettingsViewHolder extends BaseViewHolder {
    public SettingsViewHolder(View itemView) {
        super(itemView);
    }
}
