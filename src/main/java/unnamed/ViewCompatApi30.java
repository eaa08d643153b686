package unnamed;

import android.view.View;

/** Content-capture setup of a view (API 30 and up). */
public final class ViewCompatApi30 {
    private ViewCompatApi30() {
    }

    public static void p(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}
