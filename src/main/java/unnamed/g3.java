package unnamed;

import android.view.View;

/** Content-capture setup of a view (API 30 and up). */
public final class g3 {
    private g3() {
    }

    public static void p(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}
