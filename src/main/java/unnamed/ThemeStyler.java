package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** A part of the launcher that styles itself again when the theme changes. */
public interface ThemeStyler {

    void apply(MainActivity activity);
}
