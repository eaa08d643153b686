package unnamed;

import android.util.Log;

import androidx.profileinstaller.ProfileInstaller;

/** Hears the profile installer (kind 1): its diagnostics and result go to the log. */
public final class SyncCallback implements ProfileInstaller.DiagnosticsCallback {
    public final byte kind;

    public SyncCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "diagnostic " + code);
    }

    @Override
    public void onResultReceived(int code, Object data) {
        Log.d("ProfileInstaller", "result " + code);
    }
}
