package unnamed;

import android.os.BaseBundle;

/**
 * Mode 0 sends request and maps its result with RequestResultMapper mode 1. Any other mode sends
 * requestFallback and uses mapper mode 2. Both modes set "ls" in the extras first.
 */
public final class ResultHandler implements ResultMapper3 {
    public final byte mode;
    public final Object target;
    public final ResponseSource requestInfo;
    public final int requestId;

    public ResultHandler(Object obj, ResponseSource responseSource, int i, byte b) {
        this.mode = b;
        this.target = obj;
        this.requestInfo = responseSource;
        this.requestId = i;
    }

    @Override
    public final ProtoRegistry handleResult(Object obj) {
        byte mode = this.mode;
        int requestId = this.requestId;
        ResponseSource source = this.requestInfo;
        Object target = this.target;
        switch (mode) {
            case 0: {
                LauncherDataStore launcherDataStore = (LauncherDataStore) target;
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
