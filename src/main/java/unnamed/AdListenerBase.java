/*
 * Gives every ad and player event an empty default, so a listener subclass overrides only the
 * events it needs and ignores the rest.
 */
package unnamed;

/**
 * The base of the ad SDK's listeners: one method per ad or player event, each doing nothing
 * unless a listener overrides it.
 */
public abstract class AdListenerBase {
    /**
     * Does nothing and does not forward to onAdFailedToLoad, so a subclass that wants errors both
     * ways must override each.
     */
    public void dispatchError(ErrorData error) {
    }

    public void onAdBuffering() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdCompleted() {
    }

    public void onAdCount(int count) {
    }

    public void onAdDismissed() {
    }

    public void onAdEnded() {
    }

    public void onAdEventA() {
    }

    public void onAdFailedCode(int code) {
    }

    public void onAdFailedMessage(String message) {
    }

    /**
     * The ErrorData and int overloads are separate: overriding one leaves the other a no-op, so a
     * subclass must override the form its caller uses.
     */
    public void onAdFailedToLoad(ErrorData error) {
    }

    public void onAdFailedToLoad(int p0) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdLoadedInfo(AdLoadInfo info) {
    }

    /**
     * Like the failure overloads, the two onAdMetadata forms and onMediaInfo do not call one
     * another.
     */
    public void onAdMetadata(AdEventInfo p0) {
    }

    public void onAdMetadata(Track track, String value) {
    }

    public void onAdOpened() {
    }

    public void onAdPaused() {
    }

    public void onAdReady() {
    }

    public void onAdResponse(SizeSource p0) {
    }

    public void onAdResumed() {
    }

    public void onAdSize(Size2 size) {
    }

    public void onAdSizeChanged(Size2 p0) {
    }

    public void onAdSkipped(int code, String message) {
    }

    public void onAdStarted() {
    }

    public void onAdStopped() {
    }

    public void onAdVisible() {
    }

    public void onAppEvent(String p0, String p1) {
    }

    public void onBufferProgress(int p0) {
    }

    public void onErrorCode(int p0, String p1) {
    }

    public void onLog(String p0) {
    }

    public void onMediaInfo(AdEventInfo p0) {
    }

    public void onPlaybackStarted() {
    }

    public void onTrackAdded(TrackEntry p0, String p1) {
    }
}
