package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * A callback handed to a loader, an ad or a consent request, remembering who asked (host; the
 * same object as primary and task) and which job it belongs to (kind). Kind 20: the Locked Apps
 * menu's "Unlock apps" asks for the PIN before every app is unlocked ("unlock_all_apps").
 */
public final class ClickCallback implements IconCallback, TableEntry {
    public final Object host;
    public final Object primary;
    public final Object task;
    public final byte kind;

    public ClickCallback(Object host, byte kind) {
        this.host = host;
        this.primary = host;
        this.task = host;
        this.kind = kind;
    }

    @Override
    public void launchItem(IconItem item) {
        if (kind == 20 && host instanceof ContextMenuClickListener) {
            Object activity = ((ContextMenuClickListener) host).activity;
            if (activity instanceof MainActivity) {
                new ColorPickerDialog((MainActivity) activity, null, -1, "unlock_all_apps", null).show();
            }
        }
    }

    // As the next filter of a connection's filter chain, host is the chain's next place: each fire
    // hands the event to that place's filter, with the place after it as its next. The tail holds
    // no filter, so the event ends there.

    private BaseFilter nextFilter() {
        return host instanceof FilterEntry ? ((FilterEntry) host).filter : null;
    }

    private ClickCallback afterNext() {
        return new ClickCallback(((FilterEntry) host).next, kind);
    }

    public void fireSessionCreated(SessionSocket session) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.sessionCreated(afterNext(), session);
        }
    }

    public void fireSessionOpened(SessionSocket session) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.sessionOpened(afterNext(), session);
        }
    }

    public void fireSessionClosed(SessionSocket session) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.sessionClosed(afterNext(), session);
        }
    }

    public void fireSessionIdle(SessionSocket session, org.apache.mina.core.session.IdleStatus status) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.sessionIdle(afterNext(), session, status);
        }
    }

    public void fireExceptionCaught(SessionSocket session, Throwable cause) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.exceptionCaught(afterNext(), session, cause);
        }
    }

    public void fireMessageReceived(SessionSocket session, Object message) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.messageReceived(afterNext(), session, message);
        }
    }

    public void fireMessageSent(SessionSocket session, WriteRequest request) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.messageSent(afterNext(), session, request);
        }
    }

    public void fireFilterWrite(SessionSocket session, WriteRequest request) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.filterWrite(afterNext(), session, request);
        }
    }

    public void fireFilterClose(SessionSocket session) {
        BaseFilter filter = nextFilter();
        if (filter != null) {
            filter.filterClose(afterNext(), session);
        }
    }
}
