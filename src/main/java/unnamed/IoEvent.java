/*
 * Carries one connection event across threads and replays it later. The constructor captures the
 * target filter, the event type, the session and any parameter, and run picks the fire method on
 * next that matches the type. The parameter's expected class depends on the type, so whoever
 * builds an IoEvent must pair the two correctly, or run fails when it casts.
 */
package unnamed;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoEventType;

/**
 * An event of a connection queued for another thread: running it fires the event on the next
 * filter (next), with its parameter (a message, a write request, an idle status or a cause).
 */
public final class IoEvent implements Runnable {
    public final ClickCallback next;
    public final IoEventType type;
    public final SessionSocket session;
    public final Object parameter;

    public IoEvent(ClickCallback next, IoEventType type, SessionSocket session, Object parameter) {
        this.next = next;
        this.type = type;
        this.session = session;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        // A null type fails here with a NullPointerException before any filter is reached.
        switch (type) {
            case MESSAGE_RECEIVED:
                // A received message is passed on uncast, so any object is accepted.
                next.fireMessageReceived(session, parameter);
                break;
            case MESSAGE_SENT:
                // Sent and write events need a WriteRequest parameter; any other class throws a
                // ClassCastException on the thread that runs the event.
                next.fireMessageSent(session, (WriteRequest) parameter);
                break;
            case WRITE:
                next.fireFilterWrite(session, (WriteRequest) parameter);
                break;
            case CLOSE:
                // The close, opened, created and closed events ignore the parameter entirely.
                next.fireFilterClose(session);
                break;
            case EXCEPTION_CAUGHT:
                next.fireExceptionCaught(session, (Throwable) parameter);
                break;
            case SESSION_IDLE:
                next.fireSessionIdle(session, (IdleStatus) parameter);
                break;
            case SESSION_OPENED:
                next.fireSessionOpened(session);
                break;
            case SESSION_CREATED:
                next.fireSessionCreated(session);
                break;
            case SESSION_CLOSED:
                next.fireSessionClosed(session);
                break;
            default:
                // Any IoEventType without a case above is rejected here rather than dropped
                // without notice.
                throw new IllegalArgumentException("Unknown event type: " + type);
        }
    }

    @Override
    public String toString() {
        // A null parameter is left out, giving "[session] SESSION_OPENED" instead of a line that
        // ends in ": null".
        return parameter == null ? "[" + session + "] " + type
                : "[" + session + "] " + type + ": " + parameter;
    }
}
