package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 sends request and maps its result with RequestResultMapper mode 1. Any other mode sends
 * requestFallback and uses mapper mode 2. Both modes set "ls" in the extras first. Made for a
 * tool screen, it handles the screen's activity results instead (onActivityResult).
 */
public final class ResultHandler implements ResultMapper3, ActivityResultCallback {
    public final byte mode;
    public final Object target;
    public final ResponseSource requestInfo;
    public final int requestId;
    /** The last value handed to set or handle. */
    public Object value;

    public ResultHandler(Object obj, ResponseSource responseSource, int i, byte b) {
        this.mode = b;
        this.target = obj;
        this.requestInfo = responseSource;
        this.requestId = i;
    }

    /**
     * A tool screen's result handler: mode 0 a permission answer, 1 a gallery pick, 2 a camera
     * photo, 3 a picked document, 4 a saved document.
     */
    public ResultHandler(ToolActivity activity, byte mode) {
        this(activity, null, 0, mode);
    }

    public void set(Object value) {
        this.value = value;
    }

    public void handle(ApiResult result) {
        set(result);
    }

    /**
     * Hands a tool screen's result on: a granted permission runs the waiting action; pictures
     * and documents go to the screen's panel as uris, a camera photo as the uri it was saved to.
     */
    @Override
    public void onActivityResult(Object result) {
        ToolActivity activity = (ToolActivity) this.target;
        if (mode == 0) {
            Runnable action = activity.pendingPermissionAction;
            activity.pendingPermissionAction = null;
            if (Boolean.TRUE.equals(result) && action != null) {
                action.run();
            }
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (mode == 2) {
            if (Boolean.TRUE.equals(result) && activity.photoUri != null) {
                uris.add(activity.photoUri);
            }
        } else {
            Intent data = result instanceof ActivityResult ? ((ActivityResult) result).getData()
                    : result instanceof Intent ? (Intent) result : null;
            if (result instanceof Uri) {
                uris.add((Uri) result);
            } else if (result instanceof List) {
                for (Object o : (List) result) {
                    if (o instanceof Uri) {
                        uris.add((Uri) o);
                    }
                }
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null && activity.multiSelect) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
        }
        if (uris.isEmpty()) {
            activity.pendingRequest = ToolActivity.DEFAULT_REQUEST;
        } else {
            activity.deliverResults(uris);
        }
    }

    @Override
    public final AdsListenableFuture transform(Object obj) {
        byte mode = this.mode;
        int requestId = this.requestId;
        ResponseSource source = this.requestInfo;
        Object target = this.target;
        switch (mode) {
            case 0: {
                CagePuzzle launcherDataStore = (CagePuzzle) target;
                ProtoMessage9 message = (ProtoMessage9) obj;
                // Mode 0 allows a null source. The flag is set only when both source and its
                // extras exist.
                if (source != null) {
                    BaseBundle extras = source.extras;
                    if (extras != null) {
                        extras.putBoolean("ls", true);
                    }
                }
                // The mapping runs on the store's executor. The incoming message is not used.
                return RoomQueryHelper.transform(((RemoteRequestService) ((MapSource) launcherDataStore.serviceProvider).get()).request(source, requestId), new RequestResultMapper(source, (byte) 1), (SafeExecutor) launcherDataStore.executor);
            }
            default: {
                CagePuzzle cagePuzzle = (CagePuzzle) target;
                Throwable error = (Throwable) obj;
                BaseBundle extras = source.extras;
                if (extras != null) {
                    extras.putBoolean("ls", true);
                }
                // The incoming error is not inspected. Every failure leads to the same fallback
                // request.
                return RoomQueryHelper.transform(((RemoteRequestService) ((MapSource) cagePuzzle.serviceProvider).get()).requestFallback(source, requestId), new RequestResultMapper(source, (byte) 2), (SafeExecutor) cagePuzzle.executor);
            }
        }
    }
}
