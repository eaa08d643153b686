package unnamed;

import android.view.View;

/** Calls of API 29 and up made before a graphics layer is created; none are needed here. */
public final class ApiHelper29 {
    private ApiHelper29() {
    }

    public static void prepareView(View view) {
    }
}
