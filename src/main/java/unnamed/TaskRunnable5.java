/*
 * A Runnable whose kind byte chooses one of several jobs. The constructor that sets kind also
 * decides what owner, arg, payload and flag hold. Kind 0 finds apps matching two strings in the
 * app database, zeroes the positive counts, passes those items to the DAO's deleteItem and posts
 * UI updates to MainActivity. Kind 1 handles a Firebase messaging broadcast and always finishes
 * its PendingResult. Kind 2, kind 3 and every other kind send a user property, an event or a
 * conditional property to the analytics service, or log and drop the data when no service is
 * connected.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable5 implements Runnable {

    /**
     * Chooses the branch in run: 0 and 1 are fixed by their constructors, 4 by the
     * conditional-property constructor, and the others come from the caller's byte.
     */
    public final byte kind;

    public final Object owner;

    public final Object arg;

    public final Object payload;

    /**
     * Kind 0 uses it to decide whether the whole list is posted; kind 1 whether the result code is
     * set; analytics kinds send null instead of the payload when it is true.
     */
    public final boolean flag;

    public TaskRunnable5(FirebaseInstanceIdReceiver firebaseInstanceIdReceiver, Intent intent, Context context, boolean z, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 1;
        this.payload = intent;
        this.owner = context;
        this.flag = z;
        this.arg = pendingResult;
    }

    /**
     * Kind 2 sends a user property, kind 3 an event, and any other value takes the
     * conditional-property branch.
     */
    public TaskRunnable5(AnalyticsServiceProxy proxy, RequestContext requestContext, boolean z, AbstractParcelable abstractParcelable, byte b) {
        this.kind = b;
        this.owner = proxy;
        this.arg = requestContext;
        this.flag = z;
        this.payload = abstractParcelable;
    }

    public TaskRunnable5(MainActivity mainActivity, String str, String str2, boolean z) {
        this.kind = 0;
        this.owner = mainActivity;
        this.arg = str;
        this.payload = str2;
        this.flag = z;
    }

    /**
     * Fixes kind at 4 and rejects a null proxy before storing it.
     */
    public TaskRunnable5(AnalyticsServiceProxy proxy, RequestContext requestContext, boolean z, ConditionalAttribute conditionalAttribute) {
        this.kind = 4;
        this.arg = requestContext;
        this.flag = z;
        this.payload = conditionalAttribute;
        Objects.requireNonNull(proxy);
        this.owner = proxy;
    }

    @Override
    public final void run() {
        int i = 0;
        byte b = this.kind;
        if (b == 0) {
            Activity mainActivity = (MainActivity) this.owner;
            AppDao dao = FileExplorerApp.getInstance().getAppDao();
            String str = (String) this.arg;
            String str2 = (String) this.payload;
            List<AppItem> list = (List) RoomQueryHelper.runQuery((AppDatabase_Impl) dao.database, true, false, new QueryTask(str, str2, (byte) 7));
            if (!list.isEmpty()) {
                for (int i2 = 0; i2 < list.size(); i2++) {
                    // Only non-null items with a positive count are zeroed, deleted and posted one
                    // by one; if the DAO throws, the error is logged and the UI is still notified.
                    if (!(list.get(i2) == null || list.get(i2).count <= 0)) {
                        list.get(i2).count = 0;
                        try {
                            FileExplorerApp.getInstance().getAppDao().deleteItem(list.get(i2));
                        } catch (Exception e) {
                            ErrorLog.report("MainActivity", e);
                        }
                        mainActivity.runOnUiThread(new ItemTask((byte) 14, this, list.get(i2), false));
                    }
                }
                // The whole list is posted when flag is set and the query returned anything, even
                // if no item had a positive count.
                if (this.flag) {
                    mainActivity.runOnUiThread(new ListTask((byte) 14, this, list, false));
                }
            }
        } else if (b == 1) {
            Intent intent = (Intent) this.payload;
            Context context = (Context) this.owner;
            boolean z = this.flag;
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.arg;
            try {
                Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
                Intent intent2 = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
                // A wrapped intent takes priority, and its result code comes from
                // FirebaseInstanceIdReceiver.a without the ack or the service send.
                if (intent2 != null) {
                    i = FirebaseInstanceIdReceiver.a(intent2);
                } else {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // The ack task gets the latch and runs on the executor while the message
                        // goes to ServiceConnector; the send's outcome becomes the result code.
                        IntentParcel messageAck = new IntentParcel(intent);
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        Executor executor = null;
                        // The ack executor is cached softly and recreated on demand.
                        synchronized (FirebaseInstanceIdReceiver.class) {
                            SoftReference softReference = FirebaseInstanceIdReceiver.b;
                            if (softReference != null) {
                                executor = (Executor) softReference.get();
                            }
                            if (executor == null) {
                                NamedThreadFactory threadFactory = new NamedThreadFactory("pscm-ack-executor", (byte) 2);
                                // One thread with a 60-second keep-alive, and
                                // allowCoreThreadTimeOut lets even that thread end when idle; the
                                // unconfigurable wrapper blocks later changes to the pool.
                                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
                                threadPoolExecutor.allowCoreThreadTimeOut(true);
                                executor = Executors.unconfigurableExecutorService(threadPoolExecutor);
                                FirebaseInstanceIdReceiver.b = new SoftReference<>(executor);
                            }
                        }
                        executor.execute(new ActivityTask((byte) 29, context, messageAck, countDownLatch, false));
                        try {
                            i = ((Integer) TaskWaiter.await(new ServiceConnector(context, (byte) 1).send(intent))).intValue();
                        } catch (InterruptedException | ExecutionException e2) {
                            Log.e("FirebaseMessaging", "Failed to send message to service.", e2);
                            // A failed or interrupted send is reported to the broadcast as code
                            // 500.
                            i = 500;
                        }
                        try {
                            // Waits at most 1000 ms for the ack; a timeout or an interrupt is only
                            // logged and does not change the result code.
                            if (!countDownLatch.await(1000, TimeUnit.MILLISECONDS)) {
                                Log.w("CloudMessagingReceiver", "Message ack timed out");
                            }
                        } catch (InterruptedException e3) {
                            Log.w("CloudMessagingReceiver", "Message ack failed: ".concat(String.valueOf(e3.toString())));
                        }
                    } else {
                        // An intent with no extras and no wrapped intent also yields code 500.
                        i = 500;
                    }
                }
                // The result code is set only when flag is true and there is a PendingResult.
                if (z && pendingResult != null) {
                    pendingResult.setResultCode(i);
                }
            } finally {
                // finish runs in finally so the broadcast is released even if handling throws.
                if (pendingResult != null) {
                    pendingResult.finish();
                }
            }
        } else if (b == 2) {
            AnalyticsServiceProxy proxy = (AnalyticsServiceProxy) this.owner;
            AnalyticsService service = proxy.service;
            if (service == null) {
                AnalyticsHost host = (AnalyticsHost) proxy.host;
                AnalyticsLogger logger = host.logger;
                AnalyticsHost.checkInitialized(logger);
                logger.error.log("Discarding data. Failed to set user property");
                return;
            }
            RequestContext requestContext = (RequestContext) this.arg;
            // With flag true the service gets null instead of the payload; the idle timer restarts
            // after each send.
            proxy.sendToService(service, !this.flag ? (UserAttribute) this.payload : null, requestContext);
            proxy.refreshIdleTimer();
        } else if (b != 3) {
            AnalyticsServiceProxy proxy2 = (AnalyticsServiceProxy) this.owner;
            AnalyticsService service2 = proxy2.service;
            if (service2 == null) {
                AnalyticsHost host2 = (AnalyticsHost) proxy2.host;
                AnalyticsLogger logger2 = host2.logger;
                AnalyticsHost.checkInitialized(logger2);
                logger2.error.log("Discarding data. Failed to send conditional user property to service");
                return;
            }
            RequestContext requestContext2 = (RequestContext) this.arg;
            proxy2.sendToService(service2, !this.flag ? (ConditionalAttribute) this.payload : null, requestContext2);
            proxy2.refreshIdleTimer();
        } else {
            AnalyticsServiceProxy proxy3 = (AnalyticsServiceProxy) this.owner;
            AnalyticsService service3 = proxy3.service;
            if (service3 == null) {
                AnalyticsHost host3 = (AnalyticsHost) proxy3.host;
                AnalyticsLogger logger3 = host3.logger;
                AnalyticsHost.checkInitialized(logger3);
                logger3.error.log("Discarding data. Failed to send event to service");
                return;
            }
            RequestContext requestContext3 = (RequestContext) this.arg;
            proxy3.sendToService(service3, !this.flag ? (EventRecord) this.payload : null, requestContext3);
            proxy3.refreshIdleTimer();
        }
    }
}
