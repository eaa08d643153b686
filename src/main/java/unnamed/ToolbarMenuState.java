package unnamed;

import android.view.View;
import android.view.Window;

/** A toolbar's home item: its view, title and the window callback it reports to while active. */
public final class ToolbarMenuState {
    public View view;
    public CharSequence title;
    public Window.Callback callback;
    public boolean active;
}
