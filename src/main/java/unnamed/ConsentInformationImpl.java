package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's consent information, as the consent service stored it: {@code a.b} is its store,
 * {@code f} whether it has been read, under the lock {@code d}.
 */
public final class ConsentInformationImpl {
    /** Where the consent service keeps its answers. */
    public static final class Store {
        public final SharedPreferences b;

        public Store(SharedPreferences prefs) {
            this.b = prefs;
        }
    }

    public final Store a;
    public final Object d = new Object();
    public boolean f;

    public ConsentInformationImpl(Context context) {
        this.a = new Store(context.getSharedPreferences("__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__", Context.MODE_PRIVATE));
    }
}
