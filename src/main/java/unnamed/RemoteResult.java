/*
 * Declares the calls a client makes to a video ad's controller across a binder; every method can
 * throw RemoteException when that call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A video ad's controller, reached through a binder: playback, sound and its callbacks. */
public interface RemoteResult extends IInterface {
    void play() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    void mute(boolean mute) throws RemoteException;

    boolean isMuted() throws RemoteException;

    int getState() throws RemoteException;

    float getVolume() throws RemoteException;

    float getDuration() throws RemoteException;

    float getProgress() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isLooping() throws RemoteException;

    /**
     * The lifecycle callbacks are registered and read back as stub objects through this interface.
     */
    void setLifecycleCallbacks(VideoLifecycleCallbacksStub callbacks) throws RemoteException;

    VideoLifecycleCallbacksStub getLifecycleCallbacks() throws RemoteException;
}
