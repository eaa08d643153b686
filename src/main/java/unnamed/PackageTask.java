package unnamed;

import android.content.Context;

import com.calroro.computerlauncher2.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work for a package that was just installed (kind 2): it no longer counts as gone, so the time it
 * was missing, which the app clean-up adds up, starts again from nothing.
 */
public final class PackageTask implements Runnable {
    public final Context context;
    public final String packageName;
    public final byte kind;

    public PackageTask(Context context, String packageName, byte kind) {
        this.context = context;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (MainActivity.class) {
            JSONObject info = MainActivity.loadUsageJson(context);
            JSONObject gone = info.optJSONObject("gone");
            if (gone != null && gone.has(packageName)) {
                gone.remove(packageName);
                try {
                    info.put("gone", gone);
                } catch (JSONException e) {
                    return;
                }
                MainActivity.saveUsageJson(context, info);
            }
        }
    }
}
