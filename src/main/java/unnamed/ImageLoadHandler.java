/*
 * One Handler class whose behaviour is chosen by the type byte given at construction. Type 0
 * handles image-request messages: it cancels a single action, delivers batches of finished
 * requests, or resumes a list of actions from cache or by submitting them. Type 1 re-posts an
 * empty message to itself every second, so once started it keeps looping on its looper. Other
 * types fall back to Handler's own message handling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadHandler extends Handler {
    public final byte type;

    /**
     * Only this constructor passes a Callback, which Handler's default dispatch consults before
     * handleMessage.
     */
    public ImageLoadHandler(Looper looper, Callback callback, byte type){
        super(looper, callback);
        this.type = type;
    }

    public ImageLoadHandler(Looper looper, byte type, boolean flag) {
        super(looper);
        this.type = type;
    }

    public ImageLoadHandler(Looper looper, byte type) {
        super(looper);
        this.type = type;
        switch (type) {
            case 5:
                Looper.getMainLooper();
                return;
            case 6:
                Looper.getMainLooper();
                return;
            case 7:
                Looper.getMainLooper();
                return;
            default:
                Looper.getMainLooper();
        }
    }


    @Override
    public void handleMessage(Message message) {
        switch (this.type) {
            case 0:
                int what = message.what;
                // What 3 carries one action, whose target is cancelled through its picasso.
                if (what == 3) {
                    ImageAction imageAction = (ImageAction) message.obj;
                    imageAction.picasso.dispatchCancel(imageAction.getTarget());
                    return;
                }
                int index = 0;
                if (what != 8) {
                    if (what == 13) {
                        // What 13 carries a list of actions. On a cache hit an action is delivered
                        // at once with loaded-from code 1; on a miss it is submitted for loading.
                        List actions = (List) message.obj;
                        for (int i = 0; i < actions.size(); i++) {
                            ImageAction action = (ImageAction) actions.get(i);
                            PicassoWarmup picasso = action.picasso;
                            Bitmap cached = picasso.lookupCache(action.key);
                            if (cached != null) {
                                picasso.deliver(cached, 1, action, null);
                            } else {
                                picasso.submit(action);
                            }
                        }
                        return;
                    } else {
                        StringBuilder sb = new StringBuilder("Unknown handler message received: ");
                        sb.append(message.what);
                        // Any what other than 3, 8 or 13 reaches this assertion, so a new message
                        // kind must be handled above.
                        throw new AssertionError(sb.toString());
                    }
                }
                // What 8 carries DeliveryRequests. Each one delivers the same bitmap, loaded-from
                // code and exception to its main action and then to every extra action; a request
                // with neither is skipped.
                List requests = (List) message.obj;
                int size = requests.size();
                while (index < size) {
                    DeliveryRequest deliveryRequest = (DeliveryRequest) requests.get(index);
                    PicassoWarmup deliverer = deliveryRequest.primary;
                    ImageAction mainAction = deliveryRequest.action;
                    ArrayList extraActions = deliveryRequest.actions;
                    boolean hasExtras = (extraActions == null || extraActions.isEmpty()) ? false : true;
                    if (mainAction != null || hasExtras) {
                        Exception exception = deliveryRequest.exception;
                        Bitmap bitmap = deliveryRequest.bitmap;
                        int loadedFrom = deliveryRequest.loadedFrom;
                        if (mainAction != null) {
                            deliverer.deliver(bitmap, loadedFrom, mainAction, exception);
                        }
                        if (hasExtras) {
                            int extraCount = extraActions.size();
                            for (int j = 0; j < extraCount; j++) {
                                deliverer.deliver(bitmap, loadedFrom, (ImageAction) extraActions.get(j), exception);
                            }
                        }
                    }
                    index++;
                }
                return;
            case 1:
                // Re-arms itself: every message handled schedules another one second later.
                sendMessageDelayed(obtainMessage(), 1000L);
                return;
            default:
                super.handleMessage(message);
        }
    }

    public void dispatchDirect(Message message) {
        super.dispatchMessage(message);
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (this.type) {
            case 7:
                dispatchDirect(message);
                return;
            default:
                super.dispatchMessage(message);
        }
    }
}
