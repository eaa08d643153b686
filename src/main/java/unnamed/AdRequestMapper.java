package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Turns an ad request into what the ad service takes: a bundle with the app's package and the request body. */
public final class AdRequestMapper {
    private AdRequestMapper() {
    }

    public static Bundle map(Context context, AdRequestData request) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putString("request", request.requestJson.toString());
        return bundle;
    }
}
