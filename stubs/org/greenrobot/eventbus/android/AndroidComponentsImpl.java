/*
 * Stand-in for EventBus's AndroidComponentsImpl, from the EventBus Android library, which is not
 * in the build (its used members are renamed); the event bus itself is the app's own. Registering
 * on Android reads c, the one instance, to check that the Android components are there.
 */
package org.greenrobot.eventbus.android;

public final class AndroidComponentsImpl {
    public static final AndroidComponentsImpl c = new AndroidComponentsImpl();

    private AndroidComponentsImpl() {
    }
}
