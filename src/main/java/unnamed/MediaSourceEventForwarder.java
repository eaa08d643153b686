/*
 * Forwards media load events for one window to event objects built on the manager's window and
 * period listener lists, tagging them with the window's resolved period id. Every callback first
 * runs updateMediaPeriod, which maps the incoming id through the manager and rebuilds either event
 * object whose period id differs; an id the manager cannot resolve makes the callback drop the
 * event. The callback then passes the load's start and end times through the manager and hands a
 * per-event object to the window event object's lock method.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventForwarder implements LoadEventListener, SessionEventListener {
    public final MediaSourceManager mediaSourceManager;
    public LayoutResult periodEvents;
    public ClassNames windowEvents;
    public final Object windowId;

    public MediaSourceEventForwarder(MediaSourceManager mediaSourceManager, Object windowId) {
        this.mediaSourceManager = mediaSourceManager;
        ClassNames copy = mediaSourceManager.windowEvents;
        // Both event objects start with a null period id and get a real one only when a callback
        // supplies a resolvable id.
        this.windowEvents = new ClassNames((byte) 27, copy.listeners, (PeriodId) null, false);
        LayoutResult copy2 = mediaSourceManager.periodEvents;
        this.periodEvents = new LayoutResult((byte) 26, (CopyOnWriteArrayList) copy2.listeners, (PeriodId) null, false);
        this.windowId = windowId;
    }

    // Resolves the period id for this window and rebuilds the dispatchers when it changed.
    public final boolean updateMediaPeriod(PeriodId newMediaPeriodId) {
        PeriodId mediaPeriodId;
        Object obj = this.windowId;
        // A null incoming id stays null and is never resolved; a non-null id that resolves to null
        // returns false, so the caller forwards nothing.
        if (newMediaPeriodId != null) {
            mediaPeriodId = this.mediaSourceManager.resolvePeriodId(obj, newMediaPeriodId);
            if (mediaPeriodId == null) {
                return false;
            }
        } else {
            mediaPeriodId = null;
        }
        this.mediaSourceManager.resolveWindow(obj);
        // Rebuilds only on change, so repeated events for the same period reuse the current
        // object; Objects.equals also covers a null on either side.
        if (!Objects.equals((PeriodId) this.windowEvents.mediaPeriodId, mediaPeriodId)) {
            ClassNames copy = this.mediaSourceManager.windowEvents;
            this.windowEvents = new ClassNames((byte) 27, copy.listeners, mediaPeriodId, false);
        }
        if (!Objects.equals((PeriodId) this.periodEvents.mediaPeriodId, mediaPeriodId)) {
            LayoutResult copy2 = this.mediaSourceManager.periodEvents;
            this.periodEvents = new LayoutResult((byte) 26, (CopyOnWriteArrayList) copy2.listeners, mediaPeriodId, false);
        }
        return true;
    }

    public final void addEventTarget(LoadData mediaLoadData, PeriodId mediaPeriodId) {
        // Start and end times are each passed to adjustMediaTime with this window's id, start
        // first.
        long j = mediaLoadData.startTimeMs;
        this.mediaSourceManager.adjustMediaTime(j, this.windowId);
        MediaSourceManager manager = this.mediaSourceManager;
        manager.adjustMediaTime(mediaLoadData.endTimeMs, this.windowId);
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, int retryCount) {
        // Order matters: updateMediaPeriod may replace windowEvents, so the field is read only
        // after it returns true.
        if (updateMediaPeriod(mediaPeriodId)) {
            ClassNames classNames = this.windowEvents;
            addEventTarget(mediaLoadData, mediaPeriodId);
            classNames.lock(new BooleanExpression(classNames, loadEventInfo, mediaLoadData, retryCount, (byte) 14));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (updateMediaPeriod(mediaPeriodId)) {
            ClassNames classNames = this.windowEvents;
            addEventTarget(mediaLoadData, mediaPeriodId);
            classNames.lock(new PrimeNumberResult((byte) 15, classNames, loadEventInfo, mediaLoadData, error, wasCanceled));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (updateMediaPeriod(mediaPeriodId)) {
            ClassNames classNames = this.windowEvents;
            addEventTarget(mediaLoadData, mediaPeriodId);
            classNames.lock(new MultiValueHolder(classNames, loadEventInfo, mediaLoadData, (byte) 15));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (updateMediaPeriod(mediaPeriodId)) {
            ClassNames classNames = this.windowEvents;
            addEventTarget(mediaLoadData, mediaPeriodId);
            classNames.lock(new ThemeBinding(classNames, loadEventInfo, mediaLoadData, false));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (updateMediaPeriod(mediaPeriodId)) {
            ClassNames classNames = this.windowEvents;
            addEventTarget(mediaLoadData, mediaPeriodId);
            // Discard events carry only the load data, with no LoadInfo.
            classNames.lock(new DialogAdapterHelper(classNames, mediaLoadData));
        }
    }
}
