package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out the pages of the widget picker side by side.
 */
public class PickerLayoutManager extends LinearLayoutManager {
    public PickerLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
