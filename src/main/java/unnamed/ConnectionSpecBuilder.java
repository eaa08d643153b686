/*
 * Serves several roles that reuse the same four fields with different types. It builds a
 * ConnectionSpec from cipher-suite and TLS-version names. Its prefetch constructor requests an ad
 * and keeps the chained future in tlsVersions. As a SettingsProvider it records the time of each
 * false-to-true state change and passes copies to foreground observers. When cipherSuites holds a
 * MainActivity, it routes deep-link names to screens of that activity. Each method casts
 * cipherSuites or tlsVersions to the type its own role expects, so a method must only be used on
 * an instance whose fields were filled for that role.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.PathInterpolator;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemesNewActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ConnectionSpecBuilder implements SettingsProvider {
    public static final ConnectionSpecBuilder INSTANCE;

    static {
        // INSTANCE comes from the int constructor, so its tlsEnabled starts false. Its tlsVersions
        // holds a NoOpRemoteConfigCondition rather than a String[].
        NoOpRemoteConfigCondition condition = new NoOpRemoteConfigCondition();
        ConnectionSpecBuilder instance = new ConnectionSpecBuilder(0);
        instance.tlsVersions = condition;
        INSTANCE = instance;
    }

    public boolean tlsEnabled;
    public boolean cleartextPermitted;
    /**
     * Holds a String[] for build(), the PrefetchRequest, the last recorded Date, or the
     * MainActivity, depending on which role the instance serves.
     */
    public Object cipherSuites;
    /**
     * Holds a String[] for build(), the chained ad future, or the condition set on INSTANCE.
     */
    public Object tlsVersions;


    /**
     * TLS starts enabled, so the cipherSuites and tlsVersions setters accept input.
     */
    public ConnectionSpecBuilder() {
        tlsEnabled = true;
    }

    /**
     * Requests an ad through adContext.requester and chains AdResultMapper (tag 6) onto the
     * response. ArtworkRepository is attached as the fallback for any Exception. Both run on the
     * prefetch request's executor, and the final future is kept in tlsVersions.
     */
    public ConnectionSpecBuilder(ConnectSDKInitializer connectSDKInitializer, AdEventSink adContext, PrefetchRequest prefetchInitializer) {
        tlsEnabled = false;
        cleartextPermitted = false;
        cipherSuites = prefetchInitializer;
        ToneHolder request = prefetchInitializer.request;
        ResultMapper2 placement = prefetchInitializer.placement;

        AdsListenableFuture futureResponse = ((AdRequester) adContext.requester).request(request, placement, null);

        AdResultMapper adResultCallback = new AdResultMapper(this, adContext, connectSDKInitializer, prefetchInitializer, (byte) 6);
        // Handle any failures as a callback
        ArtworkRepository adErrorCallback = new ArtworkRepository(this, adContext);
        // Attach callbacks to the future
        final Executor callbackExecutor = prefetchInitializer.executor;
        this.tlsVersions = RoomQueryHelper.withFallback(RoomQueryHelper.chain(futureResponse, adResultCallback, callbackExecutor), Exception.class, adErrorCallback, callbackExecutor);
    }

    /**
     * Leaves every field at its default: both flags false and both objects null.
     */
    public ConnectionSpecBuilder(int unused) {}

    /**
     * Stores the holders' names only when TLS is enabled and at least one holder is given.
     * Otherwise it logs an error and keeps the previous value.
     */
    public void cipherSuites(CipherSuiteHolder... cipherSuites) {
        if (!this.tlsEnabled) {
            AdLogger.error("no cipher suites for cleartext connections");
        } else {
            String[] strings = new String[cipherSuites.length];
            for (int i = 0; i < cipherSuites.length; i++) {
                CipherSuiteHolder cs = cipherSuites[i];
                strings[i] = cs.name;
            }
            String[] cipherSuitesa = strings;
            String[] stringArray = cipherSuitesa;
            stringArray = Arrays.copyOf(stringArray, stringArray.length);
            if (!this.tlsEnabled) {
                AdLogger.error("no cipher suites for cleartext connections");
            } else {
                if (stringArray.length == 0) {
                    AdLogger.error("At least one cipher suite is required");
                } else {
                    // The stored array is a fresh copy and shares no storage with the local name
                    // arrays.
                    this.cipherSuites = Arrays.copyOf(stringArray, stringArray.length);
                }
            }
        }
    }

    /**
     * Both object fields must hold String[] or null, or the casts throw ClassCastException.
     */
    public ConnectionSpec build() {
        final boolean tlsEnabled = this.tlsEnabled;
        final boolean cleartextPermitted = this.cleartextPermitted;
        final String[] cipherSuites = (String[]) this.cipherSuites;
        final String[] tlsVersions = (String[]) this.tlsVersions;
        return new ConnectionSpec(tlsEnabled, cleartextPermitted, cipherSuites, tlsVersions);

    }

    @Override
    public void onStateChanged(boolean tlsEnabled) {
        // Only react to a switch from false to true
        if (!this.cleartextPermitted && tlsEnabled) {
            Date recentTime = new Date();
            Date previousTime = (Date) this.cipherSuites;
            // Date.after is strict, so a time equal to the stored one is neither stored nor sent
            // to observers.
            boolean updateTime = previousTime == null || recentTime.after(previousTime);
            if (updateTime) {
                this.cipherSuites = recentTime;

                if (this.tlsEnabled) {
                    // Pass a copy of the new time to every registered observer
                    for (Iterator iterator = Collections.unmodifiableCollection(ForegroundTracker.current.observers).iterator(); iterator.hasNext();) {
                        ThemeEntry entry = (ThemeEntry) iterator.next();
                        ActivityTimeListener listener = entry.listener;
                        Date time = (Date) this.cipherSuites;
                        listener.updateTime(time != null ? (Date) time.clone() : null);
                    }
                }
            }
        }
        // Saved after the check so the next call compares against this state. For example, true
        // followed by true records only once.
        this.cleartextPermitted = tlsEnabled;
    }


    /**
     * Follows the same rules as the cipherSuites setter: TLS must be enabled and at least one
     * version given, or an error is logged and the old value stays.
     */
    public void tlsVersions(TlsVersionHolder... tlsVersions) {
        if (!this.tlsEnabled) {
            AdLogger.error("no TLS versions for cleartext connections");
        } else {
            String[] strings = new String[tlsVersions.length];
            for (int i = 0; i < tlsVersions.length; i++) {
                TlsVersionHolder tlsVersion = tlsVersions[i];
                strings[i] = tlsVersion.name;
            }
            String[] tlsVersionsa = strings;
            String[] stringArray = tlsVersionsa;
            stringArray = Arrays.copyOf(stringArray, stringArray.length);
            if (!this.tlsEnabled) {
                AdLogger.error("no TLS versions for cleartext connections");
            } else {
                if (stringArray.length == 0) {
                    AdLogger.error("At least one TLS version is required");
                } else {
                    this.tlsVersions = Arrays.copyOf(stringArray, stringArray.length);
                }
            }
        }
    }

    public void navigateTo(String deeplink) {
        // cipherSuites must hold the MainActivity that links are routed into.
        final MainActivity activity = (MainActivity) this.cipherSuites;

        // Ignore deep links when app is not in valid state
        if (deeplink != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The flag is set to true first, then cleared by the settings, styles, widgets and
            // unknown cases. Afterwards, true means a themes tab was opened or a section was
            // shown. A null link or a finishing activity leaves the flag unchanged.
            tlsEnabled = true;
                switch (deeplink) {
                    case "themes": {
                        openThemesTab(0);
                        break;
                    }

                    case "stickers": {
                        openThemesTab(4);
                        break;
                    }

                    case "wallpapers": {
                        activity.selectedSection = "Wallpapers";
                        activity.showSelectedSection();
                        break;
                    }

                    case "colors":{
                        activity.selectedSection = "colors";
                        activity.showSelectedSection();
                        break;
                    }

                    case "ringtones": {
                        openThemesTab(2);
                        break;
                    }
                    case "fonts": {
                        openThemesTab(3);
                        break;
                    }

                    case "watch_faces": {
                        activity.selectedSection = "WatchFaces";
                        activity.showSelectedSection();
                        break;
                    }

                    case "profile": {
                        openThemesTab(5);
                        break;
                    }

                    case "settings": {
                        tlsEnabled = false;
                        activity.openSettings(-1, -1);
                        break;
                    }

                    case "styles": {
                        tlsEnabled = false;
                        PathInterpolator interpolator = CustomizePanel.ENTRY_INTERPOLATOR;
                        // Runs MainActivityTask (tag 1) on the main thread after a delay of 150
                        // ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, (byte) 1), 150);
                        break;
                    }

                    case "widgets": {
                        tlsEnabled = false;

                        // Checks the activity state again before building the widget picker
                        // dialog.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            new WidgetPickerDialog(activity).setupDialog();
                        }
                        break;
                    }

                    case "more_apps": {
                        activity.selectedSection = "More Apps";
                        activity.showSelectedSection();
                        break;
                    }

                    default: {
                        tlsEnabled = false;
                    }

            }
        }
    }

    /**
     * Opens ThemesNewActivity with request code 20, showing only the chosen tab. The positions
     * used by navigateTo are themes 0, ringtones 2, fonts 3, stickers 4 and profile 5.
     */
    public void openThemesTab(int tabPosition) {
        MainActivity activity = (MainActivity) this.cipherSuites;
        Intent intent = new Intent(activity, ThemesNewActivity.class);
        intent.putExtra("tab_pos", tabPosition);
        intent.putExtra("single_section", true);
        LauncherUtil.startActivityForResultSafe(20, activity, intent);
    }
}
