/*
 * Adds a RequestListener to the request data that BaseRequest's constructor receives, and keeps it
 * in a final field once super has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class ArgsHolder extends BaseRequest {
    public final RequestListener listener;

    public ArgsHolder(Context context, String intentString, Bundle args, int position, int ccSize, String advertiserName, RequestListener listener) {
        super(context, intentString, args, position, ccSize, advertiserName);
        this.listener = listener;
    }
}
