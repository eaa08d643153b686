package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** The apps that can act on selected text (ACTION_PROCESS_TEXT), as a text menu lists them. */
public final class AppResolver {
    public static final AppResolver INSTANCE = new AppResolver();

    private AppResolver() {
    }

    public List<ResolveInfo> query(Context context) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
