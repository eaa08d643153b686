package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The base of the push-messaging data holders; their settings live in one preference file. */
public abstract class BaseStream {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
