package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Decides whether a prompt is due for a launch and shows it.
 */
public interface WeatherPrompt {
    boolean shouldShow(Context context, String name, Bundle params);

    void show(Context context, String name, Bundle params);
}
