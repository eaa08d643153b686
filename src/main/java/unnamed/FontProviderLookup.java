package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import com.calroro.computerlauncher2.FileExplorerApp;

/** Finds the provider that a font request names, among the device's content providers. */
public final class FontProviderLookup {
    private FontProviderLookup() {
    }

    /** The provider's holder, or null when the request is missing or no such provider is installed. */
    public static FontProviderResult find(FontRequest request) {
        Context context = FileExplorerApp.getAppContext();
        if (request == null || context == null
                || context.getPackageManager().resolveContentProvider(request.getProviderAuthority(), 0) == null) {
            return null;
        }
        return new FontProviderResult(new FontProviderHolder(context, request));
    }
}
