package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * Stand-in for a renamed interface of the ads SDK: a signal that writes its values into a request's
 * map (a and b for the two request kinds, c for one made for a view).
 */
public interface RequestSignal {
    void a(HashMap values);

    void b(HashMap values);

    void c(HashMap values, Context context, View view);
}
